package app.bible.ui;

import android.util.Log;

/**
 * These full-screen callbacks only log. No ad field is cleared or reloaded from here.
 */
public final class InterstitialCallback extends b.d.b.b.a.k {

    @Override
    public void a() {
        Log.d("WelcomeFragment", "Ad dismissed fullscreen content.");
    }

    @Override
    public void b(b.d.b.b.a.a adError) {
        Log.d("WelcomeFragment", "Ad showed failed to show");
    }

    @Override
    public void c() {
        Log.d("WelcomeFragment", "Ad showed full screen content");
    }
}
