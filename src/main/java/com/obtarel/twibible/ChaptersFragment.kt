/*
 * Shows the chapters of one book in a five-column grid and opens the verses screen for the tapped
 * chapter. onCreate reads the book id from the arguments, and onCreateView starts loading an
 * interstitial ad. onViewCreated loads the banner and then collects the DAO's chapter summaries
 * for that book into the adapter. A chapter tap navigates first and then asks AdManager to show
 * the interstitial, and the options menu reuses the books menu.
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bible.databinding.FragmentChaptersBinding
import app.bible.ui.AdManager
import app.bible.ui.shareApp
import app.bible.ui.ChapterAdapter
import app.bible.viewmodel.BibleViewModel
import app.bible.viewmodel.BibleViewModelFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

class ChaptersFragment : Fragment() {
    /**
     * Delegates.notNull makes any read before onCreate assigns it throw IllegalStateException. An
     * arguments bundle without the key gives 0 through getInt.
     */
    private var bookId by Delegates.notNull<Int>()

    private lateinit var adView: AdView
    private var binding:FragmentChaptersBinding?=null
    private val viewModel: BibleViewModel by activityViewModels {
        BibleViewModelFactory((activity?.application as BibleApplication).database.bibleDao())
    }
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            bookId = it.getInt(bookName_key)
             it.getString(realName_key).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Loading starts here, before the view exists, so it begins before any chapter tap can
        // call showInterstitialAd.
        AdManager.loadInterstitialAd(requireContext())

        val v = inflater.inflate(R.layout.fragment_chapters,container,false)
        binding = FragmentChaptersBinding.bind(v)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.bookmarks -> {
                view?.let { Navigation.findNavController(it).navigate(R.id.action_chaptersFragment_to_bookmarkFragment,null) }
            }
            R.id.search ->{
                Navigation.findNavController(view!!).navigate(R.id.action_chaptersFragment_to_toSearchFragment,null)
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
        recyclerView = binding!!.recyclerView

        // Five chapters go in each row, so a book with 50 chapters fills 10 rows.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)

        val adapter = ChapterAdapter { verse ->
            val chapter = verse.chapter
            // The name is looked up from the tapped item's own bookId, while the "bookName"
            // argument passed on is the fragment's bookId taken from its arguments.
            val realName = AdManager.getTwiBookName(verse.bookId)
            view.let { Navigation.findNavController(it).navigate(R.id.action_chaptersFragment_to_versesFragment,
                Bundle().apply {
                putInt("bookName",bookId)
                putInt("chapter",chapter)
                    putString("realName",realName)
            }) }
            // The ad is shown on the activity, because the same tap has just navigated away from
            // this fragment.
            AdManager.showInterstitialAd(requireActivity())

        }


        recyclerView.adapter = adapter

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed. Each
        // emitted list of summaries replaces what the grid shows.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.dao.getChapterSummaries(bookId).collect { chapterSummaries ->
                adapter.submitList(chapterSummaries)
            }
        }

        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.books_menu,menu)
    }
    /**
     * These keys match the ones BooksFragment puts in the bundle it passes when navigating here.
     */
    companion object {
        private val bookName_key = "bookName"
        private val realName_key  = "realName"

    }

}
