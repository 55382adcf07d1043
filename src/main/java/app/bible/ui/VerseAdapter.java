/*
 * Shows bookmarks in a RecyclerView, with each row giving the bookmark's HTML text, its verse
 * number and a book-chapter:verse label. ListAdapter uses DIFF_CALLBACK to compare submitted lists
 * and decide which rows changed. onCreateViewHolder checks the row's required child views and
 * wires a click listener that passes the clicked Bookmark to onItemClicked.
 */
package app.bible.ui;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.bible.databinding.BookmarkViewBinding;
import app.data.Bookmark;

import com.obtarel.twibible.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VerseAdapter extends ListAdapter<Bookmark, VerseAdapter.VerseViewHolder> {
    public static final DiffUtil.ItemCallback<Bookmark> DIFF_CALLBACK = new DiffUtil.ItemCallback<Bookmark>() {
        // areContentsTheSame compares whole Bookmarks with Objects.equals, so a change in any compared field counts
        // as changed content.
        @Override
        public boolean areContentsTheSame(Bookmark oldItem, Bookmark newItem) {
            return Objects.equals(oldItem, newItem);
        }

        // areItemsTheSame matches rows by id alone, so an edited bookmark that keeps its id is treated as the
        // same row.
        @Override
        public boolean areItemsTheSame(Bookmark oldItem, Bookmark newItem) {
            return oldItem.id == newItem.id;
        }
    };
    /**
     * Receives the Bookmark at the clicked row's current adapter position; VerseClickListener
     * ignores the Unit it returns.
     */
    public final Function1<? super Bookmark, Unit> onItemClicked;

    public static final class VerseViewHolder extends RecyclerView.ViewHolder {
        public BookmarkViewBinding binding;

        public VerseViewHolder(BookmarkViewBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public VerseAdapter(Function1<? super Bookmark, Unit> onItemClicked) {
        super(DIFF_CALLBACK);
        this.onItemClicked = onItemClicked;
    }

    @Override
    public Bookmark getItem(int position) {
        // Widened to public because ListAdapter's getItem is protected, and VerseClickListener
        // calls it from outside the adapter.
        return super.getItem(position);
    }

    @Override
    public void onBindViewHolder(VerseViewHolder verseViewHolder, int position) {
        Bookmark bookmark = getItem(position);
        // Html.fromHtml renders markup in the bookmark text, so tags appear as styling rather than
        // as literal characters.
        verseViewHolder.binding.tvVersedetails.setText(Html.fromHtml(bookmark.text));
        // Converting to a String first keeps setText on its text overload, since the int overload
        // of setText takes a string resource ID.
        verseViewHolder.binding.tvVersenumber.setText(String.valueOf(bookmark.verse));
        TextView textView = verseViewHolder.binding.tvVersebooketchapter;
        // Builds book-chapter:verse with no spaces. Example: book John, chapter 3 and verse 16
        // give John-3:16.
        StringBuilder sb = new StringBuilder();
        sb.append(bookmark.book);
        sb.append("-");
        sb.append(String.valueOf(bookmark.chapter));
        sb.append(":");
        sb.append(bookmark.verse);
        String label = sb.toString();
        textView.setText(label);
    }

    @Override
    public VerseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds each row to the parent
        // itself.
        View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bookmark_view, viewGroup, false);
        // missingId moves to the next ID after each successful lookup, so when a lookup returns
        // null it names that view. Example: if iv_fav_verse is found but tv_versebooketchapter is
        // not, the exception names tv_versebooketchapter.
        int missingId = R.id.iv_fav_verse;
        ImageView ivFavVerse = row.findViewById(R.id.iv_fav_verse);
        if (ivFavVerse != null) {
            missingId = R.id.tv_versebooketchapter;
            TextView tvVersebooketchapter = row.findViewById(R.id.tv_versebooketchapter);
            if (tvVersebooketchapter != null) {
                missingId = R.id.tv_versedetails;
                TextView tvVersedetails = row.findViewById(R.id.tv_versedetails);
                if (tvVersedetails != null) {
                    missingId = R.id.tv_versenumber;
                    TextView tvVersenumber = row.findViewById(R.id.tv_versenumber);
                    if (tvVersenumber != null) {
                        // The row is cast to CardView for both root arguments, so a layout whose
                        // root is any other type fails here with ClassCastException.
                        BookmarkViewBinding binding = new BookmarkViewBinding((CardView) row, (CardView) row, ivFavVerse, tvVersebooketchapter, tvVersedetails, tvVersenumber);
                        VerseViewHolder verseViewHolder = new VerseViewHolder(binding);
                        verseViewHolder.itemView.setOnClickListener(new VerseClickListener(verseViewHolder, this));
                        return verseViewHolder;
                    }
                }
            }
        }
        // Reached only when one required child view is absent. The message carries that view's
        // full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(row.getResources().getResourceName(missingId)));
    }
}
