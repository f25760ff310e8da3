/*
 * Shows account records in a RecyclerView grouped under sticky day headers, with a delete button
 * on each row. getHeaderId turns each record's time into its day of month, and records at
 * neighbouring positions with equal ids share a header. A header's bind sums type-1 and type-2
 * amounts forward from its position until the day changes. A delete removes the record from the
 * database, then from this adapter, then has the detail activity reload its bills.
 */
package app.account.ui;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sticky.adapter.StickyHeaderAdapter;
import app.sticky.adapter.StickyViewHolder;

import com.raldator.keep_accounts.bean.AccountModel;
import com.raldator.keep_accounts.ui.BillDetailActivity;
import com.raldator.keep_accounts.ui.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 分组列表的适配器
 */


public class BillListAdapter extends StickyHeaderAdapter {
    /**
     * Same list handed to the base adapter; positions index this list directly, so items must stay
     * sorted with records of one day next to each other.
     */
    public List<AccountModel> items;
    /**
     * Must be a BillDetailTypeListener before any delete is tapped, because the delete handler
     * casts it to that type.
     */
    public ItemActionListener listener;
    /**
     * Holds the header holder bound most recently, replaced on each header bind.
     */
    public StickyHeaderHolder headerHolder;
    public Context context;

    public BillListAdapter(Context context, List<AccountModel> data) {
        super(data);
        items = data;
        this.context = context;
    }

    public interface ItemActionListener {
    }

    public class ItemHolder extends StickyViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView describeView;
        public TextView moneyView;
        public LinearLayout deleteButton;

