package app.bible.ui;

import android.view.View;

/**
 * Holder and adapter are fixed at construction, so each click looks up the item afresh from the
 * holder's adapter position.
 */
public final class BookClickListener implements View.OnClickListener {
    public final BookAdapter.BookViewHolder viewHolder;
    public final BookAdapter owner;

    public BookClickListener(BookAdapter.BookViewHolder bookViewHolder, BookAdapter bookAdapter) {
        this.viewHolder = bookViewHolder;
        this.owner = bookAdapter;
    }

    @Override
    public final void onClick(View view) {
        int position = viewHolder.getAdapterPosition();
        // The clicked View argument is never used. The item goes to the adapter's onItemClicked
        // callback.
        owner.onItemClicked.invoke(owner.getItem(position));
    }
}
