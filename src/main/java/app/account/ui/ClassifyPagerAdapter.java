/*
 * Grid adapter that shows one fixed-size page of a shared category list, mapping cell i to list
 * index page * pageSize + i. The highlighted cell shows the colour icon and the title colour, and
 * every other cell shows the grey icon and grey text.
 */
package app.account.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;
import com.raldator.keep_accounts.ui.R;

import java.util.List;

/**
 * 账单类别筛选适配器
 *
 */
public class ClassifyPagerAdapter extends BaseAdapter {

    public Context context;
    public List<RecycleClassifyPagerBean> items;
    public int page;
    public int pageSize;
    /**
     * Index of the highlighted cell within this page, with -1 for none. Page 0 keeps the int
     * default of 0, so its first cell starts highlighted.
     */
    public int selected;

    public ClassifyPagerAdapter(Context context, List<RecycleClassifyPagerBean> items, int page, int pageSize) {
        this.context = context;
        this.items = items;
        this.page = page;
        this.pageSize = pageSize;

        if (page != 0) {
            selected = -1;
        }
    }

    @Override
    public int getCount() {
        // Example: with 19 items and pageSize 8, pages 0 and 1 report 8 cells, and page 2 reports
        // 19 − 16 = 3.
        return items.size() > (page + 1) * pageSize ? pageSize : items.size() - page * pageSize;
    }

    @Override
    public Object getItem(int i) {
        // Offset by page * pageSize, so cell i returns the same item that getView shows for it.
        return items.get(i + page * pageSize);
    }

    @Override
    public long getItemId(int i) {
        // The id is the item's index in the full list, so ids stay unique across pages.
        return i + page * pageSize;
    }

    public class PagerHolder {
        public TextView label;
        public ImageView icon;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        PagerHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_classify_pager, parent, false);
            holder = new PagerHolder();
            holder.label = convertView.findViewById(R.id.tv_classify);
            holder.icon = convertView.findViewById(R.id.iv_classify);
            convertView.setTag(holder);
        } else {
            holder = (PagerHolder) convertView.getTag();
        }
        int pos = page * pageSize + i;
        //数据填充
        holder.label.setText(items.get(pos).getName());
        // selected holds a cell index within the page, so it is compared with i and not with pos.
        if (selected == i) {
            holder.icon.setImageResource(items.get(pos).getIconRes());
            holder.label.setTextColor(context.getResources().getColor(R.color.color_title_bg));
        } else {
            holder.icon.setImageResource(items.get(pos).getIconResGray());
            holder.label.setTextColor(context.getResources().getColor(R.color.colorTextPagerGray));
        }
        return convertView;
    }
}
