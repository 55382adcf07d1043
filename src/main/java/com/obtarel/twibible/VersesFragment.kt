/*
 * Shows the verses of one chapter in a vertical RecyclerView, for the book and chapter taken from
 * the fragment arguments in onCreate. onCreateView sets up ads and builds the binding by hand from
 * the inflated layout. onViewCreated may show a rating dialog, wires the adapter, and collects the
 * DAO's chapter flow through CollectFlowAdapter for as long as the view lives. Tapping a verse
 * toggles a bottom bar and rebinds its share, copy, audio and bookmark buttons to that verse,
 * keeping the toggle flag in AdManager.bottomBarShown. The options menu navigates to search or
 * bookmarks, shares the app or opens external pages.
 */
package com.obtarel.twibible

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.coroutineScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bible.ui.AudioListener
import app.bible.ui.BackListener
import app.bible.ui.BookmarkListener
import app.bible.ui.ChapterPickerListener
import app.bible.ui.CopyListener
import app.bible.ui.NextListener
import app.bible.ui.RateAppListener
import app.bible.ui.ReminderListeners
import app.bible.ui.ShareListener
import app.bible.ui.TtsInitListener
import app.bible.ui.shareApp
import app.bible.ui.AdManager
import app.bible.ui.common.VerseAdapter
import app.bible.ui.databinding.FragmentVersesBinding
import app.bible.viewmodel.BibleViewModel
import app.bible.viewmodel.BibleViewModelFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlin.properties.Delegates
import kotlinx.coroutines.launch

