package app.bible.core.databinding

import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView

/** View binding of fragment_level_chooser. */
class FragmentLevelChooserBinding(
    val root: ConstraintLayout, adView: AdView, val recyclerView: RecyclerView, searchBut: Button, searchText: EditText
)
