/* Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    /** Answers a load later on the main looper with an ad that has no content. */
    public static <AdT> void answerLater(AdLoadCallback<AdT> callback, AdT ad) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }
}
