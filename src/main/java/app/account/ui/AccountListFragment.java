/*
 * Shows one month of bookkeeping records with that month's expense and income sums and the saved
 * budget text. initBaseView wires the views, registers with the default EventBus and ends in
 * refresh, which reloads the record list and then the Summary; the pull-to-refresh gesture and any
 * Integer event lead back to the same reloads. The list and the summary share selectedDate and
 * each query the repository through monthRecords, the list with filterType, the summary with types
 * 1 and 2 every time. The EventBus registration lasts until onDestroyView.
 */
package app.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldator.keep_accounts.bean.AccountModel;
import com.raldator.keep_accounts.ui.R;
import com.raldator.zh.bafenyilib.base.BFYBaseFragment;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The bills screen: the month's expense, income and budget, and the month's records, filtered by
 * type through the popup (filter 1 expense, 2 income, 0 or -1 all).
 */
public class AccountListFragment extends BFYBaseFragment {

    /**
     * The month shown; any moment inside it selects the whole month.
     */
    public Date selectedDate = new Date();
    /**
     * Starts at 0, which loads every type; loadAccounts treats negative values the same way.
     */
    public int filterType;
    /**
     * Filled in place by loadAccounts and read by RecordAdapter, so the adapter always sees the
     * current list object.
     */
    public final List<AccountModel> accounts = new ArrayList<>();
    public Summary summary;
    public PopupWindow popup;
    public TextView filterText;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView accountList;

    /**
     * The records of one type (0 for all) in the month of date, oldest first.
     */
    public static List<AccountModel> monthRecords(int type, Date date) {
        // Builds the range from the first millisecond of the month to its last: a date on the 15th
        // of a 31-day month gives the 1st at 00:00:00.000 and the 31st at 23:59:59.999.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date from = calendar.getTime();
        // Adding one month and taking off one millisecond gives the month's end whatever its
        // length, without computing the number of days.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return AccountRepository.getInstance().getRecordsByTime(type, from, calendar.getTime());
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_account_list;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        View root = requireView();
        // Summary finds its text views in root, so it must be built from the inflated view before
        // refresh at the end.
        summary = new Summary(root);
        root.findViewById(R.id.iv_back).setOnClickListener(new BillsFinishClickListener(this));
        root.findViewById(R.id.ll_expend).setOnClickListener(new ExpenseClickListener(this));
        root.findViewById(R.id.ll_income).setOnClickListener(new IncomeButtonListener(this));
        root.findViewById(R.id.ll_budget).setOnClickListener(new OpenBudgetListener(this));
        root.findViewById(R.id.tv_reset).setOnClickListener(new ResetFilterClickListener(this));
        root.findViewById(R.id.tv_chart).setOnClickListener(v -> startActivity(new Intent(requireContext(), com.raldator.keep_accounts.ui.KeepAccountsChartActivity.class)));
        filterText = root.findViewById(R.id.tv_filter);
        // Inflated with no parent because the PopupWindow holds the view itself.
        View popupView = LayoutInflater.from(requireContext()).inflate(R.layout.popup_account_filter, null);
        popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Only the expense entry of the popup gets a listener here.
        popupView.findViewById(R.id.tv_filter_expend).setOnClickListener(new TabClickListener(this));
        filterText.setOnClickListener(v -> popup.showAsDropDown(filterText));
        refreshLayout = root.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        accountList = root.findViewById(R.id.rv_accounts);
        accountList.setLayoutManager(new LinearLayoutManager(requireContext()));
        accountList.addOnScrollListener(new RecyclerScrollListener(this));
        // The adapter has to be set before refresh below, since loadAccounts calls
        // notifyDataSetChanged on it.
        accountList.setAdapter(new RecordAdapter());
        // EventBus throws when an object registers twice, so the check keeps a repeated
        // initBaseView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refresh();
    }

    /**
     * Picks the popup's tab for a type: 1 expense, 2 income.
     */
    public void selectTab(int type) {
        setFilterType(type);
    }

    /**
     * Stores the type that the next loadAccounts uses and updates the label: type 1 shows the
     * expense label, every other value the all label. It does not reload the list by itself.
     */
    public void setFilterType(int type) {
        filterType = type;
        filterText.setText(type == 1 ? "支出" : "全部");
    }

    public void loadAccounts() {
        accounts.clear();
        // Math.max turns -1 into 0, so both values meaning all query every type.
        accounts.addAll(monthRecords(Math.max(filterType, 0), selectedDate));
        accountList.getAdapter().notifyDataSetChanged();
        // Ends the spinner whether the reload came from the gesture or from elsewhere.
        refreshLayout.setRefreshing(false);
    }

    public void refresh() {
        // The list is reloaded before the summary; both read selectedDate, so a change to it shows
        // in both.
        loadAccounts();
        summary.refresh();
    }

    /**
     * A record was added or deleted on another screen.
     */
    @Subscribe
    public void onEvent(Integer event) {
        // Any posted Integer, whatever its value, reloads list and summary; with the default
        // thread mode the handler runs on the posting thread.
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result code refreshes, and only the summary, without reloading the list.
        if (resultCode == 102) {
            summary.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initBaseView, so a destroyed view gets no further events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The month's expense, income and budget ("budgetMoney", empty when none is set).
     */
    public class Summary {
        public final TextView monthText, expendText, incomeText, budgetText;

        public Summary(View root) {
            monthText = root.findViewById(R.id.tv_month);
            expendText = root.findViewById(R.id.tv_expend);
            incomeText = root.findViewById(R.id.tv_income);
            budgetText = root.findViewById(R.id.tv_budget);
        }

        /**
         * Each call runs two repository queries over the whole month, expense (1) and income (2),
         * independent of filterType, so the sums stay the month's totals while the list is
         * filtered.
         */
        public void refresh() {
            monthText.setText(DateUtils.formatDate(selectedDate, "yyyy年MM月"));
            expendText.setText(String.valueOf(AccountUtils.sumCounts(monthRecords(1, selectedDate))));
            incomeText.setText(String.valueOf(AccountUtils.sumCounts(monthRecords(2, selectedDate))));
            String budget = PreferenceUtil.getString("budgetMoney", "");
            budgetText.setText(TextUtils.isEmpty(budget) ? "未设置" : budget);
        }
    }

    public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bill_list_swipe, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position indexes accounts directly and getItemCount returns its size, so the two
            // agree as long as accounts changes only before notifyDataSetChanged.
            AccountModel model = accounts.get(position);
            View view = holder.itemView;
            ((ImageView) view.findViewById(R.id.iv_classify)).setImageResource(model.getPicRes());
            ((TextView) view.findViewById(R.id.tv_classify)).setText(model.getDetailType());
            TextView describe = view.findViewById(R.id.tv_classify_describe);
            // Date and time, then two spaces and the note only when the note is non-empty.
            describe.setText(DateUtils.formatDate(model.getTime(), "MM月dd日 HH:mm")
                    + (TextUtils.isEmpty(model.getNote()) ? "" : "  " + model.getNote()));
            ((TextView) view.findViewById(R.id.tv_classify_money))
                    .setText((model.getOutIntype() == 1 ? "-" : "+") + model.getCount());
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }
    }
}
