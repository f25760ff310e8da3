/*
 * Scroll listener class for the account list, built from that fragment.
 */
package app.account.ui;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public RecyclerScrollListener(AccountListFragment fragment) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
