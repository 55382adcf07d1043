package app.bible.ui;

import android.view.View;

/**
 * Holder and adapter are fixed at construction, so each click looks up the item afresh from the
 * holder's adapter position.
 */
public final class TitleClickListener implements View.OnClickListener {
    public final TitleAdapter.TitleViewHolder viewHolder;
    public final TitleAdapter owner;

    public TitleClickListener(TitleAdapter.TitleViewHolder titleViewHolder, TitleAdapter titleAdapter) {
        this.viewHolder = titleViewHolder;
        this.owner = titleAdapter;
    }

    @Override
    public final void onClick(View view) {
        int position = viewHolder.getAdapterPosition();
        // The clicked View argument is never used. The item goes to the adapter's onItemClicked
        // callback.
        owner.onItemClicked.invoke(owner.getItem(position));
    }
}
