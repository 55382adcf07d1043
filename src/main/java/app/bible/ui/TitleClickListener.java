package app.bible.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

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
        RecyclerView.ViewHolder titleViewHolder = this.viewHolder;
        TitleAdapter titleAdapter = this.owner;
        int position = titleViewHolder.getAdapterPosition();
        Function1 onItemClicked = titleAdapter.onItemClicked;
        Object item = titleAdapter.getItem(position);
        // The clicked View argument is never used. The item goes to the adapter's onItemClicked
        // callback.
        onItemClicked.invoke(item);
    }
}
