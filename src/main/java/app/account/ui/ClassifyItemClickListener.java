package app.account.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;
import com.raldator.keep_accounts.ui.AddAccountActivity;
import com.raldator.keep_accounts.ui.AddSortActivity;

import java.util.List;

/**
 * One listener per grid page. position is the page index and each page holds 8 items.
 */
public class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    public final AddAccountActivity activity;
    public final int position;
    public final List items;
    public final ClassifyPagerAdapter pager;

    public ClassifyItemClickListener(AddAccountActivity activity, int position, List items, ClassifyPagerAdapter pager) {
        this.activity = activity;
        this.position = position;
        this.items = items;
        this.pager = pager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
        // The final cell of the last page opens AddSortActivity instead of selecting. For example,
        // with 19 items on page 2, the cell index is 19 - 16 - 1 = 2.
        if (position == activity.pageCount - 1 && position1 == (items.size() - position * 8 - 1)) {
            Intent intent = new Intent(activity, AddSortActivity.class);
            intent.putExtra("ACCOUNT_TYPE", activity.classifyType);
            activity.startActivity(intent);
        } else {
            // offsetY is the page of the current selection. When the selection moves to another
            // page, the old page's highlight is cleared first.
            if (activity.offsetY != position) {
                ClassifyPagerAdapter previousPager = activity.pageAdapters.get(activity.offsetY);
                if (previousPager.selected != -1) {
                    previousPager.selected = -1;
                    previousPager.notifyDataSetChanged();
                }
                activity.offsetY = position;
            }
            // Global index is page * 8 + cell, so page 1, cell 3 gives 11.
            int classifyIndex = activity.offsetY * 8 + position1;
            if (activity.offsetZ != classifyIndex) {
                activity.offsetZ = classifyIndex;
                activity.classifyImage.setImageResource(((RecycleClassifyPagerBean) items.get(classifyIndex)).getIconRes());
            }
            // The grid is only refreshed when the highlighted cell actually changes.
            if (pager.selected != position1) {
                pager.selected = position1;
                pager.notifyDataSetChanged();
            }
        }
    }
}
