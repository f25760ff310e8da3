/*
 * List adapter for a popup that shows each account record's detail-type text and icon. It reuses
 * row views through a holder kept in the view's tag.
 */
package app.account.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.keep_accounts.bean.AccountModel;
import com.raldator.keep_accounts.ui.R;

import java.util.List;

/**
 * 账单详情适配器
 */
public class ChartPopupAdapter extends BaseAdapter {
    public Context context;
    /**
     * Kept by reference and not copied; getCount and getView read it directly, so it must not be
     * null.
     */
    public List<AccountModel> items;

    public ChartPopupAdapter(Context context, List<AccountModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public class ItemHolder {
        public TextView label;
        public ImageView icon;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout params of the XML root are not applied
            // to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chart_popup, null);
            holder = new ItemHolder();
            holder.label = convertView.findViewById(R.id.tv_classify);
            holder.icon = convertView.findViewById(R.id.iv_classify);
            // The holder is stored as the tag so that recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Both the label and the icon are set on every bind, so a recycled row never shows the
        // previous record's values.
        holder.label.setText(items.get(i).getDetailType());
        holder.icon.setImageResource(items.get(i).getPicRes());
        return convertView;
    }
}
