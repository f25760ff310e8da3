/*
 * Sets grid span sizes for the add-sort list from the adapter's view type, so items of type 1 or 3
 * take one cell each.
 */
package app.account.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.raldator.keep_accounts.ui.AddSortActivity;

public class AddSortSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AddSortActivity activity;

    public AddSortSpanSizeLookup(AddSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        int type = activity.adapter.getItemViewType(position);
        // 类型 1 和 3 各占一格，其余占满一行
        if (type == 1) {
            return 1;
        }
        if (type == 3) {
            return 1;
        }
        // Any other type returns 4, which fills a whole row when the grid has four spans.
        return 4;
    }
}
