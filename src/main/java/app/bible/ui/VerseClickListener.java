package app.bible.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * Holder and adapter are fixed at construction, so each click looks up the item afresh from the
 * holder's adapter position.
 */
public final class VerseClickListener implements View.OnClickListener {
    public final VerseAdapter.VerseViewHolder viewHolder;
    public final VerseAdapter owner;

    public VerseClickListener(VerseAdapter.VerseViewHolder verseViewHolder, VerseAdapter verseAdapter) {
        this.viewHolder = verseViewHolder;
        this.owner = verseAdapter;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        VerseAdapter verseAdapter = this.owner;
        int position = viewHolder.getAdapterPosition();
        Function1 onItemClicked = verseAdapter.onItemClicked;
        Object item = verseAdapter.getItem(position);
        // The clicked View argument is never used. The item goes to the adapter's onItemClicked
        // callback.
        onItemClicked.invoke(item);
    }
}
