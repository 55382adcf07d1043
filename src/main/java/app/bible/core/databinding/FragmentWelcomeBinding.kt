/*
 * Inflates fragment_welcome and finds its recycler view and the two testament buttons by id, so a
 * fragment gets all three as typed fields from one call.
 */
package app.bible.core.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.obtarel.twibible.R

/** View binding of fragment_welcome. */
class FragmentWelcomeBinding(
    val root: View, val recyclerView: RecyclerView, val newTestament: Button, val oldTestament: Button
) {
    companion object {
        /**
         * When attachToParent is true, LayoutInflater returns the parent rather than the inflated
         * layout, so root and the id lookups then start from the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWelcomeBinding {
            val root = inflater.inflate(R.layout.fragment_welcome, parent, attachToParent)
            return FragmentWelcomeBinding(root, root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.newTestament), root.findViewById(R.id.oldTestament))
        }
    }
}
