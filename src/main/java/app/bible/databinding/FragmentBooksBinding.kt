/*
 * Wraps an already inflated fragment_books view and finds its recycler view by id, so the fragment
 * can set the adapter and layout manager.
 */
package app.bible.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obtarel.twibible.R

/** View binding of fragment_books. */
class FragmentBooksBinding(val root: View, val recyclerView: RecyclerView) {
    companion object {
        fun bind(view: View) = FragmentBooksBinding(view, view.findViewById(R.id.recyclerView))
    }
}
