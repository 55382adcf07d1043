package app.bible.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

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
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        PassageAdapter passageAdapter = this.owner;
        int position = viewHolder.getAdapterPosition();
        Function1 onItemClicked = passageAdapter.onItemClicked;
        Object item = passageAdapter.getItem(position);
        // The clicked View argument is never used. The item goes straight to the adapter's
        // onItemClicked callback.
        onItemClicked.invoke(item);
    }
}
