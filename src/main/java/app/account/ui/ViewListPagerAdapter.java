/*
 * Pager adapter over a fixed list of prebuilt views, where each view is itself its page key.
 * notifyDataSetChanged arms a counter equal to the page count, and getItemPosition answers
 * POSITION_NONE that many times so every current page is rebuilt instead of kept.
 */
package app.account.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    // 剩余需要强制刷新的页数
    public int pendingRefreshCount = 0;
    public List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        if (views == null) {
            return 0;
        }
        return views.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // E.g. with three views, the next three lookups return POSITION_NONE and later ones the
        // default.
        if (pendingRefreshCount <= 0) {
            return super.getItemPosition(object);
        }
        pendingRefreshCount--;
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Skips removal when the position lies past the end of a list that shrank.
        if (position <= views.size() - 1) {
            container.removeView(views.get(position));
        }
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));

        return views.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }
}
