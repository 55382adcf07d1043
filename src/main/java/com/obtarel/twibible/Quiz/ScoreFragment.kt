/*
 * Shows the result of a finished round: the correct, incorrect and unattempted counts, a progress
 * bar and a sound chosen by the score. The score and unattempted count arrive as fragment
 * arguments read in onCreate, which must run before onViewCreated reads them. Ads come from two
 * paths: AdManager's shared interstitial and banner calls, and this class's own loadInterstitial,
 * which caches one interstitial in a field. After setup, a rating dialog may appear, and the three
 * controls hand this fragment to listener classes that decide where the user goes next.
 */
package com.obtarel.twibible.Quiz

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import app.bible.core.databinding.FragmentScoreBinding
import app.bible.core.quiz.GoToQuizListener
import app.bible.core.quiz.NewQuizClickListener
import app.bible.core.quiz.PlayAgainClickListener
import app.bible.ui.RateAppListener
import app.bible.ui.ReminderListeners
import app.bible.ui.AdManager
import app.bible.viewmodel.BibleViewModel
import app.bible.viewmodel.BibleViewModelFactory
import com.obtarel.twibible.BibleApplication
import com.obtarel.twibible.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.properties.Delegates

class ScoreFragment : Fragment() {

    private val viewModel: BibleViewModel by activityViewModels {
        val application = activity?.application as BibleApplication
        BibleViewModelFactory(application.database.bibleDao())
    }
    /**
     * Reading this before it is assigned throws IllegalStateException; it is assigned only in
     * onCreate when arguments exist. Other classes may read it, but only this class can set it.
     */
    var playerScore by Delegates.notNull<Int>()
        private set
    private var unattemptedQuestions by Delegates.notNull<Int>()
    private lateinit var adView: AdView
    private lateinit var binding: FragmentScoreBinding
    private val shareUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.twibible")
    private val shareIntent = Intent(Intent.ACTION_VIEW, shareUri)



    /**
     * Stays null until onAdLoaded stores an ad; while it holds one, loadInterstitial sends no new
     * request.
     */
    private var interstitialAd: InterstitialAd? = null
    private var adUnitId = "ca-app-pub-0000000000000000/0000000000"

    /**
     * Uses the fragment's own context, so nothing is requested while the fragment has none.
     */
    fun loadInterstitial(activity: FragmentActivity) {
        if (interstitialAd == null) {
            val adRequest = AdRequest.Builder().build()
            context?.let {
                InterstitialAd.load(
                    it,
                    adUnitId,
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        // Clearing the field on failure lets the next call to loadInterstitial try
                        // again.
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Log.d(toString(), "onAdfailed to load: " + adError.message)
                            interstitialAd = null
                        }

                        override fun onAdLoaded(ad: InterstitialAd) {
                            Log.d(toString(), "Ad was loaded")
                            interstitialAd = ad
                        }
                    })
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt yields 0 for a missing key. If arguments is null, both fields stay unset
        // and onViewCreated throws on first read.
        this.arguments?.let {
            playerScore = it.getInt(playerScoreKey)
            unattemptedQuestions = it.getInt(unattemptedKey)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AdManager.loadInterstitialAd(requireContext())
        loadInterstitial(requireActivity())// Load the ad
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_score, container, false)
        // Fails on the first child the layout does not contain
        fun <T : View> requireChild(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        binding = FragmentScoreBinding(
            view as ConstraintLayout,
            requireChild(R.id.adView),
            requireChild(R.id.btn_new_quiz),
            requireChild(R.id.btn_play_again),
            requireChild(R.id.cv_result_board),
            requireChild(R.id.image),
            requireChild(R.id.iv_exit),
            requireChild(R.id.progress_bar_result),
            requireChild(R.id.tv_correct),
            requireChild(R.id.tv_incorrect),
            requireChild(R.id.tv_unattempted)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadInterstitial(requireActivity())
        adView = view.findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        // The cutoff is strict: a score of 8 plays applause, while a score of 7 plays the
        // disappointed sound.
        val rawResId: Int = if (playerScore > 7) {
            R.raw.applause
        } else {
            R.raw.disappointed
        }
        AdManager.playSound(rawResId, requireContext())


        // The !! throws if the fragment is not attached to an activity.
        val sharedPreferences = this.activity!!.getSharedPreferences("com.example.goodnewbible", Context.MODE_PRIVATE)

        // The dialog shows while "rateApp" reads true, which is also the value when the key is
        // absent. It cannot be dismissed by back or an outside tap, so the user must pick one of
        // its two buttons.
        val askToRate: Boolean = sharedPreferences.getBoolean("rateApp", true)
        if (askToRate) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                .setPositiveButton(R.string.ok, RateAppListener(this, sharedPreferences, shareIntent))
                .setNegativeButton(R.string.remind_me, ReminderListeners.remindMe)
                .setTitle(R.string.rate_app)
                .setMessage(R.string.rate_app_text)
            val alertDialog: AlertDialog = builder.create()
            alertDialog.setCancelable(false)
            alertDialog.show()
        }

        binding.tvCorrect.text = playerScore.toString()
        binding.tvUnattempted.text = unattemptedQuestions.toString()
        // This count assumes ten questions per round, e.g. 6 correct and 1 unattempted gives 10 -
        // 6 - 1 = 3 incorrect.
        binding.tvIncorrect.text = (10 - playerScore - unattemptedQuestions).toString()

        // Each correct answer adds 10, so a score of 6 sets the bar to 60 and 10 correct sets it
        // to 100.
        binding.progressBarResult.progress = playerScore * 10

        binding.btnNewQuiz.setOnClickListener(NewQuizClickListener(this))
        binding.btnPlayAgain.setOnClickListener(PlayAgainClickListener(this))
        // The exit listener receives the binding as well as the fragment.
        binding.ivExit.setOnClickListener(GoToQuizListener(this, binding))
    }

    companion object {
        /**
         * Whoever creates this fragment must store the values under these same key names, or
         * onCreate reads 0.
         */
        private var playerScoreKey = "playerScore"
        private var unattemptedKey = "unattemptedQuestions"
    }
}
