/*
 * Plays the Rookie quiz through MainActivity. startQuiz opens the level chooser from the Welcome
 * menu and taps the only level. play then answers all ten questions with a chosen split of right,
 * wrong and passed answers and reads the Score screen. Sounds are captured with recordSounds,
 * whose returned lambda lists the raw resources started after it was called. One test turns the
 * sound switch off before playing and checks that no sound starts; another checks the way back
 * from Score to the level chooser and then Welcome.
 */
package com.obtarel.twibible

import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtarel.twibible.AppScreens.app
import com.obtarel.twibible.AppScreens.destination
import com.obtarel.twibible.AppScreens.idle
import com.obtarel.twibible.AppScreens.launch
import com.obtarel.twibible.AppScreens.menu
import com.obtarel.twibible.AppScreens.recordSounds
import com.obtarel.twibible.AppScreens.tapRow
import com.obtarel.twibible.AppScreens.waitForRows
import com.obtarel.twibible.AppScreens.waitForScreen
import com.obtarel.twibible.Quiz.LevelChooserFragment
import com.obtarel.twibible.Quiz.QuestionFragment
import com.obtarel.twibible.Quiz.ScoreFragment
import com.obtarel.twibible.Quiz.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuizTest {
    /** The right choice of each Rookie question, 1 to 4. */
    private val answers = listOf(2, 1, 3, 4, 1, 2, 3, 4, 1, 2)
    /**
     * Indexed by answer minus one, so an answer from 1 to 4 picks the matching button.
     */
    private val choices = listOf(R.id.choice_1, R.id.choice_2, R.id.choice_3, R.id.choice_4)

    /** From the Welcome menu to the first question; [onLevels] runs on the level chooser. */
    private fun startQuiz(onLevels: (MainActivity) -> Unit = {}): MainActivity {
        // Sets the media shadows' info provider and listener before any screen can create a
        // player.
        recordSounds()
        val activity = launch()
        waitForScreen(activity, WelcomeFragment::class.java)
        menu(activity, R.id.quiz)
        val levels = waitForScreen(activity, LevelChooserFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("Rookie"), waitForRows(levels, 1))
        // Runs while the level chooser is showing and before the level is tapped, so any setting
        // changed here applies to the whole quiz.
        onLevels(activity)
        tapRow(levels, 0)
        return activity
    }

    /** Answers right [right] times, wrong [wrong] times and passes the rest of the ten questions. */
    private fun play(activity: MainActivity, right: Int, wrong: Int): View {
        val view = waitForScreen(activity, QuestionFragment::class.java).requireView()
        assertEquals("Who built the ark?", view.findViewById<TextView>(R.id.tv_question).text)
        // Questions come in order. Before each click the progress label reads the index plus one,
        // out of ten.
        answers.forEachIndexed { index, answer ->
            assertEquals("${index + 1}/10", view.findViewById<TextView>(R.id.tv_progress).text)
            when {
                // A right answer: answer 2 clicks choices[1], the second button.
                index < right -> view.findViewById<Button>(choices[answer - 1]).performClick()
                // A wrong answer: answer % 4 picks the next button round. Answer 2 clicks the
                // third button and answer 4 wraps to the first, so it never hits the right one.
                index < right + wrong -> view.findViewById<Button>(choices[answer % 4]).performClick()
                else -> view.findViewById<Button>(R.id.btn_pass).performClick()
            }
        }
        // Lets the navigation from the last click run before waiting for the Score screen.
        idle()
        return waitForScreen(activity, ScoreFragment::class.java).requireView()
    }

    /**
     * Returns the correct, incorrect and unattempted counts, then the result bar's progress, all
     * as strings.
     */
    private fun counts(score: View) = listOf(R.id.tv_correct, R.id.tv_incorrect, R.id.tv_unattempted)
        .map { score.findViewById<TextView>(it).text.toString() } + score.findViewById<ProgressBar>(R.id.progress_bar_result).progress.toString()

    @Test
    fun tenAnswersLeadToTheScoreWithItsSound() {
        val activity = startQuiz()
        // A fresh recorder, so only sounds started from here on are counted.
        val played = recordSounds()
        // Eight right, one wrong and the last passed gives 8, 1 and 1, with progress 80.
        assertEquals(listOf("8", "1", "1", "80"), counts(play(activity, right = 8, wrong = 1)))
        assertEquals(listOf(R.raw.applause), played())

        waitForScreen(activity, ScoreFragment::class.java).requireView().findViewById<View>(R.id.btn_play_again).performClick()
        // A score of 70 brings the disappointed sound where 80 brought applause; the list still
        // holds the applause from the first round.
        assertEquals(listOf("7", "2", "1", "70"), counts(play(activity, right = 7, wrong = 2)))
        assertEquals(listOf(R.raw.applause, R.raw.disappointed), played())
    }

    @Test
    fun newQuizAndExitLeadBackToTheLevels() {
        val activity = startQuiz()
        // Passing all ten questions gives a zero score, and New quiz must lead back to the level
        // chooser.
        play(activity, right = 0, wrong = 0).findViewById<View>(R.id.btn_new_quiz).performClick()
        idle()
        assertEquals(R.id.levelChooserFragment, destination(activity))
        val levels = waitForScreen(activity, LevelChooserFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        tapRow(levels, waitForRows(levels, 1).indexOf("Rookie"))
        val score = play(activity, right = 10, wrong = 0)
        // words reads the visible TextViews beside the Score controls, so Exit must be shown as a
        // label.
        assertTrue(AppScreens.words(score).toString(), "Exit" in AppScreens.words(score))
        score.findViewById<View>(R.id.iv_exit).performClick()
        idle()
        assertEquals(R.id.levelChooserFragment, destination(activity))
        // Back from the level chooser reaches Welcome, the screen the quiz menu was opened from.
        activity.onBackPressed()
        idle()
        assertEquals(R.id.welcomeFragment, destination(activity))
    }

    @Test
    fun theSettingsScreenTurnsTheSoundOff() {
        val activity = startQuiz { levelChooser ->
            menu(levelChooser, R.id.action_settings)
            // Settings is opened by an activity intent, not by navigation, so the test builds that
            // activity from the intent.
            val settingsIntent = shadowOf(app).nextStartedActivity
            assertEquals(Settings::class.java.name, settingsIntent.component!!.className)
            val settings = Robolectric.buildActivity(Settings::class.java, settingsIntent).setup().get()
            val sound = settings.findViewById<Switch>(R.id.sound_switch)
            assertTrue(sound.isChecked)
            // The switch starts on, and one click writes false to enableSound in the default
            // preferences.
            sound.performClick()
            @Suppress("DEPRECATION")
            assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("enableSound", true))
        }
        val played = recordSounds()
        play(activity, right = 9, wrong = 0)
        // With enableSound false, a round of nine right answers starts no sound.
        assertEquals(emptyList<Int>(), played())
    }
}
