/*
 * Lists the stored bookmarks and hands the tapped one to dao.deleteBookmark. Whenever
 * dao.getBookmarks emits, the new list is submitted to the adapter.
 */
package com.obtarel.twibible

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bible.ui.VerseAdapter
import kotlinx.coroutines.launch

/** The bookmarks, newest first; a tap on one deletes it. */
class BookmarkFragment : Fragment(R.layout.fragment_bookmark) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dao = (requireActivity().application as BibleApplication).database.bibleDao()
        // The delete runs in the fragment's lifecycleScope, not the view's, so it carries on if
        // the view is destroyed while the fragment lives.
        val adapter = VerseAdapter { bookmark -> lifecycleScope.launch { dao.deleteBookmark(bookmark) } }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // Collected in the view lifecycle's scope, so collection stops when the view is destroyed
        // and starts again with the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            dao.getBookmarks().collect { adapter.submitList(it) }
        }
    }
}
