package com.obtarel.twibible

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.LocalDate

/** Drives the app as a user does: MainActivity, its screens, taps and menu items. */
object AppScreens {
    val app: BibleApplication get() = RuntimeEnvironment.getApplication() as BibleApplication

    /** Opens the app with today's verse set to [verseOfTheDay] and, unless asked, no rate prompt. */
    fun launch(verseOfTheDay: Int? = 26137, ratePrompt: Boolean = false): MainActivity {
        verseOfTheDay?.let {
            prefs("com.obtarel.siswatibible").edit().putString("day", LocalDate.now().toString()).putInt("verseNo", it).commit()
        }
        prefs("com.example.goodnewbible").edit().putBoolean("rateApp", ratePrompt).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [check] holds; Room answers on its own threads. */
    fun <T> waitFor(what: String, check: () -> T?): T {
        repeat(300) {
            idle()
            runCatching(check).getOrNull()?.takeIf { it != false }?.let { return it }
            Thread.sleep(10)
        }
        fail("Timed out waiting for $what")
        throw IllegalStateException()
    }

    fun screen(activity: FragmentActivity): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    fun destination(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination!!.id

    fun <F : Fragment> waitForScreen(activity: FragmentActivity, type: Class<F>): F =
        waitFor(type.simpleName) { type.cast(screen(activity).takeIf { type.isInstance(it) && it.view != null }) }

    /** The coroutines [screen] still runs, in its own scope and in its view's. */
    fun running(screen: Fragment) = listOf(screen.lifecycleScope, screen.viewLifecycleOwner.lifecycleScope)
        .sumOf { scope -> scope.coroutineContext[Job]!!.children.count { it.isActive } }

    fun rows(recycler: RecyclerView): List<String> {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 4000)
        return (0 until recycler.childCount).map { texts(recycler.getChildAt(it)) }
    }

    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).map { texts(view.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" ")
        else -> ""
    }

    /** The texts of [group]'s own TextViews that show, in layout order: the words beside its controls. */
    fun words(group: View) = (group as ViewGroup).children.filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList()

    /** Waits for the list to show [count] rows and returns them. */
    fun waitForRows(recycler: RecyclerView, count: Int) =
        waitFor("$count rows") { rows(recycler).takeIf { it.size == count } }

    fun tapRow(recycler: RecyclerView, position: Int) {
        rows(recycler)
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Old Testament, the book in [bookRow], then [chapter]: the Verses screen. */
    fun openChapter(activity: FragmentActivity, bookRow: Int, chapter: Int): VersesFragment {
        waitForScreen(activity, WelcomeFragment::class.java).requireView()
            .findViewById<View>(R.id.oldTestament).performClick()
        val books = waitForScreen(activity, BooksFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("books") { rows(books).size > bookRow }
        tapRow(books, bookRow)
        val chapters = waitForScreen(activity, ChaptersFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        tapRow(chapters, waitFor("chapter $chapter") { rows(chapters).indexOf("$chapter").takeIf { it >= 0 } })
        return waitForScreen(activity, VersesFragment::class.java)
    }

    /** Gives the raw sounds the app has started from now on, by resource id. */
    fun recordSounds(): () -> List<Int> {
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        return { players.filter { it.state == ShadowMediaPlayer.State.STARTED }.map { it.sourceResId } }
    }

    fun menu(activity: Activity, id: Int) {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id))
        idle()
    }
}
