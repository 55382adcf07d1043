/*
 * Full-screen callback that only logs each of three events under one tag: dismissed, failed to
 * show and shown. It changes no ad state, so nothing is cleared or reloaded when an ad is
 * dismissed.
 */
package app.bible.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("WelcomeFragment", "Ad dismissed fullscreen content.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("WelcomeFragment", "Ad showed failed to show");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("WelcomeFragment", "Ad showed full screen content");
    }
}
