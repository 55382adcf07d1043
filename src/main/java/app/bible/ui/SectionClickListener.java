package app.bible.ui;

import android.view.View;

/**
 * Holder and adapter are fixed at construction, so each click looks up the item afresh from the
 * holder's adapter position.
 */
public final class SectionClickListener implements View.OnClickListener {
    public final SectionAdapter.SectionViewHolder viewHolder;
    public final SectionAdapter owner;

    public SectionClickListener(SectionAdapter.SectionViewHolder sectionViewHolder, SectionAdapter sectionAdapter) {
        this.viewHolder = sectionViewHolder;
        this.owner = sectionAdapter;
    }

    @Override
    public final void onClick(View view) {
        int position = viewHolder.getAdapterPosition();
        // The clicked View argument is never used. The item goes straight to the adapter's
        // onItemClicked callback.
        owner.onItemClicked.invoke(owner.getItem(position));
    }
}
