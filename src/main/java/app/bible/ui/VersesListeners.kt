/*
 * Listeners and helpers behind the Verses screen's controls: sharing, copying, reading aloud,
 * bookmarking and moving between chapters, plus the answers to the rate prompt. The back, next and
 * picker listeners all go through showChapter. showChapter checks the requested chapter against
 * VersesFragment.getChapterCount, updates the fragment's chapter and header, then loads that
 * chapter's verses into the adapter. Database work takes the DAO from BibleApplication and runs in
 * the fragment's lifecycleScope, so it is cancelled when the fragment is destroyed.
 */
package app.bible.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.bible.ui.common.VerseAdapter
import app.bible.ui.databinding.FragmentVersesBinding
import app.data.Bookmark
import com.obtarel.twibible.BibleApplication
import com.obtarel.twibible.R
import com.obtarel.twibible.VersesFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.util.Locale

/** The Verses screen's buttons and dialog answers. */
class ShareListener(private val fragment: Fragment, private val text: String) : View.OnClickListener {
    override fun onClick(v: View) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // createChooser shows the app picker on every share rather than sending straight to a
        // saved default app.
        fragment.startActivity(Intent.createChooser(send, null))
    }
}

/** The "Share app" menu item of the Books, Chapters and Verses screens: sends the app's store link. */
fun shareApp(fragment: Fragment) {
    val shareText = " download my Bible App using this link \nhttps://play.google.com/store/apps/details?id=com.example.twibible"
    val shareIntent = Intent(Intent.ACTION_SEND)
        .setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.whatsapp))
        .putExtra(Intent.EXTRA_TEXT, shareText)
    // Starting the intent only when an activity resolves it avoids
    // ActivityNotFoundException when no app can receive text/plain.
    if (fragment.activity?.packageManager?.resolveActivity(shareIntent, 0) != null) {
        fragment.startActivity(shareIntent)
    }
}

class CopyListener(private val fragment: Fragment, private val text: String) : View.OnClickListener {
    override fun onClick(v: View) {
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is labelled "verse" and replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("verse", text))
        Toast.makeText(fragment.requireContext(), R.string.copied, Toast.LENGTH_SHORT).show()
    }
}

class AudioListener(private val fragment: VersesFragment, private val text: String?) : View.OnClickListener {
    override fun onClick(v: View) {
        // QUEUE_FLUSH drops any speech still queued or playing, so repeated taps restart the verse
        // instead of stacking it; "verse" is the utterance id.
        fragment.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "verse")
    }
}

class TtsInitListener(private val fragment: VersesFragment) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        // On any status other than SUCCESS, no language is set.
        if (status == TextToSpeech.SUCCESS) fragment.textToSpeech.language = Locale.ENGLISH
    }
}

/** Stores the verse as a bookmark dated today (year-month-day, which sorts newest first). */
class BookmarkListener(
    private val fragment: VersesFragment, private val chapter: Int, private val verse: Int, private val text: String?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val dao = (fragment.requireActivity().application as BibleApplication).database.bibleDao()
        val bookmark = Bookmark(0, fragment.realName, chapter, verse, text, LocalDate.now().toString())
        // The insert runs in lifecycleScope, so the toast below appears before it finishes,
        // whether or not it succeeds.
        fragment.lifecycleScope.launch { dao.insertBookmark(bookmark) }
        Toast.makeText(fragment.requireContext(), R.string.bookmarked, Toast.LENGTH_SHORT).show()
    }
}

/** Shows another chapter of the same book on the Verses screen, if it lies in 1..getChapterCount(). */
fun showChapter(fragment: VersesFragment, header: TextView, adapter: VerseAdapter, chapter: Int) {
    // With 50 chapters, Back from chapter 1 asks for 0 and Next from 50 asks for 51; both return
    // here and leave the chapter, header and list unchanged.
    if (chapter !in 1..fragment.getChapterCount()) return
    fragment.chapter = chapter
    header.text = "${fragment.realName} :$chapter"
    val dao = (fragment.requireActivity().application as BibleApplication).database.bibleDao()
    // first() takes a single emission of the flow, so the list is a snapshot that does not follow
    // later changes to the table.
    fragment.lifecycleScope.launch { adapter.submitList(dao.getChapterVerses(fragment.bookId, chapter).first()) }
}

class BackListener(
    private val fragment: VersesFragment, private val binding: FragmentVersesBinding, private val adapter: VerseAdapter
) : View.OnClickListener {
    override fun onClick(v: View) = showChapter(fragment, binding.chapterTextView, adapter, fragment.chapter - 1)
}

class NextListener(
    private val fragment: VersesFragment, private val binding: FragmentVersesBinding, private val adapter: VerseAdapter
) : View.OnClickListener {
    override fun onClick(v: View) = showChapter(fragment, binding.chapterTextView, adapter, fragment.chapter + 1)
}

/** Offers the chapters 1..getChapterCount(); the one picked is shown. */
class ChapterPickerListener(private val fragment: VersesFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Item i of the dialog holds the text of i + 1, so with 3 chapters the items read 1, 2, 3.
        val chapters = Array(fragment.getChapterCount()) { (it + 1).toString() }
        AlertDialog.Builder(fragment.requireContext()).setItems(chapters) { _, which ->
            val view = fragment.requireView()
            val recycler = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
            // which is zero-based, so the first item shows chapter 1; the cast needs the
            // recycler's adapter to be a VerseAdapter.
            showChapter(fragment, view.findViewById(R.id.chapter_text_view), recycler.adapter as VerseAdapter, which + 1)
        }.show()
    }
}

/** OK on the rate prompt: never ask again, and open the store page. */
class RateAppListener(
    private val fragment: Fragment, private val preferences: SharedPreferences, private val rateApp: Intent
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // apply updates the preferences in memory at once and writes to disk in the background, so
        // the store page opens without waiting.
        preferences.edit().putBoolean("rateApp", false).apply()
        fragment.startActivity(rateApp)
    }
}

/**
 * The listener keeps no state, so one instance serves every rate prompt; it writes no preference,
 * which leaves "rateApp" as it was.
 */
object ReminderListeners {
    /** "Remind me" on the rate prompt: close it, ask again next time. */
    @JvmField
    val remindMe = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}