        public ItemHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.iv_classify);
            nameView = v.findViewById(R.id.tv_classify);
            describeView = v.findViewById(R.id.tv_classify_describe);
            moneyView = v.findViewById(R.id.tv_classify_money);
            deleteButton = v.findViewById(R.id.ll_delete);
        }
    }

    public class StickyHeaderHolder extends StickyViewHolder {
        public TextView dayView;
        public TextView weekView;
        public TextView expendView;
        public TextView incomeView;

        public StickyHeaderHolder(View itemView) {
            super(itemView);
            dayView = itemView.findViewById(R.id.tv_sticky_day);
            weekView = itemView.findViewById(R.id.tv_sticky_week);
            expendView = itemView.findViewById(R.id.tv_sticky_expend);
            incomeView = itemView.findViewById(R.id.tv_sticky_income);
        }
    }

    @Override
    public StickyViewHolder onCreateItemViewHolder(View view) {
        final ItemHolder holder = new ItemHolder(view);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time rather than when the holder is created, so the row's current
                // position is used after items were added or removed.
                int position = holder.getPosition();
                DaoProvider<AccountModel, Long> daoWrapper = AccountRepository.getInstance().getDaoProvider();
                boolean deleted;
                try {
                    // The database row goes first; the adapter row is removed only if this delete
                    // threw no SQLiteException.
                    daoWrapper.getDao().delete(items.get(position));
                    deleted = true;
                } catch (SQLiteException e) {
                    Log.e("xywallet", "------->" + e.toString());
                    deleted = false;
                }
                if (deleted) {
                    // After removing the row, the activity is flagged as changed and reloads the
                    // bills of its selectedDate, then listHelper refreshes the list.
                    removeItem(position);
                    BillDetailTypeListener detailListener = (BillDetailTypeListener) listener;
                    BillDetailActivity.setDataChanged(detailListener.activity, true);
                    BillDetailActivity activity = detailListener.activity;
                    activity.loadBills(activity.selectedDate);
                    detailListener.activity.listHelper.refresh();
                    AccountUtils.showToast(context, "删除成功");
                } else {
                    AccountUtils.showToast(context, "删除失败");
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_bill_list_swipe;
    }

    @Override
    public void onItemAction(int position) {
        // Hands the tapped position to handleItemAction from the base adapter.
        handleItemAction(position);
    }

    @Override
    public void onBindItemViewHolder(StickyViewHolder holder, Object data, int position) {
        super.onBindItemViewHolder(holder, (AccountModel) data, position);
        ItemHolder itemHolder = (ItemHolder) holder;
        float count = items.get(position).getCount();
        String mark = items.get(position).getNote();
        String remark = items.get(position).getRemark();

        // A float amount is shown as Java prints it, for example 12.5f shows as "12.5" and 3f as
        // "3.0".
        itemHolder.moneyView.setText(count + "");
        itemHolder.nameView.setText(items.get(position).getDetailType());
        itemHolder.iconView.setImageResource(items.get(position).getPicRes());
        // The note is shown when it has text, otherwise the remark; with both empty the line is
        // hidden.
        if (TextUtils.isEmpty(mark) && TextUtils.isEmpty(remark)) {
            //备注
            itemHolder.describeView.setVisibility(View.GONE);
        } else {
            itemHolder.describeView.setVisibility(View.VISIBLE);
            itemHolder.describeView.setText(TextUtils.isEmpty(mark) ? remark : mark);
        }
    }

    @Override
    public StickyViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View stickyHeaderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stick_header, parent, false);
        return new StickyHeaderHolder(stickyHeaderView);
    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each record counts toward its own type. The header shows the sum of its first record's
        // type, and the other sum too when the day has one.
        int type = items.get(position).getOutIntype();
        headerHolder = (StickyHeaderHolder) holder;
        String dayTitle = DateUtils.formatDate(items.get(position).getTime(), "MM月dd日");
        String weekTitle = DateUtils.getWeekText(items.get(position).getTime());
        headerHolder.dayView.setText(dayTitle);
        headerHolder.weekView.setText(weekTitle);
        // Example: a day with an expense of 30 at this position, then an expense of 20 and an
        // income of 100, gives sumExpend 50 and sumIncome 100, so both lines show.
        float sumExpend = 0;
        float sumIncome = 0;
        Log.e("assfaf", "onBindHeaderViewHolder222222: ");
        // The scan stops at the first record with a different day of month, so only records
        // following this position on the same day are summed.
        for (int i = position; i < items.size(); i++) {
            Date recordTime = items.get(i).getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(recordTime);
            if (calendar.get(Calendar.DAY_OF_MONTH) != getHeaderId(position)) break;
            if (items.get(i).getOutIntype() == 1) {
                sumExpend += items.get(i).getCount();
            }
            if (items.get(i).getOutIntype() == 2) {
                sumIncome += items.get(i).getCount();
            }
            Log.e("assfaf", "sumExpend=" + sumExpend);
            Log.e("assfaf", "sumIncome=" + sumIncome);
        }
        // The first record's type decides which total is always shown; the other total is hidden
        // when it is zero.
        if (type == 1) {
            headerHolder.expendView.setVisibility(View.VISIBLE);
            headerHolder.incomeView.setVisibility(sumIncome != 0 ? View.VISIBLE : View.GONE);
            headerHolder.expendView.setText("支出：" + sumExpend);
            headerHolder.incomeView.setText("收入：" + sumIncome);
            Log.e("aaaaaa", "type1: ");
        }
        if (type == 2) {
            headerHolder.expendView.setVisibility(sumExpend != 0 ? View.VISIBLE : View.GONE);
            headerHolder.incomeView.setVisibility(View.VISIBLE);
            headerHolder.expendView.setText("支出：" + sumExpend);
            headerHolder.incomeView.setText("收入：" + sumIncome);
            Log.e("aaaaaa", "type2: ");
        }

    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the row's place in the list rather than a database
        // key.
        return position;
    }


    @Override
    public long getHeaderId(int position) {
        // Only the day of month is used, so the id ranges over 1 to 31.
        Date recordTime = items.get(position).getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(recordTime);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Log.e("assfaf", "onBindHeaderViewHolder111111: ");

    }
}
