/*
 * Checks AdManager's state under Robolectric: loading and reloading interstitials, showing only an
 * ad that is held, storing the rewarded interstitial, looking up book names by number, and playing
 * sound only while the enableSound preference allows it. The ad fields live on AdManager rather
 * than on a test instance, so noAdsHeld clears both before each test. A load lands only after
 * idle() runs the main looper.
 */
package app.bible.ui

import android.os.Looper
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.obtarel.twibible.AppScreens.app
import com.obtarel.twibible.AppScreens.idle
import com.obtarel.twibible.AppScreens.recordSounds
import com.obtarel.twibible.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    /**
     * Runs before every test so an ad held from an earlier test can neither satisfy nor skip the
     * checks below.
     */
    @Before
    fun noAdsHeld() {
        AdManager.interstitialAd = null
        AdManager.rewardedInterstitialAd = null
    }

    @Test
    fun interstitialsLoadOnTheMainLooperAndReloadOnlyWhileOneIsHeld() {
        // With nothing held, a reload leaves the field null.
        AdManager.reloadInterstitialAd(app)
        idle()
        assertNull(AdManager.interstitialAd)
        AdManager.loadInterstitialAd(app)
        // The load finishes only when the main looper is idled, so the field is still null
        // straight after the call.
        assertNull(AdManager.interstitialAd)
        idle()
        val first = AdManager.interstitialAd
        assertNotNull(first)
        AdManager.reloadInterstitialAd(app)
        idle()
        assertNotNull(AdManager.interstitialAd)
        // This is an identity check: the reload must replace the held ad with a new object, not
        // keep the first one.
        assert(AdManager.interstitialAd !== first)
    }

    @Test
    fun showInterstitialShowsOnlyAHeldAd() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With no ad held this call must do nothing, so the callback list stays empty until an ad
        // is set.
        AdManager.showInterstitialAd(activity)
        val shown = mutableListOf<String>()
        AdManager.interstitialAd = InterstitialAd().apply {
            setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() { shown += "shown" }
            })
        }
        AdManager.showInterstitialAd(activity)
        assertEquals(listOf("shown"), shown)
    }

    @Test
    fun loadStoresTheRewardedInterstitial() {
        AdManager.setUp(app)
        AdManager.load(app)
        idle()
        assertNotNull(AdManager.rewardedInterstitialAd)
    }

    @Test
    fun bookNamesInTwiAndEnglishFallBackToTheLastBook() {
        // Book numbers 1, 40 and 65 map to their own names. Both 0 and 66 come back as the last
        // name in the list.
        assertEquals(listOf("Gyenesis", "Mateo", "Yuda", "Adiyis\u025bm", "Adiyis\u025bm"),
            listOf(1, 40, 65, 0, 66).map { AdManager.getTwiBookName(it) })
        assertEquals(listOf("Genesis", "Matthew", "Jude", "Revelation", "Revelation"),
            listOf(1, 40, 65, 0, 66).map { AdManager.getEnglishBookName(it) })
    }

    @Test
    fun soundsPlayUnlessTheSettingIsOffAndEachPlayerIsReleasedWhenItEnds() {
        recordSounds()
        val players = mutableListOf<ShadowMediaPlayer>()
        // Collects every MediaPlayer shadow created from here on.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        AdManager.playSound(R.raw.applause, app)
        // Two seconds of looper time let the applause finish, so its player is released and ends
        // in END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(ShadowMediaPlayer.State.END), players.map { it.state })
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enableSound", false).commit()
        // With enableSound false no player is created, so the list still holds only the applause
        // source.
        AdManager.playSound(R.raw.disappointed, app)
        assertEquals(listOf(R.raw.applause), players.map { it.sourceResId })
    }
}
