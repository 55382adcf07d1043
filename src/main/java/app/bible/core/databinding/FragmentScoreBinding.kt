package app.bible.core.databinding

import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdView

/** View binding of fragment_score. */
class FragmentScoreBinding(
    val root: ConstraintLayout, adView: AdView, val btnNewQuiz: Button, val btnPlayAgain: Button,
    cvResultBoard: CardView, image: ImageView, val ivExit: ImageView, val progressBarResult: ProgressBar,
    val tvCorrect: TextView, val tvIncorrect: TextView, val tvUnattempted: TextView
)
