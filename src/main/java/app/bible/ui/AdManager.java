/*
 * Holds loaded ads in static fields and loads, reloads and shows them. It also maps book numbers
 * to names from two tables and plays sounds gated by a preference. Each loader sends a fresh
 * AdRequest and learns the outcome later through a callback, which stores the ad on success. The
 * interstitial and rewarded loaders also reset their field to null on failure. showInterstitialAd
 * and reloadInterstitialAd act only while interstitialAd is non-null, so that one field decides
 * whether either does anything. Both name tables share one numbering, 1 to 65 by case, and every
 * other number gives the final book.
 */
package app.bible.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

public final class AdManager {
    /**
     * Latest interstitial ad, or null. It is one slot shared by every caller in the process: a
     * successful load replaces it, a failed load clears it, and showInterstitialAd shows it
     * without clearing it.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Latest rewarded ad, or null. It is written only by loadRewardedAd's callback, which sets it
     * on success and clears it on failure.
     */
    public static RewardedAd rewardedAd;
    /**
     * Written only by RewardedLoadCallback on a successful load. Nothing in this class or that
     * callback clears it, so a later failed load leaves the earlier ad here.
     */
    public static RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Starts as an empty string rather than null.
     */
    public static String translationName = "";
    public static boolean bottomBarShown;

