package app.bible.ui.common

import android.view.ViewGroup
import app.bible.ui.VerseRowAdapter
import app.data.Verse

/** The verses of a chapter: number and text per row; a tap hands the verse to onItemClicked. */
class VerseAdapter(onItemClicked: (Verse) -> Unit) : VerseRowAdapter<VerseRowAdapter.RowHolder>(onItemClicked) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(row(parent)).also { holder ->
        holder.itemView.setOnClickListener { onItemClicked(getItem(holder.adapterPosition)) }
    }

    override fun label(verse: Verse) = "${verse.number} ${verse.text}"
}
