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

/**
 * List adapter for Bookmark rows shown in bookmark_view cards. A click on a row passes the
 * looked-up item to onItemClicked.
 */
public final class VerseAdapter extends ListAdapter {
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        // areContentsTheSame compares whole Bookmarks with Objects.equals, so a change in any compared field counts
        // as changed content.
        @Override
        public boolean areContentsTheSame(Object obj, Object obj2) {
            Bookmark bookmark = (Bookmark) obj;
            Bookmark bookmark2 = (Bookmark) obj2;
            return Objects.equals(bookmark, bookmark2);
        }

        // areItemsTheSame matches rows by id alone, so an edited bookmark that keeps its id is treated as the
        // same row.
        @Override
        public boolean areItemsTheSame(Object obj, Object obj2) {
            Bookmark bookmark = (Bookmark) obj;
            Bookmark bookmark2 = (Bookmark) obj2;
            return bookmark.id == bookmark2.id;
        }
    };
    public final Function1<Bookmark, Unit> onItemClicked;

    public static final class VerseViewHolder extends RecyclerView.ViewHolder {
        public BookmarkViewBinding binding;

        public VerseViewHolder(BookmarkViewBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public VerseAdapter(Function1<? super Bookmark, Unit> onItemClicked) {
        super(DIFF_CALLBACK);
        this.onItemClicked = (Function1<Bookmark, Unit>) onItemClicked;
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VerseViewHolder verseViewHolder = (VerseViewHolder) holder;
        Bookmark bookmark = (Bookmark) getItem(position);
        Bookmark bookmark2 = bookmark;
        verseViewHolder.binding.tvVersedetails.setText(Html.fromHtml(bookmark2.text));
        verseViewHolder.binding.tvVersenumber.setText(String.valueOf(bookmark2.verse));
        TextView textView = verseViewHolder.binding.tvVersebooketchapter;
        // Builds book-chapter:verse with no spaces, and the empty appends add nothing. Example:
        // book John, chapter 3 and verse 16 give John-3:16.
        StringBuilder sb = new StringBuilder();
        sb.append(bookmark2.book);
        sb.append("");
        sb.append("-");
        sb.append("");
        sb.append(String.valueOf(bookmark2.chapter));
        sb.append(":");
        sb.append(bookmark2.verse);
        String label = sb.toString();
        textView.setText(label);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bookmark_view, viewGroup, false);
        // missingId always holds the ID of the last view looked up, so the exception below names
        // the first view that was not found.
        int missingId = R.id.iv_fav_verse;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_fav_verse);
        if (imageView != null) {
            missingId = R.id.tv_versebooketchapter;
            TextView textView = (TextView) inflate.findViewById(R.id.tv_versebooketchapter);
            if (textView != null) {
                missingId = R.id.tv_versedetails;
                TextView textView2 = (TextView) inflate.findViewById(R.id.tv_versedetails);
                if (textView2 != null) {
                    missingId = R.id.tv_versenumber;
                    TextView textView3 = (TextView) inflate.findViewById(R.id.tv_versenumber);
                    if (textView3 != null) {
                        BookmarkViewBinding binding = new BookmarkViewBinding((CardView) inflate, (CardView) inflate, imageView, textView, textView2, textView3);
                        VerseViewHolder verseViewHolder = new VerseViewHolder(binding);
                        // The click listener is attached once, when the holder is created, not on
                        // each bind.
                        verseViewHolder.itemView.setOnClickListener(new VerseClickListener(verseViewHolder, this));
                        return verseViewHolder;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
