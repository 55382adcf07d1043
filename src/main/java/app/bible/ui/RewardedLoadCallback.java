package app.bible.ui;

import android.util.Log;

/**
 * Load callback for the rewarded interstitial ad. On failure it only logs, so any ad stored
 * earlier stays in place.
 */
public final class RewardedLoadCallback extends b.d.b.b.a.h0.b_2 {

    @Override
    public void a(b.d.b.b.a.l addError) {
        Log.d("WelcomeFragment", addError.b);
    }

    @Override
    public void b(Object o) {
        b.d.b.b.a.h0.a rewardedInterstitialAd = (b.d.b.b.a.h0.a) o;
        AdManager.rewardedInterstitialAd = rewardedInterstitialAd;
        Log.d("WelcomeFragment", "rewarded Intersitial was loaded");
        b.d.b.b.a.h0.a loadedAd = AdManager.rewardedInterstitialAd;
        if (loadedAd != null) {
            loadedAd.b(new InterstitialCallback());
        }
    }
}
