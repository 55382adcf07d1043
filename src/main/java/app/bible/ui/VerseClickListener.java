package app.bible.ui;

import android.view.View;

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
        int position = viewHolder.getAdapterPosition();
        // The clicked View argument is never used. The item goes to the adapter's onItemClicked
        // callback.
        owner.onItemClicked.invoke(owner.getItem(position));
    }
}
