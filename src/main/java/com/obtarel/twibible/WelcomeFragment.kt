/*
 * Shows the start screen, with a verse of the day, a banner ad and buttons that lead to the Old
 * and New Testament lists. The verse id is drawn at random once per calendar day and kept in
 * shared preferences. It is looked up through the DAO held by an activity-scoped BibleViewModel,
 * and the results reach VerseAdapter2 through VerseListCollector. The options menu shares the app,
 * opens external links, switches theme and navigates to search, bookmarks and the quiz. A theme
 * switch stores a style id and relaunches the activity, and onCreate applies that id before
 * super.onCreate. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.obtarel.twibible

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bible.core.databinding.FragmentWelcomeBinding
import app.bible.ui.AdManager
import app.bible.ui.VerseAdapter2
import app.bible.viewmodel.BibleViewModel
import app.bible.viewmodel.BibleViewModelFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * The view model is created lazily, on first access, in the activity's ViewModelStore. Its factory
 * is built only at that point from the application's database DAO, and the cast requires the
 * application to be a BibleApplication.
 */
class WelcomeFragment : Fragment() {

    // View model shared with the hosting activity
    private val viewModel: BibleViewModel by createViewModelLazy(
        BibleViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = {
            val application = activity?.application
            BibleViewModelFactory((application as BibleApplication).database.bibleDao())
        }
    )

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentWelcomeBinding? = null
    private val binding get() = _binding!!

    // Fetch and reuse a random verse of the Day
    private val randomVerseNo = run {
        // Candidate verse ids. An id that appears twice, such as 30639 or 30602, is twice as
        // likely to be drawn, and the shuffle runs once each time the fragment is constructed.
        val list = listOf(
            28069, 27970, 28249, 18419, 18120, 17708, 17723, 18540, 17673, 29443, 29447,
            29396, 30565, 30608, 30588, 30549, 17820, 18678, 30625, 17760, 28080, 28015,
            30375, 18462, 18465, 5735, 14101, 14240, 14298, 14356, 16076, 14397, 5861,
            22692, 30545, 19647, 15701, 30629, 26393, 26703, 26046, 26321, 26690, 30611,
            26055, 30639, 26713, 30602, 30622, 30615, 30596, 30639, 30602, 26684, 26682,
            26665, 30550, 26124, 26153, 26143, 26157, 26510, 16459, 26057, 28092, 26675,
            23789, 26760, 26713, 27991, 24148, 28317, 26137
        ).toMutableList().apply { shuffle() }
        // Taking the last element of the shuffled copy gives a random pick, which is only used
        // when no verse is stored for today.
        list.last()
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var adView: AdView

    private var visitCount = 1

    private var theme = DEFAULT_THEME

    /**
     * Preferences file that holds the theme choice; the verse-of-the-day keys live in a separate
     * file opened in onViewCreated.
     */
    private val prefsName = "sharedPrefs"

    private val whatsAppUri = Uri.parse("https://wa.me/+15550100000")
    private val facebookUri = Uri.parse("https://facebook.com/examplepage/")
    private val moreAppsUri = Uri.parse("https://play.google.com/store/search?q=pub:ExampleDeveloper&c=apps")
    private val rateAppUri = Uri.parse("https://play.google.com/store/apps/details?id=com.obtarel.twibible")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Ad loading is requested each time the view is created, before inflation, using the
        // fragment's context.
        AdManager.loadRewardedAd(requireContext())
        AdManager.loadInterstitialAd(requireContext())

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, since the fragment instance can
        // outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ad view is looked up by id instead of through the binding, and it loads with a
        // default request.
        adView = view.findViewById(R.id.adView2)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        val prefs = requireActivity().getSharedPreferences("com.obtarel.siswatibible", Context.MODE_PRIVATE)
        val savedDay = prefs.getString("day", "")
        val today = LocalDate.now().toString()

        // Example: on the first open of a day, the stored day differs from today's ISO date
        // string, so randomVerseNo is saved together with the date. Reopening later that day, even
        // in a new fragment with a different shuffle, reads the saved id back and shows the same
        // verse.
        val verseNoToDisplay = if (savedDay == today) {
            // The default of 0 applies only if the day key exists without a verseNo entry.
            prefs.getInt("verseNo", 0)
        } else {
            val newVerseNo = randomVerseNo
            // These are two separate edits, each applied asynchronously, and both update the
            // in-memory preferences at once.
            prefs.edit().putString("day", today).apply()
            prefs.edit().putInt("verseNo", newVerseNo).apply()
            newVerseNo
        }

        recyclerView = binding.recyclerView
        // A single span lays the verses out as one column.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        // Clicking a verse does nothing on this screen.
        val verseAdapter = VerseAdapter2(onViewClick = { })
        recyclerView.adapter = verseAdapter

        // The collection runs until the view's lifecycleScope is cancelled when the view is
        // destroyed. Each emitted list replaces the adapter contents.
        viewLifecycleOwner.lifecycleScope.launch {
            // Reaching the DAO through viewModel forces the lazy view model and its factory to be
            // created here.
            viewModel.dao.getVerseById(verseNoToDisplay).collect(VerseListCollector(verseAdapter))
        }

        binding.newTestament.setOnClickListener {
            val action = WelcomeFragmentDirections.actionWelcomeFragmentToNewTestamentFragment()
            // Navigates with the generated directions, using the nav controller found from the
            // fragment's root view.
            Navigation.findNavController(view).navigate(action)
        }
        binding.oldTestament.setOnClickListener {
            val action = WelcomeFragmentDirections.actionWelcomeFragmentToOldTestamentFragment()
            Navigation.findNavController(view).navigate(action)
        }
    }