    public static final void loadInterstitialAd(Context context) {
        // Each call builds a new default AdRequest; nothing is reused between loads.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Starts an asynchronous load and returns at once. The ad arrives later through this
        // callback, which is the only place this method writes interstitialAd.
        InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Logs the SDK's failure message under the fixed tag that every ad log line in
                // this class uses.
                Log.d("WelcomeFragment", adError.getMessage());
                // Dropping any earlier ad on failure means showInterstitialAd then does nothing.
                // reloadInterstitialAd will not try again either, since both need a non-null
                // field.
                AdManager.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                Log.d("WelcomeFragment", "Intersitial Ad was loaded.");
                // A successful load overwrites whatever ad was held before.
                AdManager.interstitialAd = loadedAd;
            }
        });
        // This reads the field as it stands when load returns, while the new ad is stored only
        // when onAdLoaded runs. The full-screen callback therefore goes onto whatever ad the field
        // holds at this moment.
        InterstitialAd ad = AdManager.interstitialAd;
        if (ad != null) {
            // These handlers only log; none of them clears, reloads or otherwise changes
            // interstitialAd.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("WelcomeFragment", "Ad was dismissed");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("WelcomeFragment", "Ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("WelcomeFragment", "Ad showed full screen content");
                }
            });
        }
    }

    /**
     * Follows the same pattern as loadInterstitialAd for the rewarded slot. A fresh request is
     * sent, and the callback stores the ad on success and clears the field on failure.
     */
    public static final void loadRewardedAd(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("WelcomeFragment", adError.getMessage());
                AdManager.rewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd loadedAd) {
                Log.d("WelcomeFragment", "ad was loaded");
                AdManager.rewardedAd = loadedAd;
            }
        };
        // Returns before the ad arrives; rewardedAd changes only when the callback runs.
        RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID", adRequest, loadCallback);
        // Reads the field as it stands when load returns, so the listener attaches to whatever
        // rewarded ad the field holds at that moment.
        RewardedAd ad = AdManager.rewardedAd;
        if (ad != null) {
            // Only the shown event is handled, and only by logging.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("WelcomeFragment", "Add was shown");
                }
            });
        }
    }

    /** Readies the ads SDK before any load. */
    public static final void setUp(Context context) {
        // Called without a completion listener, so this returns without waiting for initialization
        // to finish.
        MobileAds.initialize(context);
    }

    /** Requests the rewarded interstitial ad; RewardedLoadCallback stores it when it arrives. */
    public static final void load(Context context) {
        // Every call starts a new load with its own request. Unlike the two loaders above, a
        // failed load here does not reset the field, because RewardedLoadCallback only logs
        // failures.
        RewardedInterstitialAd.load(context, "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(), new RewardedLoadCallback());
    }

    /**
     * Returns the name for a book number through a plain switch. No range check is made, so the
     * default branch absorbs everything outside 1 to 65. Example: 1 gives "Gyenesis" and 43 gives
     * "Yohane".
     */
    public static final String getTwiBookName(int bookNumber) {
        String name;
        // Each case ends in break, so no case falls into the next. Example trace: bookNumber 22
        // matches case 22 and leaves with "Nnwom mu dwom".
        switch (bookNumber) {
            case 1:
                name = "Gyenesis";
                break;
            case 2:
                name = "Eksod\u0254s";
                break;
            case 3:
                name = "Lewitik\u0254s";
                break;
            case 4:
                name = "Numeri";
                break;
            case 5:
                name = "Deuteronomium";
                break;
            case 6:
                name = "Yosua";
                break;
            case 7:
                name = "Atemmufo\u0254";
                break;
            case 8:
                name = "Rut";
                break;
            case 9:
                name = "1 Samuel";
                break;
            case 10:
                name = "2 Samuel";
                break;
            case 11:
                name = "1 Ahemfo";
                break;
            case 12:
                name = "2 Ahemfo";
                break;
            case 13:
                name = "1 Ber\u025bsos\u025bm";
                break;
            case 14:
                name = "2 Ber\u025bsos\u025bm";
                break;
            case 15:
                name = "Esra";
                break;
            case 16:
                name = "Nehemia";
                break;
            case 17:
                name = "Ester";
                break;
            case 18:
                name = "Hiob";
                break;
            case 19:
                name = "Nnwom";
                break;
            case 20:
                name = "Mmebus\u025bm";
                break;
            case 21:
                name = "\u0186s\u025bnkafo\u0254";
                break;
            case 22:
                name = "Nnwom mu dwom";
                break;
            case 23:
                name = "Yesaia";
                break;
            case 24:
                name = "Yeremia";
                break;
            case 25:
                name = "Kwadwom";
                break;
            case 26:
                name = "Hesekiel";
                break;
            case 27:
                name = "Daniel";
                break;
            case 28:
                name = "Hosea";
                break;
            case 29:
                name = "Yoel";
                break;
            case 30:
                name = "Amos";
                break;
            case 31:
                name = "Obadia";
                break;
            case 32:
                name = "Yona";
                break;
            case 33:
                name = "Mika";
                break;
            case 34:
                name = "Nahum";
                break;
            case 35:
                name = "Habakuk";
                break;
            case 36:
                name = "Sefania";
                break;
            case 37:
                name = "Hagai";
                break;
            case 38:
                name = "Sakaria";
                break;
            case 39:
                name = "Malaki";
                break;
            case 40:
                name = "Mateo";
                break;
            case 41:
                name = "Marko";
                break;
            case 42:
                name = "Luka";
                break;
            case 43:
                name = "Yohane";
                break;
            case 44:
                name = "Asomafo\u0254";
                break;
            case 45:
                name = "Romafo\u0254";
                break;
            case 46:
                name = "1 Korintofo\u0254";
                break;
            case 47:
                name = "2 Korintofo\u0254";
                break;
            case 48:
                name = "Galatifo\u0254";
                break;
            case 49:
                name = "Efesofo\u0254";
                break;
            case 50:
                name = "Filipifo\u0254";
                break;
            case 51:
                name = "Kolosefo\u0254";
                break;
            case 52:
                name = "1 Tesalonikafo\u0254";
                break;
            case 53:
                name = "2 Tesalonikafo\u0254";
                break;
            case 54:
                name = "1 Timoteo";
                break;
            case 55:
                name = "2 Timoteo";
                break;
            case 56:
                name = "Tito";
                break;
            case 57:
                name = "Filemon";
                break;
            case 58:
                name = "Hebrifo\u0254";
                break;
            case 59:
                name = "Yakobo";
                break;
            case 60:
                name = "1 Petro";
                break;
            case 61:
                name = "2 Petro";
                break;
            case 62:
                name = "1 Yohane";
                break;
            case 63:
                name = "2 Yohane";
                break;
            case 64:
                name = "3 Yohane";
                break;
            case 65:
                name = "Yuda";
                break;
            // Covers 66 and also 0, negatives and anything above 66, all of which return this
            // final name.
            default:
                name = "Adiyis\u025bm";
                break;
        }
        return name;
    }

    /**
     * Uses the same numbering as getTwiBookName, so one book number picks the matching entry from
     * each table. Example: 40 gives "Matthew" here and "Mateo" there, and 2 gives "Exodus".
     */
    public static final String getEnglishBookName(int bookNumber) {
        String name;
        switch (bookNumber) {
            case 1:
                name = "Genesis";
                break;
            case 2:
                name = "Exodus";
                break;
            case 3:
                name = "Leviticus";
                break;
            case 4:
                name = "Numbers";
                break;
            case 5:
                name = "Deuteronomy";
                break;
            case 6:
                name = "Joshua";
                break;
            case 7:
                name = "Judges";
                break;
            case 8:
                name = "Ruth";
                break;
            case 9:
                name = "1 Samuel";
                break;
            case 10:
                name = "2 Samuel";
                break;
            case 11:
                name = "1 Kings";
                break;
            case 12:
                name = "2 Kings";
                break;
            case 13:
                name = "1 Chronicles";
                break;
            case 14:
                name = "2 Chronicles";
                break;
            case 15:
                name = "Ezra";
                break;
            case 16:
                name = "Nehemiah";
                break;
            case 17:
                name = "Esther";
                break;
            case 18:
                name = "Job";
                break;
            case 19:
                name = "Psalm";
                break;
            case 20:
                name = "Proverbs";
                break;
            case 21:
                name = "Ecclesiastes";
                break;
            case 22:
                name = "Song of Solomon";
                break;
            case 23:
                name = "Isaiah";
                break;
            case 24:
                name = "Jeremiah";
                break;
            case 25:
                name = "Lamentations";
                break;
            case 26:
                name = "Ezekiel";
                break;
            case 27:
                name = "Daniel";
                break;
            case 28:
                name = "Hosea";
                break;
            case 29:
                name = "Joel";
                break;
            case 30:
                name = "Amos";
                break;
            case 31:
                name = "Obadiah";
                break;
            case 32:
                name = "Jonah";
                break;
            case 33:
                name = "Micah";
                break;
            case 34:
                name = "Nahum";
                break;
            case 35:
                name = "Habakkuk";
                break;
            case 36:
                name = "Zephaniah";
                break;
            case 37:
                name = "Hagai";
                break;
            case 38:
                name = "Zechariah";
                break;
            case 39:
                name = "Malachi";
                break;
            case 40:
                name = "Matthew";
                break;
            case 41:
                name = "Mark";
                break;
            case 42:
                name = "Luke";
                break;
            case 43:
                name = "John";
                break;
            case 44:
                name = "Acts";
                break;
            case 45:
                name = "Romans";
                break;
            case 46:
                name = "1 Corinthians";
                break;
            case 47:
                name = "2 Corinthians";
                break;
            case 48:
                name = "Galatians";
                break;
            case 49:
                name = "Ephesians";
                break;
            case 50:
                name = "Philippians";
                break;
            case 51:
                name = "Colossians";
                break;
            case 52:
                name = "1 Thessalonians";
                break;
            case 53:
                name = "2 Thessalonians";
                break;
            case 54:
                name = "1 Timothy";
                break;
            case 55:
                name = "2 Timothy";
                break;
            case 56:
                name = "Titus";
                break;
            case 57:
                name = "Philemon";
                break;
            case 58:
                name = "Hebrews";
                break;
            case 59:
                name = "James";
                break;
            case 60:
                name = "1 Peter";
                break;
            case 61:
                name = "2 Peter";
                break;
            case 62:
                name = "1 John";
                break;
            case 63:
                name = "2 John";
                break;
            case 64:
                name = "3 John";
                break;
            case 65:
                name = "Jude";
                break;
            // As in the other table, every number outside 1 to 65 lands here, including 0 and
            // negatives.
            default:
                name = "Revelation";
                break;
        }
        return name;
    }

    // Loads a new interstitial ad only while one is already held
    public static final void reloadInterstitialAd(Context context) {
        // A null field makes this a no-op, whether no ad was ever loaded or a failed load cleared
        // it. So this method never starts the first load and cannot retry after a failure on its
        // own.
        if (interstitialAd != null) {
            loadInterstitialAd(context);
        }
    }

    /**
     * Sound plays unless the enableSound preference is false, so it is on when the preference was
     * never set. Each call creates its own MediaPlayer for soundResId, released when the sound ends.
     */
    public static final void playSound(int soundResId, Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("enableSound", true)) {
            // A new player on each call lets sounds overlap, and each player holds its own
            // resources until it is released.
            MediaPlayer player = MediaPlayer.create(context, soundResId);
            // Releasing on completion frees each player's resources once its sound ends; without
            // it, every call would leave a player alive.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    /**
     * Shows the held interstitial over the given activity, or does nothing if none is held. Only
     * the callback in loadInterstitialAd supplies the ad this needs.
     */
    public static final void showInterstitialAd(FragmentActivity requireActivity) {
        InterstitialAd ad = AdManager.interstitialAd;
        if (ad != null) {
            // The field is not cleared after showing. It keeps this ad, so reloadInterstitialAd
            // still sees a non-null value and will request a new one.
            ad.show(requireActivity);
            // Logged right after show is called, not when the ad appears. The actual shown event
            // comes through a full-screen callback, if one was attached.
            Log.d("WelcomeFragment", "interstitil ad showed full screen loaded");
        }
    }
}
