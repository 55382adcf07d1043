/*
 * Drives the Verses screen for Gyenesis chapters 1 and 2. Tapping a verse shows the bottom bar,
 * whose Share, Copy, Listen and Bookmark act on that verse; Back, Next and the chapter picker move
 * within the book. The rate prompt either waits or opens the store, and the option menu items open
 * links, switch themes by restarting the activity, and navigate. Intents are read through started,
 * which takes the next started activity from the shadow application each time, so every read uses
 * up one intent.
 */
package com.obtarel.twibible

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtarel.twibible.AppScreens.app
import com.obtarel.twibible.AppScreens.destination
import com.obtarel.twibible.AppScreens.idle
import com.obtarel.twibible.AppScreens.launch
import com.obtarel.twibible.AppScreens.menu
import com.obtarel.twibible.AppScreens.openChapter
import com.obtarel.twibible.AppScreens.prefs
import com.obtarel.twibible.AppScreens.tapRow
import com.obtarel.twibible.AppScreens.waitFor
import com.obtarel.twibible.AppScreens.waitForRows
import com.obtarel.twibible.AppScreens.words
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class VersesScreenTest {
    /**
     * A getter, so each use pops a new intent; reading it twice in one check would compare two
     * different intents.
     */
    private val started get() = shadowOf(app).nextStartedActivity

    @Test
    fun aTappedVerseCanBeSharedCopiedHeardAndBookmarked() {
        val activity = launch()
        val view = openChapter(activity, bookRow = 0, chapter = 1).requireView()
        val verses = view.findViewById<RecyclerView>(R.id.recycler_view)
        val bar = view.findViewById<View>(R.id.bottom_layout)
        // The action bar stays hidden until a verse is selected.
        assertEquals(View.GONE, bar.visibility)
        val row = waitForRows(verses, 3).indexOfFirst { it.startsWith("3 ") }
        tapRow(verses, row)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(listOf("Share", "Copy", "Listen", "Bookmark"), words(bar))
        // The book, a colon, then chapter:verse, with the text on its own line. Both share and
        // copy begin with this.
        val expected = "Gyenesis: 1:3 \nAnd God said, Let there be light: and there was light.\n"

        view.findViewById<View>(R.id.share).performClick()
        // The click starts a chooser, so the send intent is carried in its EXTRA_INTENT.
        val share = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(expected))

        view.findViewById<View>(R.id.copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.startsWith(expected))

        view.findViewById<View>(R.id.audio).performClick()
        // Listen speaks only the verse text, without the reference.
        assertEquals("And God said, Let there be light: and there was light.",
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)

        view.findViewById<View>(R.id.bookmark).performClick()
        val bookmark = waitFor("bookmark") { runBlocking { app.database.bibleDao().getBookmarks().first().singleOrNull() } }
        // The bookmark stores the book, chapter, verse and today's date.
        assertEquals(listOf("Gyenesis", 1, 3, LocalDate.now().toString()),
            listOf(bookmark.book, bookmark.chapter, bookmark.verse, bookmark.date))

        // Tapping the selected verse again deselects it and hides the bar.
        tapRow(verses, row)
        assertEquals(View.GONE, bar.visibility)

        // Leaves chapter 1 with a verse selected. In chapter 2 a single tap must still show the
        // bar, not hide it as a second tap would.
        tapRow(verses, row)
        activity.onBackPressed()
        val chapters = AppScreens.waitForScreen(activity, ChaptersFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        tapRow(chapters, waitForRows(chapters, 2).indexOf("2"))
        val next = AppScreens.waitForScreen(activity, VersesFragment::class.java).requireView()
        // lastIndex picks the last of chapter 2's two rows.
        tapRow(next.findViewById(R.id.recycler_view), waitForRows(next.findViewById(R.id.recycler_view), 2).lastIndex)
        assertEquals(View.VISIBLE, next.findViewById<View>(R.id.bottom_layout).visibility)
    }

    @Test
    fun backNextAndThePickerChangeTheChapterWithinTheBook() {
        val activity = launch()
        val view = openChapter(activity, bookRow = 0, chapter = 1).requireView()
        val header = view.findViewById<TextView>(R.id.chapter_text_view)
        val verses = view.findViewById<RecyclerView>(R.id.recycler_view)
        waitForRows(verses, 3)
        // words lists the visible labels of the header row in layout order.
        assertEquals(listOf("Back", "Gyenesis :1", "TWI", "Next"), words(view.findViewById(R.id.linearLayout)))
        val colours = listOf(R.id.back_button, R.id.next_button).map { (view.findViewById<ImageView>(it).drawable as GradientDrawable).color!!.defaultColor }
        // The fill colours of Back and Next differ while chapter 1 is shown.
        assertNotEquals(colours[0], colours[1])
        // Back on chapter 1, the first in the book, stays on chapter 1.
        view.findViewById<View>(R.id.back_button).performClick()
        assertEquals("Gyenesis :1", header.text)
        view.findViewById<View>(R.id.next_button).performClick()
        assertEquals("Gyenesis :2", header.text)
        assertTrue(waitForRows(verses, 2).any { it.startsWith("1 Thus the heavens") })

        header.performClick()
        val picker = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The picker offers 50 entries, though the sample data holds only two chapters of this
        // book.
        assertEquals(50, picker.listView.adapter.count)
        // Choosing position 0 goes to chapter 1.
        picker.listView.performItemClick(null, 0, 0)
        idle()
        assertEquals("Gyenesis :1", header.text)
        waitForRows(verses, 3)
    }

    @Test
    fun theRatePromptOpensTheStoreOnceOrWaits() {
        val activity = launch(ratePrompt = true)
        openChapter(activity, bookRow = 0, chapter = 1)
        val later = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The negative button closes the prompt and leaves rateApp true, so the prompt shows again
        // on the next visit.
        later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(later.isShowing)
        assertTrue(prefs("com.example.goodnewbible").getBoolean("rateApp", true))

        activity.onBackPressed()
        idle()
        AppScreens.waitForScreen(activity, ChaptersFragment::class.java).requireView()
            .findViewById<RecyclerView>(R.id.recyclerView).let { tapRow(it, waitForRows(it, 2).indexOf("1")) }
        AppScreens.waitForScreen(activity, VersesFragment::class.java)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(prefs("com.example.goodnewbible").getBoolean("rateApp", true))
        // Takes started intents until it finds an ACTION_VIEW. Running out of intents breaks the
        // loop and reaches the failure below.
        while (true) {
            val intent = started ?: break
            if (intent.action == Intent.ACTION_VIEW) {
                assertTrue(intent.dataString!!.contains("play.google.com/store/apps/details"))
                return
            }
        }
        throw AssertionError("The store page was not opened")
    }

    @Test
    fun optionMenusOpenLinksSwitchThemesAndNavigate() {
        val activity = launch()
        AppScreens.waitForScreen(activity, WelcomeFragment::class.java)
        // Each pair is a menu item and a piece of the link it must open.
        for ((item, link) in listOf(R.id.sidemenu to "facebook.com", R.id.rate_app to "details?id=", R.id.more_apps to "store/search")) {
            menu(activity, item)
            assertTrue(started.dataString!!.contains(link))
        }
        menu(activity, R.id.black)
        // A theme item finishes the activity and starts MainActivity again, so the new theme is
        // checked on a fresh launch.
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // A fresh launch picks up the black theme: a black background and light text on the verse
        // card.
        val dark = AppScreens.waitForScreen(launch(), WelcomeFragment::class.java)
        assertEquals(app.getColor(R.color.black), (dark.requireView().background as ColorDrawable).color)
        val card = dark.requireView().findViewById<RecyclerView>(R.id.recyclerView).also { waitForRows(it, 1) }.getChildAt(0)
        assertEquals(app.getColor(R.color.light_text), (card as TextView).currentTextColor)

        // Brown is chosen from the dark activity, and its effect is checked on the next launch.
        menu(dark.requireActivity(), R.id.Brown)
        val brown = AppScreens.waitForScreen(launch(), WelcomeFragment::class.java).requireView()
        assertEquals(app.getColor(R.color.brown), (brown.background as ColorDrawable).color)

        for ((item, screen) in listOf(R.id.search to R.id.toSearchFragment, R.id.bookmarks to R.id.bookmarkFragment,
                R.id.quiz to R.id.levelChooserFragment)) {
            // A fresh activity for each item, so every check starts from Welcome.
            val activity3 = launch()
            AppScreens.waitForScreen(activity3, WelcomeFragment::class.java)
            menu(activity3, item)
            // Compares the navigation destination id. Search leads to toSearchFragment.
            assertEquals(screen, destination(activity3))
        }
    }
}
