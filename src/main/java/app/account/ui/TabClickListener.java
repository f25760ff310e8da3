/*
 * On click, selects tab 1 on the owning AccountListFragment, refreshes it, then dismisses its
 * popup, in that order.
 */
package app.account.ui;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    public final AccountListFragment owner;

    public TabClickListener(AccountListFragment fragment) {
        this.owner=fragment;
    }

    @Override
    public void onClick(View view) {
        owner.selectTab(1);
        owner.refresh();
        owner.popup.dismiss();
    }
}
