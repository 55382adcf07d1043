package app.bible.ui;

import android.view.View;

/**
 * Holder and adapter are fixed at construction, so each click looks up the item afresh from the
 * holder's adapter position.
 */
public final class PassageClickListener implements View.OnClickListener {
    public final PassageAdapter.PassageViewHolder viewHolder;
    public final PassageAdapter owner;

    public PassageClickListener(PassageAdapter.PassageViewHolder passageViewHolder, PassageAdapter passageAdapter) {
        this.viewHolder = passageViewHolder;
        this.owner = passageAdapter;
    }

    @Override
    public final void onClick(View view) {
        int position = viewHolder.getAdapterPosition();
        // The clicked View argument is never used. The item goes straight to the adapter's
        // onItemClicked callback.
        owner.onItemClicked.invoke(owner.getItem(position));
    }
}
