/*
 * Adapters that show Verse items in a RecyclerView, each row a TextView inflated from verse_row.
 * VerseRowAdapter holds the shared parts: diffing with VerseDiff, binding through label and
 * inflating the row. Each subclass only builds its holder, attaches its click listener and chooses
 * the label text. reference formats a verse as book name, chapter and verse number for the labels
 * that need it.
 */
package app.bible.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.Verse
import com.obtarel.twibible.R

object VerseDiff : DiffUtil.ItemCallback<Verse>() {
    /**
     * Verses are matched by id, so a resubmitted list keeps a row in place while its verse id
     * stays, and rebinds it only when another field differs.
     */
    override fun areItemsTheSame(oldItem: Verse, newItem: Verse) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Verse, newItem: Verse) = oldItem == newItem
}

/** A list of verses, one text row each; a click on a row hands its verse to onItemClicked. */
abstract class VerseRowAdapter<VH : VerseRowAdapter.RowHolder>(@JvmField val onItemClicked: (Verse) -> Unit) :
    ListAdapter<Verse, VH>(VerseDiff) {
    open class RowHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Widened from protected to public, so code outside the adapter that holds a reference to it
     * can read the verse at a position.
     */
    public override fun getItem(position: Int): Verse = super.getItem(position)

    abstract fun label(verse: Verse): CharSequence

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Each bind recomputes the text through label, so a subclass decides what its row shows
        // without overriding the bind.
        holder.textView.text = label(getItem(position))
    }

    /**
     * Inflated with attachToRoot false because the RecyclerView adds the row itself; the cast
     * needs verse_row's root to be a TextView, or it throws ClassCastException.
     */
    protected fun row(parent: ViewGroup): TextView =
        LayoutInflater.from(parent.context).inflate(R.layout.verse_row, parent, false) as TextView
}

/**
 * For a verse in chapter 3 with number 16, this gives the name from AdManager.getTwiBookName, a
 * space, then 3:16.
 */
fun reference(verse: Verse) = "${AdManager.getTwiBookName(verse.bookId)} ${verse.chapter}:${verse.number}"

/** One row per book, by its Twi name. */
class BookAdapter(onItemClicked: (Verse) -> Unit) : VerseRowAdapter<BookAdapter.BookViewHolder>(onItemClicked) {
    class BookViewHolder(textView: TextView) : RowHolder(textView)

    /**
     * Each new holder gets its own BookClickListener, built from that holder and this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BookViewHolder(row(parent)).also { it.itemView.setOnClickListener(BookClickListener(it, this)) }

    override fun label(verse: Verse) = AdManager.getTwiBookName(verse.bookId)
}

/** One cell per chapter, by its number. */
class ChapterAdapter(onItemClicked: (Verse) -> Unit) : VerseRowAdapter<ChapterAdapter.ChapterViewHolder>(onItemClicked) {
    class ChapterViewHolder(textView: TextView) : RowHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChapterViewHolder(row(parent)).also { it.itemView.setOnClickListener(ChapterClickListener(it, this)) }

    /**
     * A chapter row shows only the chapter number, for example 12 for chapter 12, whichever verse
     * of that chapter the item holds.
     */
    override fun label(verse: Verse) = verse.chapter.toString()
}

/** The verse of the day: its reference, then its text. */
class VerseAdapter2(onViewClick: (Verse) -> Unit) : VerseRowAdapter<VerseAdapter2.VerseViewHolder>(onViewClick) {
    class VerseViewHolder(textView: TextView) : RowHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VerseViewHolder(row(parent)).also { it.itemView.setOnClickListener(HeaderClickListener(it, this)) }

    override fun label(verse: Verse) = "${reference(verse)}\n${verse.text}"
}

/** A passage: its reference and text. */
class PassageAdapter(onItemClicked: (Verse) -> Unit) : VerseRowAdapter<PassageAdapter.PassageViewHolder>(onItemClicked) {
    class PassageViewHolder(textView: TextView) : RowHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PassageViewHolder(row(parent)).also { it.itemView.setOnClickListener(PassageClickListener(it, this)) }

    /**
     * Reference and verse text on one line, with two spaces between them.
     */
    override fun label(verse: Verse) = "${reference(verse)}  ${verse.text}"
}

/** A section: the book and chapter. */
class SectionAdapter(onItemClicked: (Verse) -> Unit) : VerseRowAdapter<SectionAdapter.SectionViewHolder>(onItemClicked) {
    class SectionViewHolder(textView: TextView) : RowHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SectionViewHolder(row(parent)).also { it.itemView.setOnClickListener(SectionClickListener(it, this)) }

    /**
     * Book name and chapter with no verse number, for example the name followed by 3.
     */
    override fun label(verse: Verse) = "${AdManager.getTwiBookName(verse.bookId)} ${verse.chapter}"
}

/** A title: the book's name. */
class TitleAdapter(onItemClicked: (Verse) -> Unit) : VerseRowAdapter<TitleAdapter.TitleViewHolder>(onItemClicked) {
    class TitleViewHolder(textView: TextView) : RowHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TitleViewHolder(row(parent)).also { it.itemView.setOnClickListener(TitleClickListener(it, this)) }

    override fun label(verse: Verse) = AdManager.getTwiBookName(verse.bookId)
}
