package app.bible.ui;

import android.view.View;

/**
 * Bound to VerseAdapter2 rows. Each click looks up the item afresh from the holder's adapter position.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final VerseAdapter2.VerseViewHolder viewHolder;
    public final VerseAdapter2 owner;

    public HeaderClickListener(VerseAdapter2.VerseViewHolder verseViewHolder, VerseAdapter2 verseAdapter2) {
        this.viewHolder = verseViewHolder;
        this.owner = verseAdapter2;
    }

    @Override
    public final void onClick(View view) {
        int position = viewHolder.getAdapterPosition();
        // The clicked View argument is never used. The item goes to the adapter's onItemClicked
        // callback.
        owner.onItemClicked.invoke(owner.getItem(position));
    }
}
