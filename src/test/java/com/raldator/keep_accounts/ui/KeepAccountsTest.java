/*
 * Walks the bookkeeping screens the way a user reaches them under Robolectric: from the poster
 * screen to the bills list, then to the add, detail and budget screens. Each screen is started
 * from the Intent the previous one fired, taken with next, and Screens starts and later closes it.
 * Results such as 101 from the add screen and 102 from the budget screen are handed back to the
 * bills screen by hand with receiveResult. Records are entered either through the add screen or
 * straight into the DAO with record, which the rules test also calls. The asserts read the
 * fragment's list, its total fields, toasts, preferences and the database.
 */
package com.raldator.keep_accounts.ui;

import static com.raldator.keep_accounts.ui.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldator.keep_accounts.bean.AccountModel;
import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;
import com.raldator.keep_accounts.event.SortEvent;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.Toasts;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.account.ui.AccountListFragment;
import app.account.ui.AccountRepository;
import app.account.ui.AccountUtils;
import app.account.ui.ClassifyStorage;

/**
 * The bookkeeping jobs, reached from KeepAccountsActivity as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAccountsTest {

    private final Screens screens = new Screens();
    /**
     * A bare activity that fires the first Intent to the poster screen.
     */
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The static lastClickTime outlives a single test, so it is zeroed here so no earlier
        // click carries into this one.
        AccountUtils.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the Intent from the started queue when it is read, so each call
        // yields the next unread one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Inserts straight through the DAO, skipping the add screen, with a fixed icon; it is
     * package-visible and static so the rules test can seed data too.
     */
    static AccountModel record(int type, String name, float count, Date time) {
        AccountModel model = new AccountModel();
        model.setOutIntype(type);
        model.setDetailType(name);
        model.setCount(count);
        model.setPicRes(R.mipmap.classify_eat);
        model.setTime(time);
        AccountRepository.getInstance().getDaoProvider().getDao().insert(model);
        return model;
    }

    /**
     * Keeps the current year and month and only sets day and hour, so the records fall in the
     * month the bills list shows when opened; seconds are left as they are.
     */
    static Date dayOfMonth(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTime();
    }

    private KeepAccountsActivity openPoster() {
        // The poster is started with the host and an app-id string, and its Intent is then run
        // through Screens.
        KeepAccountsActivity.startActivity(host, "YOUR_APP_ID");
        return screens.start(KeepAccountsActivity.class, next(host));
    }

    private KeepAccountsBillsActivity openBills() {
        KeepAccountsActivity poster = openPoster();
        poster.findViewById(R.id.tv_go).performClick();
        return screens.start(KeepAccountsBillsActivity.class, next(poster));
    }

    private static AccountListFragment list(KeepAccountsBillsActivity bills) {
        return (AccountListFragment) bills.getSupportFragmentManager().findFragmentById(R.id.flt_container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void posterShowsNoticeAndGoOpensBills() {
        KeepAccountsActivity poster = openPoster();
        assertEquals(View.VISIBLE, poster.findViewById(R.id.tvSecurity).getVisibility());
        poster.findViewById(R.id.tv_go).performClick();
        KeepAccountsBillsActivity bills = screens.start(KeepAccountsBillsActivity.class, next(poster));
        assertNotNull(list(bills).getView());
        // Opening the bills list creates the loubii.db database file.
        assertTrue(bills.getDatabasePath("loubii.db").exists());
    }

    @Test
    public void addIncomeRecordReturns101AndBillsShowIt() {
        KeepAccountsBillsActivity bills = openBills();
        bills.findViewById(R.id.iv_add_account).performClick();
        Intent request = next(bills);
        AddAccountActivity add = screens.start(AddAccountActivity.class, request);
        add.incomeRadio.performClick();
        GridView page = (GridView) add.pageViews.get(0);
        // On the income page, cell 1 is the "奖金" category, as the stored record confirms below.
        page.performItemClick(null, 1, 1);
        add.calendarText.performClick();
        // Wheel 15 with indexes 8 and 30 gives 08:30; only the hour and minute are asserted.
        add.helper.wheelGroup.wv_option1.setCurrentItem(15);
        add.helper.wheelGroup.wv_option2.setCurrentItem(8);
        add.helper.wheelGroup.wv_option3.setCurrentItem(30);
        add.findViewById(R.id.tv_finish).performClick();
        add.remarkEdit.setText("年终");
        // Only '+' is mapped to 157, then -3 confirms: 12.5 + 3 is stored as 15.5 without an
        // operator fold first.
        for (char key : "12.5+3".toCharArray()) {
            add.numberKeyboard.keyListener.onKey(key == '+' ? 157 : key, null);
        }
        add.numberKeyboard.keyListener.onKey(-3, null);

        assertTrue(add.isFinishing());
        assertEquals(101, shadowOf(add).getResultCode());
        // The 101 result is delivered by hand, and idle() lets the fragment's reload run before
        // its list and income total are read.
        shadowOf(bills).receiveResult(request, 101, null);
        idle();
        AccountListFragment fragment = list(bills);
        assertEquals(1, fragment.accounts.size());
        AccountModel stored = fragment.accounts.get(0);
        assertEquals(2, stored.getOutIntype());
        assertEquals("奖金", stored.getDetailType());
        assertEquals(15.5F, stored.getCount(), 0);
        assertEquals("年终", stored.getNote());
        Calendar time = Calendar.getInstance();
        time.setTime(stored.getTime());
        assertEquals(8, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, time.get(Calendar.MINUTE));
        assertEquals("15.5", text(fragment.getView(), R.id.tv_income));
    }

    @Test
    public void rebuiltGridStoresTheFirstCellItShows() {
        KeepAccountsBillsActivity bills = openBills();
        bills.findViewById(R.id.iv_add_account).performClick();
        AddAccountActivity add = screens.start(AddAccountActivity.class, next(bills));
        // A copy of the expense categories with entry 16 renamed is saved under type 1, and the
        // SortEvent makes the add screen rebuild its pages.
        List<RecycleClassifyPagerBean> saved = new ArrayList<>(add.expendTypes);
        saved.get(16).setName("鲜花");
        ClassifyStorage.saveClassifies(add, 1, saved);
        EventBus.getDefault().post(new SortEvent("类别已保存"));
        ((GridView) add.pageViews.get(2)).performItemClick(null, 0, 0);
        // After a click on the rebuilt third page, a switch to income and a pick there, switching
        // back to expense resets the choice.
        add.incomeRadio.performClick();
        ((GridView) add.pageViews.get(0)).performItemClick(null, 1, 1);
        add.expendRadio.performClick();
        for (int key : new int[]{'5', -3}) {
            add.numberKeyboard.keyListener.onKey(key, null);
        }
        // The saved row takes the rebuilt grid's first expense cell, "餐饮", not the earlier clicked
        // cell or the income pick.
        assertEquals("餐饮", AccountRepository.getInstance().getDaoProvider().getDao().loadAll().get(0).getDetailType());
    }

    @Test
    public void billsFilterRefreshAndOpenDetail() throws Exception {
        KeepAccountsBillsActivity bills = openBills();
        record(1, "餐饮", 10F, dayOfMonth(1, 12));
        record(2, "薪资", 300F, dayOfMonth(1, 9));
        AccountListFragment fragment = list(bills);
        // SwipeRefreshLayout keeps its listener in the private mListener field; reflection fetches
        // it so the fragment's own refresh runs as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.refreshLayout)).onRefresh();
        // The refresh finishes on a delay, so the looper is idled before the toast and the new
        // totals are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("数据已更新", Toasts.latest());
        assertEquals(2, fragment.accounts.size());
        assertEquals("10.0", text(fragment.getView(), R.id.tv_expend));
        assertEquals("300.0", text(fragment.getView(), R.id.tv_income));

        // Picking the expense filter closes the popup and keeps only the expense row; reset brings
        // both back.
        fragment.getView().findViewById(R.id.tv_filter).performClick();
        assertTrue(fragment.popup.isShowing());
        fragment.popup.getContentView().findViewById(R.id.tv_filter_expend).performClick();
        assertFalse(fragment.popup.isShowing());
        assertEquals(1, fragment.accounts.size());
        assertEquals("餐饮", fragment.accounts.get(0).getDetailType());
        fragment.getView().findViewById(R.id.tv_reset).performClick();
        assertEquals(2, fragment.accounts.size());

        // The income total opens the detail screen for type 2, titled "收入", carrying the
        // fragment's selected month as milliseconds.
        fragment.getView().findViewById(R.id.ll_income).performClick();
        Intent detail = next(bills);
        assertEquals(2, detail.getIntExtra("ACCOUNT_TYPE", 0));
        assertEquals("收入", detail.getStringExtra("title"));
        assertEquals(fragment.selectedDate.getTime(), detail.getLongExtra("ACCOUNT_DATE", 0));
    }

    @Test
    public void billDetailDeletesRecordAndBillsReload() {
        KeepAccountsBillsActivity bills = openBills();
        record(1, "餐饮", 10F, dayOfMonth(1, 12));
        record(1, "出行", 4F, dayOfMonth(2, 12));
        record(2, "薪资", 300F, dayOfMonth(1, 9));
        AccountListFragment fragment = list(bills);
        // These records were inserted after the list loaded, so refresh() is called to load them.
        fragment.refresh();
        fragment.getView().findViewById(R.id.ll_expend).performClick();
        BillDetailActivity detail = screens.start(BillDetailActivity.class, next(bills));
        assertEquals("支出", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(2, detail.bills.size());
        // The two expenses fall on days 1 and 2, so the detail list has two day headers.
        assertEquals(2, detail.listHelper.headers.size());

        RecyclerView rows = detail.findViewById(R.id.rv_bills);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // Clicking a row reveals its delete control; idle() lets that show before the control is
        // looked up.
        row.performClick();
        idle();
        View delete = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Row 0 is the "餐饮" record, so deleting it leaves "出行" in the list and two rows in the
        // DAO, the other expense and the income.
        delete.performClick();
        idle();
        assertEquals("删除成功", Toasts.latest());
        assertEquals(1, detail.bills.size());
        assertEquals("出行", detail.bills.get(0).getDetailType());
        assertEquals(2, AccountRepository.getInstance().getDaoProvider().getDao().count());

        // Going back finishes the detail screen; the bills list already shows two records and an
        // expense total of 4.0 without any result being delivered.
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(2, fragment.accounts.size());
        assertEquals("4.0", text(fragment.getView(), R.id.tv_expend));
    }

    @Test
    public void budgetSwitchSaveAndBillsShowIt() {
        KeepAccountsBillsActivity bills = openBills();
        AccountListFragment fragment = list(bills);
        // With no budget stored, the list shows "未设置".
        assertEquals("未设置", text(fragment.getView(), R.id.tv_budget));
        fragment.getView().findViewById(R.id.ll_budget).performClick();
        Intent request = next(bills);
        BudgetActivity budget = screens.start(BudgetActivity.class, request);
        assertEquals(View.GONE, budget.budgetLayout.getVisibility());
        budget.budgetSwitch.performClick();
        assertEquals(View.VISIBLE, budget.budgetLayout.getVisibility());
        assertEquals(View.VISIBLE, budget.budgetDescribe.getVisibility());

        // Completing with the switch on and an empty amount shows the zero-budget toast and keeps
        // the screen open.
        budget.findViewById(R.id.tv_complete).performClick();
        assertEquals("预算金额不能为0", Toasts.latest());
        assertFalse(budget.isFinishing());

        budget.budgetEdit.setText("500");
        budget.findViewById(R.id.tv_complete).performClick();
        // A valid amount is stored under budgetMoney as text and the screen returns 102, which the
        // list turns into its budget label.
        assertEquals("500", PreferenceUtil.getString("budgetMoney", null));
        assertEquals(102, shadowOf(budget).getResultCode());
        shadowOf(bills).receiveResult(request, 102, null);
        assertEquals("500", text(fragment.getView(), R.id.tv_budget));

        // Starting again with the same Intent reads the stored state: the switch is on and the
        // amount is filled in.
        BudgetActivity again = screens.start(BudgetActivity.class, request);
        assertTrue(again.budgetSwitch.isChecked());
        assertEquals("500", again.budgetEdit.getText().toString());
        again.budgetSwitch.performClick();
        assertEquals(View.GONE, again.budgetLayout.getVisibility());
        again.findViewById(R.id.tv_complete).performClick();
        // Turning the switch off and completing stores an empty string rather than removing the
        // key, and still returns 102.
        assertEquals("", PreferenceUtil.getString("budgetMoney", null));
        assertEquals(102, shadowOf(again).getResultCode());
    }
}
