package app.bible.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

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
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        SectionAdapter sectionAdapter = this.owner;
        int position = viewHolder.getAdapterPosition();
        Function1 onItemClicked = sectionAdapter.onItemClicked;
        Object item = sectionAdapter.getItem(position);
        // The clicked View argument is never used. The item goes straight to the adapter's
        // onItemClicked callback.
        onItemClicked.invoke(item);
    }
}
