/*
 * Runs one quiz round. It reads the question lines of the chosen level from assets, shows them one
 * at a time with four choice buttons and a pass button, and counts right and wrong answers. show
 * draws the question at current. next moves current forward and, once past the last question,
 * navigates to the score screen with the counts.
 */
package com.obtarel.twibible.Quiz

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.bible.core.quiz.QuizState
import com.obtarel.twibible.R

/**
 * The ten questions of the level in QuizState.levelName (assets/quiz/<level>.txt, one per line:
 * question|choice 1|choice 2|choice 3|choice 4|number of the right choice). Each is answered or
 * passed over; after the tenth the score screen gets the right answers and the questions passed over.
 */
class QuestionFragment : Fragment(R.layout.fragment_question) {
    /**
     * Each item is one split line: index 0 is the question, 1 to 4 are the choices and 5 is the
     * number of the right choice.
     */
    private lateinit var questions: List<List<String>>
    private var current = 0
    private var right = 0
    private var wrong = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null QuizState.levelName turns the path into quiz/null.txt, and a missing asset makes
        // open throw; fewer than ten non-blank lines give a shorter round.
        questions = requireContext().assets.open("quiz/${QuizState.levelName}.txt").bufferedReader()
            .use { it.readLines() }.filter { it.isNotBlank() }.map { it.split("|") }.take(QUESTIONS)
        val choices = CHOICE_IDS.map { view.findViewById<Button>(it) }
        choices.forEachIndexed { index, button ->
            button.setOnClickListener {
                // A tap on choice_3 has index 2, so it counts as right only if field 5 trims to 3;
                // a line with fewer than six fields, or a non-number there, throws.
                if (questions[current][5].trim().toInt() == index + 1) right++ else wrong++
                next(view)
            }
        }
        view.findViewById<Button>(R.id.btn_pass).setOnClickListener { next(view) }
        // The file must hold at least one non-blank line, or questions[0] fails here.
        show(view)
    }

    private fun show(view: View) {
        val question = questions[current]
        view.findViewById<TextView>(R.id.tv_progress).text = "${current + 1}/${questions.size}"
        view.findViewById<TextView>(R.id.tv_question).text = question[0]
        CHOICE_IDS.forEachIndexed { index, id -> view.findViewById<Button>(id).text = question[index + 1] }
    }

    private fun next(view: View) {
        // current is raised first, so after the last question it equals size and the round ends.
        current++
        if (current < questions.size) {
            show(view)
        } else {
            findNavController().navigate(R.id.action_questionFragment_to_scoreFragment, Bundle().apply {
                putInt("playerScore", right)
                // For example, 10 questions with 6 right and 2 wrong give 2 passed over; the wrong
                // count itself is not sent.
                putInt("unattemptedQuestions", questions.size - right - wrong)
            })
        }
    }

    companion object {
        private const val QUESTIONS = 10
        private val CHOICE_IDS = listOf(R.id.choice_1, R.id.choice_2, R.id.choice_3, R.id.choice_4)
    }
}
