/*
 * Checks reading through MainActivity: the Welcome screen's testament buttons and verse of the
 * day, a verse picked and stored for a new day, the book, chapter and verse lists, and the share
 * option on the Books and Chapters screens. launch seeds today's verse number in preferences
 * unless it is given null, in which case the app chooses one itself. One test also counts the
 * coroutines each screen runs after back navigation, to show that a returning screen collects its
 * list only once.
 */
package com.obtarel.twibible

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bible.ui.reference
import com.obtarel.twibible.AppScreens.app
import com.obtarel.twibible.AppScreens.launch
import com.obtarel.twibible.AppScreens.menu
import com.obtarel.twibible.AppScreens.prefs
import com.obtarel.twibible.AppScreens.running
import com.obtarel.twibible.AppScreens.tapRow
import com.obtarel.twibible.AppScreens.waitForRows
import com.obtarel.twibible.AppScreens.waitForScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ReadingTest {
    @Test
    fun startShowsTheTestamentsAndTheVerseOfTheDay() {
        // Verse id 26137 is shown as Yohane 3:16.
        val activity = launch(verseOfTheDay = 26137)
        val welcome = waitForScreen(activity, WelcomeFragment::class.java).requireView()
        assertEquals("Apam Foforo", welcome.findViewById<Button>(R.id.newTestament).text)
        assertEquals("Apam Dedaw", welcome.findViewById<Button>(R.id.oldTestament).text)
        val verse = waitForRows(welcome.findViewById(R.id.recyclerView), 1).single()
        assertTrue(verse, verse.startsWith("Yohane 3:16\nFor God so loved the world"))
    }

    @Test
    fun aNewDayPicksStoresAndShowsAVerse() {
        // Null leaves no stored day, so the app must choose a verse and store today's date with
        // its id.
        val activity = launch(verseOfTheDay = null)
        val stored = prefs("com.obtarel.siswatibible")
        assertEquals(LocalDate.now().toString(), stored.getString("day", ""))
        // Reads the stored id back through the DAO; single() asserts that it names exactly one
        // verse.
        val verse = runBlocking { app.database.bibleDao().getVerseById(stored.getInt("verseNo", 0)).first().single() }
        val welcome = waitForScreen(activity, WelcomeFragment::class.java).requireView()
        // The row shows the reference and the verse text on separate lines.
        assertEquals("${reference(verse)}\n${verse.text}", waitForRows(welcome.findViewById(R.id.recyclerView), 1).single())
    }

    @Test
    fun testamentsListTheirBooksAndABookItsChaptersAndVerses() {
        val activity = launch()
        waitForScreen(activity, WelcomeFragment::class.java).requireView()
            .findViewById<Button>(R.id.newTestament).performClick()
        val newBooks = waitForScreen(activity, BooksFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Sorted because the New Testament order is not asserted. The Old Testament list below
        // keeps its shown order.
        assertEquals(listOf("1 Yohane", "Filipifo\u0254", "Mateo", "Romafo\u0254", "Yakobo", "Yohane"), waitForRows(newBooks, 6).sorted())
        activity.onBackPressed()
        waitForScreen(activity, WelcomeFragment::class.java).requireView()
            .findViewById<Button>(R.id.oldTestament).performClick()
        val oldBooks = waitForScreen(activity, BooksFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Gyenesis", "Eksod\u0254s", "Deuteronomium", "Yosua", "Nnwom", "Mmebus\u025bm", "Yesaia", "Yeremia", "Nahum"),
            waitForRows(oldBooks, 9))
        // Row 0 is Gyenesis, which has chapters 1 and 2 in the sample data.
        tapRow(oldBooks, 0)
        val chapters = waitForScreen(activity, ChaptersFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("1", "2"), waitForRows(chapters, 2).sorted())
        // Finds chapter 1 by its text, not by its position.
        tapRow(chapters, waitForRows(chapters, 2).indexOf("1"))
        val verses = waitForScreen(activity, VersesFragment::class.java).requireView()
        assertEquals("Gyenesis :1", verses.findViewById<TextView>(R.id.chapter_text_view).text)
        val rows = waitForRows(verses.findViewById(R.id.recycler_view), 3).sorted()
        assertTrue(rows.toString(), rows[0].startsWith("1 In the beginning God created"))

        // Each screen shown again collects its list once, not once more for each earlier view
        menu(activity, R.id.search)
        // Back from Search recreates the Verses view. running counts the active child jobs in both
        // the fragment scope and the view scope, so 1 means only one collector is left running.
        activity.onBackPressed()
        assertEquals(1, running(waitForScreen(activity, VersesFragment::class.java)))
        activity.onBackPressed()
        waitForScreen(activity, ChaptersFragment::class.java)
        activity.onBackPressed()
        assertEquals(1, running(waitForScreen(activity, BooksFragment::class.java)))
        activity.onBackPressed()
        assertEquals(1, running(waitForScreen(activity, WelcomeFragment::class.java)))
    }

    @Test
    fun booksAndChaptersShareTheAppsLink() {
        // A fake share target, so an ACTION_SEND text intent resolves to an activity under
        // Robolectric.
        val target = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "share.target"; name = "Share" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), target)
        val activity = launch()
        waitForScreen(activity, WelcomeFragment::class.java).requireView()
            .findViewById<Button>(R.id.oldTestament).performClick()
        val books = waitForScreen(activity, BooksFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        menu(activity, R.id.share_option)
        // Taken before moving on, because each nextStartedActivity call removes the intent it
        // returns.
        val fromBooks = shadowOf(app).nextStartedActivity
        tapRow(books, waitForRows(books, 9).indexOf("Gyenesis"))
        waitForScreen(activity, ChaptersFragment::class.java)
        menu(activity, R.id.share_option)
        for (shared in listOf(fromBooks, shadowOf(app).nextStartedActivity)) {
            // Both shares use the same action, the same subject string resource and the same link
            // text.
            assertEquals(listOf(Intent.ACTION_SEND, app.getString(R.string.whatsapp)), listOf(shared.action, shared.getStringExtra(Intent.EXTRA_SUBJECT)))
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("download my Bible App"))
        }
    }
}
