/*
 * Shows the stored quiz levels as text rows and reports the tapped level through the callback.
 * ListAdapter diffs each submitted list against the last one with LevelDiff. Rows are inflated
 * from verse_row, whose root must be a TextView for the cast to succeed.
 */
package app.bible.core.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.data.QuizLevel
import com.obtarel.twibible.R

/** One row per quiz level; a tap hands the level to onItemClicked. */
class LevelAdapter(private val onItemClicked: (QuizLevel) -> Unit) :
    ListAdapter<QuizLevel, LevelAdapter.LevelViewHolder>(LevelDiff) {
    class LevelViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    object LevelDiff : DiffUtil.ItemCallback<QuizLevel>() {
        /**
         * Rows are matched by the level string, so a new list holding the same level keeps that
         * row; contents compare the whole data class, which here is that same single field.
         */
        override fun areItemsTheSame(oldItem: QuizLevel, newItem: QuizLevel) = oldItem.level == newItem.level
        override fun areContentsTheSame(oldItem: QuizLevel, newItem: QuizLevel) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.verse_row, parent, false) as TextView
        // The listener reads adapterPosition when tapped, not when the holder is built, so a
        // recycled holder reports the level it currently shows.
        return LevelViewHolder(row).also { holder ->
            row.setOnClickListener { onItemClicked(getItem(holder.adapterPosition)) }
        }
    }

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        holder.textView.text = getItem(position).level
    }
}
