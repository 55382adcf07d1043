/*
 * Tests bookmarks and search end to end through MainActivity, using AppScreens helpers to tap
 * through real screens and waiting on Room, which answers on its own threads. One test seeds a
 * bookmark straight through the DAO, adds a second from the Verses screen, then checks the list
 * order and that a tap deletes a row. The other searches for a phrase and follows a result into
 * its chapter.
 */
package com.obtarel.twibible

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.Bookmark
import com.obtarel.twibible.AppScreens.app
import com.obtarel.twibible.AppScreens.launch
import com.obtarel.twibible.AppScreens.menu
import com.obtarel.twibible.AppScreens.openChapter
import com.obtarel.twibible.AppScreens.tapRow
import com.obtarel.twibible.AppScreens.waitFor
import com.obtarel.twibible.AppScreens.waitForRows
import com.obtarel.twibible.AppScreens.waitForScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarksAndSearchTest {
    @Test
    fun aBookmarkedVerseIsListedNewestFirstAndATapRemovesIt() {
        // The bookmark is seeded before launch with an early date, so the one made below sorts
        // ahead of it.
        runBlocking { app.database.bibleDao().insertBookmark(Bookmark(0, "Yohane", 3, 16, "For God so loved", "2020-01-01")) }
        val activity = launch()
        val view = openChapter(activity, bookRow = 0, chapter = 1).requireView()
        val verses = view.findViewById<RecyclerView>(R.id.recycler_view)
        // Finds the row for verse 3 by its text rather than relying on row order.
        tapRow(verses, waitForRows(verses, 3).indexOfFirst { it.startsWith("3 ") })
        view.findViewById<View>(R.id.bookmark).performClick()
        // Polls the DAO until the second bookmark lands, because the write has not finished when
        // the click returns.
        waitFor("bookmark") { runBlocking { app.database.bibleDao().getBookmarks().first().size == 2 } }

        menu(activity, R.id.bookmarks)
        val list = waitForScreen(activity, BookmarkFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val rows = waitForRows(list, 2)
        assertTrue(rows[0], rows[0].startsWith("Gyenesis-1:3 3 And God said"))
        assertTrue(rows[1], rows[1].startsWith("Yohane-3:16 16 For God so loved"))
        // Tapping a bookmark row deletes it, leaving only the seeded one.
        tapRow(list, 0)
        assertTrue(waitForRows(list, 1).single().startsWith("Yohane-3:16"))
    }

    @Test
    fun aSearchListsTheMatchingVersesAndATapOpensTheChapter() {
        val activity = launch()
        waitForScreen(activity, WelcomeFragment::class.java)
        menu(activity, R.id.search)
        val search = waitForScreen(activity, SearchFragment::class.java).requireView()
        search.findViewById<EditText>(R.id.search_text).setText("In the beginning")
        search.findViewById<View>(R.id.search_but).performClick()
        val results = search.findViewById<RecyclerView>(R.id.recycler_view)
        val rows = waitForRows(results, 2)
        // The two matches are Gyenesis 1:1 and Yohane 1:1, in that order.
        assertTrue(rows.toString(), rows[0].startsWith("Gyenesis 1:1  In the beginning God created"))
        assertTrue(rows.toString(), rows[1].startsWith("Yohane 1:1  In the beginning was the Word"))
        tapRow(results, rows.indexOfFirst { it.startsWith("Yohane") })
        val verses = waitForScreen(activity, VersesFragment::class.java).requireView()
        // The tapped result opens Yohane on the Verses screen at chapter 1.
        assertEquals("Yohane :1", verses.findViewById<TextView>(R.id.chapter_text_view).text)
        // Sorted so the first row is verse 1 whatever order the list shows.
        assertTrue(waitForRows(verses.findViewById(R.id.recycler_view), 3).sorted()[0].startsWith("1 In the beginning was the Word"))
    }
}
