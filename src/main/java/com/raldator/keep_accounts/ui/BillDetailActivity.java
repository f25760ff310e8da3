/*
 * Reads the record type and month from the launching intent, loads that month's records through
 * AccountListFragment.monthRecords into one list and shows it in a RecyclerView through
 * BillListAdapter, with StickyHeaderDecoration drawing the headers. loadBills can run again with
 * another date and refills the same list in place. The dataChanged flag, set through
 * setDataChanged, decides whether leaving the screen posts an EventBus event.
 */
package com.raldator.keep_accounts.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.keep_accounts.bean.AccountModel;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.account.ui.AccountListFragment;
import app.account.ui.AccountUtils;
import app.account.ui.BackClickListener;
import app.account.ui.BillDetailTypeListener;
import app.account.ui.BillListAdapter;
import app.sticky.adapter.StickyHeaderDecoration;
import app.window.util.WindowHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The month's records of one type (ACCOUNT_TYPE 1 expense, 2 income; ACCOUNT_DATE picks the month),
 * grouped by day under sticky day headers.
 */
public class BillDetailActivity extends BFYBaseActivity {

    /**
     * The month whose records are shown. It is read from the intent once, and loadBills takes its
     * date as an argument instead.
     */
    public Date selectedDate;
    public int accountType;
    /**
     * Starts false and is only changed through setDataChanged; onBackPressed reads it.
     */
    public boolean dataChanged;
    /**
     * The adapter holds this same instance, so loadBills clears and refills it rather than
     * replacing it.
     */
    public final List<AccountModel> bills = new ArrayList<>();
    public BillListAdapter adapter;
    public StickyHeaderDecoration listHelper;

    public static void setDataChanged(BillDetailActivity activity, boolean dataChanged) {
        activity.dataChanged = dataChanged;
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initBaseView(Bundle bundle) {
        mImmersionBar.statusBarDarkFont(false).init();
        WindowHelper.setupWindow(getWindow());
        AccountUtils.bindSheetHeight(this, findViewById(R.id.iv_screen));
        // Defaults to type 1, and to the current time for the month, when the intent lacks these
        // extras.
        accountType = getIntent().getIntExtra("ACCOUNT_TYPE", 1);
        selectedDate = new Date(getIntent().getLongExtra("ACCOUNT_DATE", System.currentTimeMillis()));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        RecyclerView list = findViewById(R.id.rv_bills);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before loadBills, which calls notifyDataSetChanged on it.
        adapter = new BillListAdapter(this, bills);
        adapter.listener = new BillDetailTypeListener(this);
        list.setAdapter(adapter);
        listHelper = new StickyHeaderDecoration(adapter);
        list.addItemDecoration(listHelper);
        loadBills(selectedDate);
    }

    /**
     * Clears the list first, so the list never mixes two months; then it adds the new records and
     * redraws the whole list.
     */
    public void loadBills(Date date) {
        bills.clear();
        bills.addAll(AccountListFragment.monthRecords(accountType, date));
        adapter.notifyDataSetChanged();
    }

    /**
     * After a deletion the bills screen is told to reload.
     */
    @Override
    public void onBackPressed() {
        if (dataChanged) {
            // The event is posted only when dataChanged is set; subscribers to Integer events
            // receive the value 0.
            EventBus.getDefault().post(0);
        }
        super.onBackPressed();
    }

    @Override
    public void initAnylayerShow() {
    }
}
