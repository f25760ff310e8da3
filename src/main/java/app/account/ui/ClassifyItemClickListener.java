/*
 * Handles clicks on one page of the category grid on the add-account screen. The last cell of the
 * last page opens the add-category screen for the current account type. Any other cell becomes the
 * selection: the highlight on the previously selected page is cleared, the activity's selected
 * index and preview icon are updated, and the tapped cell is highlighted.
 */
package app.account.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;
import com.raldator.keep_accounts.ui.AddAccountActivity;
import com.raldator.keep_accounts.ui.AddSortActivity;

import java.util.List;

/**
 * One listener per grid page. page is the page index and each page holds 8 items.
 */
public class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    public final AddAccountActivity activity;
    public final int page;
    public final List items;
    public final ClassifyPagerAdapter pager;

    public ClassifyItemClickListener(AddAccountActivity activity, int page, List items, ClassifyPagerAdapter pager) {
        this.activity = activity;
        this.page = page;
        this.items = items;
        this.pager = pager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with 19 items and pageCount 3, page 2 holds items 16 to 18, so position 19 − 16
        // − 1 = 2 is its last cell and opens AddSortActivity.
        if (page == activity.pageCount - 1 && position == (items.size() - page * 8 - 1)) {
            Intent intent = new Intent(activity, AddSortActivity.class);
            intent.putExtra("ACCOUNT_TYPE", activity.classifyType);
            activity.startActivity(intent);
        } else {
            // selectedPage is the page of the current selection. When the selection moves to
            // another page, the old page's highlight is cleared first.
            if (activity.selectedPage != page) {
                ClassifyPagerAdapter previousPager = activity.pageAdapters.get(activity.selectedPage);
                if (previousPager.selected != -1) {
                    previousPager.selected = -1;
                    previousPager.notifyDataSetChanged();
                }
                activity.selectedPage = page;
            }
            // selectedPage equals page at this point, so the index is page * 8 + position; for
            // example, page 1, cell 3 gives 11.
            int classifyIndex = activity.selectedPage * 8 + position;
            if (activity.selectedPosition != classifyIndex) {
                activity.selectedPosition = classifyIndex;
                // items is the full category list and is not limited to this page, so
                // classifyIndex indexes it directly.
                activity.classifyImage.setImageResource(((RecycleClassifyPagerBean) items.get(classifyIndex)).getIconRes());
            }
            // Rebinding happens only when the highlighted cell changes.
            if (pager.selected != position) {
                pager.selected = position;
                pager.notifyDataSetChanged();
            }
        }
    }
}
