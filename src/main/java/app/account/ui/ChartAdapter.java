/*
 * Feeds a RecyclerView with one header row followed by one row per ScoredItem. Position 0 is
 * always the header, and position p shows items[p - 1]. Each item row shows the icon, label,
 * record count, weight as a percentage, score and a progress bar of the weight.
 */
package app.account.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.raldator.keep_accounts.ui.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class ChartAdapter extends ChartBaseAdapter {
    public final List<ScoredItem> items;
    public Context context;


    public ChartAdapter(Context context, List<ScoredItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header at position 0, so an empty list still shows one row.
        return items.size() + 1;//多的1为头部
    }

    //0 头部，1 Item
    public static int lastViewType = 1;
    @Override
    public int getItemViewType(int position) {
        // Every position past 0 is an item row, whatever the list size; lastViewType is static, so
        // its value is shared by all adapters of this class.
        if (position == 0) {
            lastViewType = 0;
        } else {
            lastViewType = 1;
        }
        return lastViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new ChartHeaderHolder(LayoutInflater.from(this.context).inflate(R.layout.item_chart_count_header, viewGroup, false));
        } else {
            return new ChartItemHolder(LayoutInflater.from(this.context).inflate(R.layout.item_chart_count, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        if (type == 1) {
            // Shifts past the header row, so position 1 reads items[0].
            int index = position - 1;
            ChartItemHolder holder = (ChartItemHolder) viewHolder;

            holder.iconView.setImageResource(items.get(index).iconRes);
            holder.nameView.setText(items.get(index).label);
            holder.countView.setText(items.get(index).count + "笔");

            // Weight is read as a fraction of 1; for example 0.256 becomes 25.6 and is shown as
            // "25.60%".
            float percent = items.get(index).weight * 100;
            String percentStr = new DecimalFormat("0.00").format(percent);
            holder.percentView.setText(percentStr + "%");
            holder.totalView.setText(items.get(index).score + "");
            float weight = items.get(index).weight;
            // Rounds half up to two places before scaling, so 0.256 gives 0.26 and a progress of
            // 26, while the text above still shows 25.60%.
            float rounded = new BigDecimal(weight).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            holder.progressBar.setProgress((int) (rounded * 100));
        }
    }


    public class ChartItemHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView countView;
        public TextView percentView;
        public TextView totalView;
        public ProgressBar progressBar;

        public ChartItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            iconView = view.findViewById(R.id.iv_classify);
            nameView = view.findViewById(R.id.tv_classify_name);
            countView = view.findViewById(R.id.tv_classify_count);
            percentView = view.findViewById(R.id.tv_classify_percent);
            totalView = view.findViewById(R.id.tv_classify_total);
            progressBar = view.findViewById(R.id.pb_classify);
        }
    }

    public class ChartHeaderHolder extends RecyclerView.ViewHolder {
        /**
         * The header row binds no data; its layout content is shown as inflated.
         */
        public ChartHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