class VersesFragment() : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that reads it with !! has to run
     * while the view exists.
     */
    private var binding: FragmentVersesBinding? = null
    /**
     * Built lazily in the activity's ViewModelStore, so fragments of the same activity get the
     * same BibleViewModel. The factory hands it the DAO from the application's database, which
     * needs the fragment attached and the application to be a BibleApplication.
     */
    private val viewModel: BibleViewModel by createViewModelLazy(BibleViewModel::class, ViewModelStoreOwnerLambda(this)) {
        BibleViewModelFactory((activity?.application as BibleApplication).database.bibleDao())
    }
    /**
     * Created on first access with a TtsInitListener, using the fragment's context at that moment.
     */
    val textToSpeech: TextToSpeech by lazy { TextToSpeech(context, TtsInitListener(this)) }
    /**
     * Assigned in onViewCreated from the same view that the binding also holds.
     */
    private lateinit var adView: AdView
    /**
     * Reading bookId or chapter before onCreate assigns them throws IllegalStateException.
     * Without arguments they are never assigned, and onViewCreated then throws.
     */
    var bookId: Int by Delegates.notNull()
    var chapter: Int by Delegates.notNull()
    /**
     * A missing string argument becomes the text "null" through toString rather than leaving this
     * unassigned.
     */
    lateinit var realName: String
    companion object{
        /**
         * Argument bundle keys, read by onCreate; they are vars, so reassigning one changes which
         * key is read.
         */
        var bookNameKey = "bookName"
        var chapterKey = "chapter"
        var realNameKey = "realName"

        }
    private val whatsAppUri = Uri.parse("https://wa.me/+15555550100")
    /**
     * Targets of the ACTION_VIEW intents built in onOptionsItemSelected and in the rating dialog.
     */
    private val facebookUri = Uri.parse("https://facebook.com/000000000000000/")
    private val moreAppsUri = Uri.parse("https://play.google.com/store/search?q=pub:ExamplePublisher&c=apps")
    private val rateAppUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.twibible")
    private lateinit var recyclerView: RecyclerView
    /**
     * setHasOptionsMenu is deprecated, and the annotation silences that warning.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
        arguments?.let {
            // Bundle.getInt returns 0 for a key that is absent, so a bundle lacking the book key
            // gives bookId 0.
            bookId = it.getInt(bookNameKey)
            chapter = it.getInt(chapterKey)
            realName = it.getString(realNameKey).toString()

        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // AdManager is set up and then loaded, in that order, on each view creation.
        AdManager.setUp(requireContext())
        AdManager.load(requireContext())
        // Inflated with attachToRoot false, since the fragment manager attaches the returned view
        // itself.
        val root = inflater.inflate(R.layout.fragment_verses, container, false)
        // Looks up every view of the layout; the id of the first missing one is reported
        val missingId: Int = run {
            val adView = root.findViewById<AdView>(R.id.adView) ?: return@run R.id.adView
            val audio = root.findViewById<ImageButton>(R.id.audio) ?: return@run R.id.audio
            val backButton = root.findViewById<ImageView>(R.id.back_button) ?: return@run R.id.back_button
            val bookmark = root.findViewById<ImageButton>(R.id.bookmark) ?: return@run R.id.bookmark
            val bottomLayout = root.findViewById<ConstraintLayout>(R.id.bottom_layout) ?: return@run R.id.bottom_layout
            val chapterTextView = root.findViewById<TextView>(R.id.chapter_text_view) ?: return@run R.id.chapter_text_view
            val copy = root.findViewById<ImageButton>(R.id.copy) ?: return@run R.id.copy
            val divider1 = root.findViewById<View>(R.id.divider1) ?: return@run R.id.divider1
            val eng = root.findViewById<TextView>(R.id.eng) ?: return@run R.id.eng
            val linearLayout = root.findViewById<LinearLayout>(R.id.linearLayout) ?: return@run R.id.linearLayout
            val local = root.findViewById<TextView>(R.id.local) ?: return@run R.id.local
            val nextButton = root.findViewById<ImageView>(R.id.next_button) ?: return@run R.id.next_button
            val recycler = root.findViewById<RecyclerView>(R.id.recycler_view) ?: return@run R.id.recycler_view
            val searchBut = root.findViewById<Button>(R.id.search_but) ?: return@run R.id.search_but
            val searchText = root.findViewById<EditText>(R.id.search_text) ?: return@run R.id.search_text
            val share = root.findViewById<ImageButton>(R.id.share) ?: return@run R.id.share
            // The layout root is cast to ConstraintLayout, which throws if the root has another
            // type.
            binding = FragmentVersesBinding(root as ConstraintLayout, adView, audio, backButton, bookmark,
                bottomLayout, chapterTextView, copy, divider1, eng, linearLayout, local, nextButton,
                recycler, searchBut, searchText, share)
            // Returns from onCreateView itself, so the throw below is reached only when a lookup
            // in the run block failed.
            return binding!!.root
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only inflates verse_menu; each item is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.verse_menu, menu)
        }
    override fun onOptionsItemSelected(item : MenuItem) : Boolean
        {
            // All four intents are built on every selection, whichever item was chosen.
            val facebook = Intent(Intent.ACTION_VIEW, facebookUri)
            val whatsApp = Intent(Intent.ACTION_VIEW, whatsAppUri)
            val moreApps = Intent(Intent.ACTION_VIEW, moreAppsUri)
            val rateApp = Intent(Intent.ACTION_VIEW, rateAppUri)
            when (item.itemId) {
                R.id.search -> {
                    findNavController().navigate(R.id.action_versesFragment_to_toSearchFragment)
                    return true
                }
                R.id.bookmarks -> {
                    // When the view is already gone nothing navigates, but the item still counts
                    // as handled.
                    this.view?.let {
                        it.findNavController().navigate(
                            R.id.action_versesFragment_to_bookmarkFragment)
                    }
                    return true
                }
                R.id.share_option -> {
                    shareApp(this)
                        return true
                    }
                R.id.sidemenu -> {
                    // context?. skips the launch when the fragment is detached.
                    context?.startActivity(facebook)
                    return true
                }
                R.id.rate_app -> {
                    context?.startActivity(rateApp)
                    return true
                }
                R.id.more_apps -> {
                    context?.startActivity(moreApps)
                    return true
                }
            }
            // Unhandled items return false, so other handlers of the menu may still act on them.
            return false
        }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var preferences: SharedPreferences = requireActivity().getSharedPreferences("com.example.holybiblebible", Context.MODE_PRIVATE)
        val binding = binding!!
        // Hiding the bar and clearing the flag together keeps the toggle below in step with what
        // is visible.
        binding.bottomLayout.visibility = View.GONE
        AdManager.bottomBarShown = false
        preferences = requireActivity().getSharedPreferences("com.example.goodnewbible", Context.MODE_PRIVATE)
        // The default is true, so the dialog is shown on every view creation until false is stored
        // under rateApp in this preference file, which is handed to RateAppListener.
        if (preferences.getBoolean("rateApp", true)) {
            val rateApp = Intent(Intent.ACTION_VIEW, rateAppUri)
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(R.string.rate_app)
            builder.setMessage(R.string.rate_app_text)
            builder.setPositiveButton(R.string.ok, RateAppListener(this,preferences, rateApp))
            builder.setNegativeButton(R.string.remind_me, ReminderListeners.remindMe)
            val alert = builder.create()
            alert.setCancelable(true)
            alert.show()
        }
        adView = view.findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        // Loads an ad with a default request built without options.
        adView.loadAd(adRequest)
        recyclerView = binding.recyclerView
        val context = requireContext()
        // Vertical and not reversed, so verses run top to bottom in list order.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        // The toggle state lives in AdManager.bottomBarShown, reset above with the hidden bar, so each
        // new Verses screen starts with the flag and the bar agreeing.
        val adapter = VerseAdapter { verse ->
            // Each tap on a verse toggles the bottom action bar
            val barShown = AdManager.bottomBarShown
            if (!barShown) {
                this.binding!!.bottomLayout.visibility = View.VISIBLE
                AdManager.bottomBarShown = true

            }else {
                this.binding!!.bottomLayout.visibility = View.GONE
                AdManager.bottomBarShown = false
            }
            // The remaining lines run on every tap, including a tap that hides the bar.
            val chapterNumber = verse.chapter
            val number = verse.number
            val verseText = verse.text
            // For realName "Book", chapter 3 and verse 16 this yields "Book: 3:16 ", a newline,
            // the verse text, a newline and the store link.
            val toShare = "${realName}: ${chapterNumber}:${number} \n" + verse.text + "\n" + " https://play.google.com/store/apps/details?id=com.example.afrikaansbible"
            // The listeners are replaced on each tap, so the four buttons always act on the most
            // recently tapped verse.
            this.binding!!.share.setOnClickListener(ShareListener(this, toShare))
            this.binding!!.copy.setOnClickListener(CopyListener(this, toShare))
            this.binding!!.audio.setOnClickListener(AudioListener(this, verseText))
            this.binding!!.bookmark.setOnClickListener(BookmarkListener(this, chapterNumber, number, verseText))
        }
        recyclerView.adapter = adapter
        // The scope follows the view's lifecycle, so the collection ends with this view. Each list
        // the DAO emits for this book and chapter replaces the adapter's contents.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // bookId and chapter are read once, when the collection starts.
            viewModel.dao.getChapterVerses(bookId, chapter).collect(CollectFlowAdapter(adapter))
        }
        // For realName "Book" and chapter 3 this shows "Book :3".
        binding.chapterTextView.text = "$realName :$chapter"
        binding.chapterTextView.setOnClickListener(ChapterPickerListener(this))
        // Back and next get the binding and adapter, so they can update the shown views and list
        // themselves.
        binding.backButton.setOnClickListener(BackListener(this, binding, adapter))
        binding.nextButton.setOnClickListener(NextListener(this, binding, adapter))
    }

    // Number of chapters in the current book
    fun getChapterCount(): Int {
        // Each bookId maps to a fixed count, and ids sharing a count are grouped, so 34, 35 and 36
        // all give 3. Ids not listed, such as 11 or 0, fall through to 22.
        return when (bookId) {
            1 -> 50
            2 -> 40
            3 -> 27
            4 -> 36
            5 -> 34
            6 -> 24
            7 -> 21
            8 -> 4
            9 -> 31
            10 -> 24
            12 -> 25
            13 -> 29
            14 -> 36
            15 -> 10
            16 -> 13
            17 -> 10
            18 -> 42
            19 -> 150
            20 -> 31
            21 -> 12
            22 -> 8
            23 -> 66
            24 -> 52
            25 -> 5
            26 -> 48
            27 -> 12
            28 -> 14
            29 -> 3
            30 -> 9
            31 -> 1
            32 -> 4
            33 -> 7
            34, 35, 36 -> 3
            37 -> 2
            38 -> 14
            39 -> 4
            40 -> 28
            41 -> 16
            42 -> 24
            43 -> 21
            44 -> 28
            45, 46 -> 16
            47 -> 13
            48, 49 -> 6
            50, 51 -> 4
            52 -> 5
            53 -> 3
            54 -> 6
            55 -> 4
            56 -> 3
            57 -> 1
            58 -> 13
            59, 60 -> 5
            61 -> 3
            62 -> 5
            63, 64, 65 -> 1
            else -> 22
        }
    }
}
