package app.account.ui;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final AccountListFragment fragment;

    public RefreshListener(AccountListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // After a one-second delay, it sets filter 0, reloads the list, refreshes the summary, and
        // then shows a toast; a fragment that has left its screen by then is skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isAdded()) return;
                fragment.setFilterType(0);
                fragment.loadAccounts();
                fragment.summary.refresh();
                AccountUtils.showToast(fragment.requireContext(), "数据已更新");
            }
        }, 1000);
    }
}
