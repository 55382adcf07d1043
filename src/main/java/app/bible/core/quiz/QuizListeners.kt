/*
 * Click listeners for the score screen's buttons, each moving through the navigation graph. New
 * quiz goes to the level chooser, play again goes to the question screen, and the exit icon pops
 * the back stack down to the level chooser. Each listener looks up the NavController from its
 * fragment at click time.
 */
package app.bible.core.quiz

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.bible.core.databinding.FragmentScoreBinding
import com.obtarel.twibible.R

/** The score screen's buttons. */
class NewQuizClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.findNavController().navigate(R.id.action_scoreFragment_to_levelChooserFragment)
}

class PlayAgainClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.findNavController().navigate(R.id.action_scoreFragment_to_questionFragment)
}

/** The exit icon: back to the level chooser, leaving the score screen. */
class GoToQuizListener(private val fragment: Fragment, binding: FragmentScoreBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        // Passing false keeps the level chooser on the stack and pops only what lies above it; if
        // it is not on the stack, nothing is popped.
        fragment.findNavController().popBackStack(R.id.levelChooserFragment, false)
    }
}
