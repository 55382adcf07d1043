/*
 * Load callback for the rewarded interstitial ad that AdManager.load requests. A successful load
 * stores the ad in AdManager's shared static field and attaches a logging InterstitialCallback. A
 * failed load only logs, which leaves any earlier ad in place.
 */
package app.bible.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public final class RewardedLoadCallback extends RewardedInterstitialAdLoadCallback {

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.d("WelcomeFragment", adError.getMessage());
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        AdManager.rewardedInterstitialAd = rewardedInterstitialAd;
        Log.d("WelcomeFragment", "rewarded Intersitial was loaded");
        RewardedInterstitialAd loadedAd = AdManager.rewardedInterstitialAd;
        if (loadedAd != null) {
            loadedAd.setFullScreenContentCallback(new InterstitialCallback());
        }
    }
}
