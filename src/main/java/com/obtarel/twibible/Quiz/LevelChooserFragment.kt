/*
 * Shows the quiz levels stored in the database as a list and opens the question screen for the
 * level the user taps. onCreateView starts loading an interstitial ad through AdManager and builds
 * the view binding by hand from the inflated layout. onViewCreated loads a banner ad, attaches the
 * adapter and feeds it every list the DAO flow emits. A tap on a level shows the interstitial,
 * records the level name in the shared QuizState object and then navigates. The options menu
 * offers a settings entry that starts the Settings activity.
 */
package com.obtarel.twibible.Quiz

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bible.core.databinding.FragmentLevelChooserBinding
import app.bible.core.quiz.QuizState
import app.bible.ui.AdManager
import app.bible.core.ui.LevelAdapter
import app.bible.viewmodel.BibleViewModel
import app.bible.viewmodel.BibleViewModelFactory
import com.obtarel.twibible.BibleApplication
import com.obtarel.twibible.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LevelChooserFragment : Fragment() {
    /**
     * The view model is scoped to the activity, so fragments in the same activity share one
     * instance; the cast throws if the application is not a BibleApplication.
     */
    private val viewModel: BibleViewModel by activityViewModels {
        val application = activity?.application as BibleApplication
        BibleViewModelFactory(application.database.bibleDao())
    }
    private lateinit var adView: AdView
    private lateinit var recyclerView: RecyclerView
    private lateinit var binding: FragmentLevelChooserBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AdManager.loadInterstitialAd(requireContext()) // Load the ad
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_level_chooser, container, false)
        // Fails on the first child the layout does not contain
        fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The arguments go to the binding constructor by position, so their order must match its
        // parameters; the root cast throws ClassCastException if the layout root is not a
        // ConstraintLayout.
        binding = FragmentLevelChooserBinding(
            view as ConstraintLayout,
            requireChild(R.id.adView),
            requireChild(R.id.recycler_view),
            requireChild(R.id.search_but),
            requireChild(R.id.search_text)
        )
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adView = view.findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // QuizState.levelName is set before navigating and the Bundle is empty, so the question
        // screen can only learn the chosen level through QuizState.
        val adapter = LevelAdapter { level ->
            AdManager.showInterstitialAd(requireActivity())
            QuizState.levelName = level.level
            findNavController().navigate(R.id.action_levelChooserFragment_to_questionFragment, Bundle())
        }

        recyclerView.adapter = adapter
        // Collection runs in the view's lifecycleScope and stops when the view is destroyed; each
        // emitted list replaces the adapter contents.
        viewLifecycleOwner.lifecycleScope.launch {
            val levels = viewModel.dao.getQuizLevels()
            levels.collect { levelList ->
                adapter.submitList(levelList)
            }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu below is never invoked and the settings item does
        // not appear.
        setHasOptionsMenu(true)
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.settings, menu)

    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the item as handled; any other item falls through to the
            // default handling.
            R.id.action_settings -> {
                val intent = Intent(requireActivity(), Settings::class.java)
                startActivity(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
