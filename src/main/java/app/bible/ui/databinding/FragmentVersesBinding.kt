package app.bible.ui.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView

/** View binding of fragment_verses, in the layout's id order. */
class FragmentVersesBinding(
    val root: ConstraintLayout, adView: AdView, val audio: ImageButton, val backButton: ImageView,
    val bookmark: ImageButton, val bottomLayout: ConstraintLayout, val chapterTextView: TextView,
    val copy: ImageButton, divider1: View, eng: TextView, linearLayout: LinearLayout, local: TextView,
    val nextButton: ImageView, val recyclerView: RecyclerView, searchBut: Button, searchText: EditText,
    val share: ImageButton
)