    /**
     * Reads the stored style id from the prefsName file; this needs an attached activity, which
     * onCreate has.
     */
    private fun getSavedTheme(): Int {
        val preferences = requireActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return preferences.getInt("Theme", 1)
    }

    /**
     * The theme must be applied before super.onCreate so it takes effect when views are inflated.
     * The stored int is passed to applyStyle as a style resource id: R.style.Black or R.style.Brown,
     * stored by the theme menu items. The default of 1 names no style and is not applied, so the
     * manifest's theme stays.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val savedThemeId = getSavedTheme()
        if (savedThemeId.equals("")) {
            activity?.theme?.applyStyle(R.style.Black, true)
        } else if (savedThemeId != 1) {
            activity?.theme?.applyStyle(savedThemeId, true)
        }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val preferences = requireActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // Reads the same key into theme, but with DEFAULT_THEME as the fallback instead of the 1
        // used by getSavedTheme.
        theme = preferences.getInt("Theme", theme)
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // All four link intents are built on every call, even though each branch uses at most one.
        val whatsApp = Intent(Intent.ACTION_VIEW, whatsAppUri)
        val facebook = Intent(Intent.ACTION_VIEW, facebookUri)
        val moreApps = Intent(Intent.ACTION_VIEW, moreAppsUri)
        val rateApp = Intent(Intent.ACTION_VIEW, rateAppUri)

        // Sharing starts only when some activity resolves the text/plain send intent, which avoids
        // ActivityNotFoundException, and the item counts as handled either way.
        if (item.itemId == R.id.share_option) {
            val fullText = " download my Bible App using this link \nhttps://play.google.com/store/apps/details?id=com.obtarel.twibible"
            val inviteIntent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.whatsapp))
                .putExtra(Intent.EXTRA_TEXT, fullText)
            val handler: ResolveInfo? = activity?.packageManager?.resolveActivity(inviteIntent, 0)
            if (handler != null)
                startActivity(inviteIntent)
            return true
        }
        else if (item.itemId == R.id.sidemenu) {
            // The sidemenu item opens the Facebook page link.
            context?.startActivity(facebook)
            return true
        }
        else if (item.itemId == R.id.Brown) {
            // The activity is finished and relaunched so that onCreate applies the new style. The
            // preference is written after the relaunch call, but apply updates the in-memory value
            // immediately, so the new instance reads it.
            val hostActivity = activity!!
            hostActivity.finish()
            hostActivity.startActivity(Intent(hostActivity, hostActivity.javaClass))
            theme = 5
            visitCount += 1
            val preferences = requireActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            val prefEditor = preferences.edit()
            // Stores the style resource id itself, which onCreate later passes to applyStyle.
            prefEditor.putInt("Theme", R.style.Brown)
            prefEditor.apply()
            return true
        }
        else if (item.itemId == R.id.black) {
            // Runs the same restart sequence as the Brown item, but stores R.style.Black.
            val hostActivity = activity!!
            hostActivity.finish()
            hostActivity.startActivity(Intent(hostActivity, hostActivity.javaClass))
            theme = DEFAULT_THEME
            visitCount += 0
            val preferences = requireActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            val prefEditor = preferences.edit()
            prefEditor.putInt("Theme", R.style.Black)
            prefEditor.apply()
            return true
        }
        else if (item.itemId == R.id.search) {
            // Navigation is skipped when the fragment has no view.
            view?.findNavController()?.navigate(R.id.action_welcomeFragment_to_toSearchFragment)
            return true
        }
        else if (item.itemId == R.id.more_apps) {
            context?.startActivity(moreApps)
            return true
        }
        else if (item.itemId == R.id.rate_app) {
            context?.startActivity(rateApp)
            return true
        }
        //bookmark feature
        else if (item.itemId == R.id.bookmark) {
            // The bookmark and bookmarks items both lead to the same destination.
            view?.findNavController()?.navigate(R.id.action_welcomeFragment_to_bookmarkFragment)
            return true
        }
        else if (item.itemId == R.id.bookmarks) {
            view?.findNavController()?.navigate(R.id.action_welcomeFragment_to_bookmarkFragment)
            return true
        }
        else if (item.itemId == R.id.quiz) {
            // The level is set on the activity-scoped view model before navigating, so the value
            // is already in place when the level chooser opens.
            viewModel.selectLevel("Rookie")
            findNavController().navigate(R.id.action_welcomeFragment_to_levelChooserFragment)
            return true
        }
        // Unhandled items return false, so other menu handlers still receive the selection.
        return false
    }


    companion object {
        /**
         * The initial value of theme, and the value the black item sets.
         */
        private const val DEFAULT_THEME = 0
    }
}
