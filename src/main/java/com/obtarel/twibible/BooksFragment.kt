/*
 * Shows the books of one testament as a vertical list under a banner ad, with a menu for
 * bookmarks, search and sharing. onCreate reads the testament argument, and onCreateView inflates
 * and keeps the view binding. onViewCreated then picks the new- or old-testament query from the
 * DAO of the activity-scoped BibleViewModel and feeds each emitted list to the adapter. Tapping a
 * book opens the chapters screen with that book's id and its name from AdManager.
 */
package com.obtarel.twibible

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bible.databinding.FragmentBooksBinding
import app.bible.ui.AdManager
import app.bible.ui.shareApp
import app.bible.ui.BookAdapter
import app.bible.viewmodel.BibleViewModel
import app.bible.viewmodel.BibleViewModelFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.launch

class BooksFragment : Fragment() {

    /**
     * This is set only from the arguments in onCreate and read in onViewCreated, so the fragment
     * must be created with an arguments bundle or this lateinit stays unset.
     */
    private lateinit var testament:String
    /**
     * The factory hands the model the application database's DAO, so the activity's Application
     * must be a BibleApplication.
     */
    private val viewModel: BibleViewModel by activityViewModels {
        BibleViewModelFactory((activity?.application as BibleApplication).database.bibleDao())
    }
    private lateinit var recyclerView: RecyclerView

    private lateinit var adView: AdView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            // A missing "testament" key gives null, and toString turns that into the text "null".
            // Unless the new-testament resource is that text, the old-testament list is then
            // shown.
            testament = it.getString("testament").toString()
        }
    }

    /**
     * The binding is held only between onCreateView and onDestroyView. Clearing it there keeps no
     * reference to a destroyed view.
     */
    private var binding:FragmentBooksBinding?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v=inflater.inflate(R.layout.fragment_books, container, false)

        binding = FragmentBooksBinding.bind(v)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding =null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for the three handled items and false otherwise, so the item can reach
        // other handlers.
        when (item.itemId) {

            R.id.bookmarks -> {
                view?.let { Navigation.findNavController(it).navigate(R.id.action_booksFragment_to_bookmarkFragment,null) }
            }
            R.id.search ->{
                NavHostFragment.findNavController(this).navigate(R.id.action_booksFragment_to_toSearchFragment, null)

            }
            R.id.share_option ->{
                shareApp(this)
            }
            else -> return false
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adView = view.findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        recyclerView = binding?.recyclerView!!

        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // The tapped item's bookId goes on as "bookName" and its display name as "realName", the
        // keys ChaptersFragment reads back.
        val adapter = BookAdapter { verse ->
            val bookId = verse.bookId
            val realName = AdManager.getTwiBookName(bookId)
            view.let { Navigation.findNavController(it).navigate(R.id.action_booksFragment_to_chaptersFragment, Bundle().apply {
                putInt("bookName",bookId)
                putString("realName",realName)
            }) }
        }

        recyclerView.adapter = adapter

        if(testament == getString(R.string.new_testament))
            // Collection runs in the view lifecycle's scope and is cancelled when the view is
            // destroyed. Each list the DAO emits replaces the adapter's contents through
            // submitList.
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                viewModel.dao.getNewTestamentVerses()
                    .collect { verses ->
                        adapter.submitList(verses) }
            }
        else
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                viewModel.dao.getOldTestamentVerses()
                    .collect { verses -> adapter.submitList(verses) }
            }

        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.books_menu, menu)
    }



}
