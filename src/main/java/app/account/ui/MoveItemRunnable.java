/*
 * Deferred notification that the item at position moved to the end of the adapter's list.
 */
package app.account.ui;

public class MoveItemRunnable implements Runnable {
    public final SortListAdapter adapter;
    public final int position;

    public MoveItemRunnable(SortListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        // The target works out to items.size(); with 5 items, it reports a move from position to
        // index 5.
        adapter.notifyItemMoved(position, adapter.items.size() - 1 + 1);
    }
}
