/*
 * Searches the verses through dao.searchVerses and shows the matches in a PassageAdapter. Tapping
 * a result navigates to the Verses screen with that verse's book id, chapter and book name in the
 * bundle.
 */
package com.obtarel.twibible

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bible.ui.AdManager
import app.bible.ui.PassageAdapter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Lists the verses whose text holds the words typed; a tap opens that chapter. */
class SearchFragment : Fragment(R.layout.fragment_search) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dao = (requireActivity().application as BibleApplication).database.bibleDao()
        val adapter = PassageAdapter { verse ->
            findNavController().navigate(R.id.action_toSearchFragment_to_versesFragment, Bundle().apply {
                // The keys are VersesFragment's own constants, so the Verses screen reads the
                // values under the same names they are written with here.
                putInt(VersesFragment.bookNameKey, verse.bookId)
                putInt(VersesFragment.chapterKey, verse.chapter)
                putString(VersesFragment.realNameKey, AdManager.getTwiBookName(verse.bookId))
            })
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        val searchText = view.findViewById<EditText>(R.id.search_text)
        view.findViewById<Button>(R.id.search_but).setOnClickListener {
            // Spaces before and after the typed words are removed before searching.
            val words = searchText.text.toString().trim()
            // first() takes one result of the flow, so the list is a snapshot; each tap starts a
            // new search, and the search is cancelled if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch { adapter.submitList(dao.searchVerses(words).first()) }
        }
    }
}
