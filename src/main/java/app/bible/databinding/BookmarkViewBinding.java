/*
 * Holds the views of one bookmark card: the card root and three text views, kept as public final
 * fields that the constructor sets once.
 */
package app.bible.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** View binding of bookmark_view. */
public final class BookmarkViewBinding {
    public final CardView rootView;
    public final TextView tvVersebooketchapter;
    public final TextView tvVersedetails;
    public final TextView tvVersenumber;

    public BookmarkViewBinding(CardView rootView, CardView cardView, ImageView ivFavVerse,
            TextView tvVersebooketchapter, TextView tvVersedetails, TextView tvVersenumber) {
        this.rootView = rootView;
        this.tvVersebooketchapter = tvVersebooketchapter;
        this.tvVersedetails = tvVersedetails;
        this.tvVersenumber = tvVersenumber;
    }
}
