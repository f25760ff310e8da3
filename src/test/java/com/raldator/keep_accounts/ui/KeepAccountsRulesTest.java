/*
 * Checks the rules beneath the add, bill-list and repository screens under Robolectric, using real
 * activities built through a shared Screens helper that the @After hook closes. The keyboard tests
 * send characters through press, which turns each symbol into the key code the number keyboard's
 * listener takes. They then read back the edit text, the result callback, toasts and the database.
 * Dates come from time so stored and expected values compare exactly. The adapter and repository
 * tests seed models directly and check the day grouping, totals, bounds and type filters computed
 * from them.
 */
package com.raldator.keep_accounts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.raldator.keep_accounts.bean.AccountModel;
import com.raldator.keep_accounts.db.AccountModelDao;
import com.vr9.cv62.tvl.Toasts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.account.ui.AccountListFragment;
import app.account.ui.AccountRepository;
import app.account.ui.AccountUtils;
import app.account.ui.BillListAdapter;
import app.account.ui.RefreshListener;

/**
 * The rules the bookkeeping jobs rest on: the keyboard's arithmetic, the picker's date, the bill
 * list's day groups, the repository's bounds and filters, and distinctByType.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAccountsRulesTest {

    /**
     * Keeps the activities a test builds so tearDown can close them; JUnit makes a new test object
     * per method, so each test starts with an empty set.
     */
    private final Screens screens = new Screens();

    @After
    public void tearDown() {
        screens.closeAll();
    }

    /**
     * The bills screen is built before the add screen, the same order the repository test follows
     * before it reads AccountRepository.
     */
    private AddAccountActivity addAccount() {
        screens.build(KeepAccountsBillsActivity.class);
        return screens.build(AddAccountActivity.class);
    }

    private static void press(AddAccountActivity add, String keys) {
        for (char key : keys.toCharArray()) {
            // '+' becomes 157, '-' 156, '<' -5, 'C' 57421 and '=' -3; digits and '.' pass their
            // own char codes, so "5=" sends 53 then -3.
            int code = key == '+' ? 157 : key == '-' ? 156 : key == '<' ? -5 : key == 'C' ? 57421 : key == '=' ? -3 : key;
            add.numberKeyboard.keyListener.onKey(code, null);
        }
    }

    private static Date time(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current seconds and milliseconds, so equal arguments give equal Dates,
        // which the repository's exact date asserts need; months are zero-based, so time(2024, 4,
        // 3, 9) is 3 May 2024 at 09:00.
        calendar.clear();
        calendar.set(year, month, day, hour, 0);
        return calendar.getTime();
    }

    @Test
    public void keyboardFoldsSumsAndRefusesBadInput() {
        AddAccountActivity add = addAccount();
        // Confirming with nothing typed shows the zero-amount toast, keeps the screen open and
        // writes no row.
        press(add, "=");
        assertEquals("金额不能为0", Toasts.latest());
        assertFalse(add.isFinishing());
        assertEquals(0, AccountRepository.getInstance().getDaoProvider().getDao().count());

        List<Float> amounts = new ArrayList<>();
        // Swapping in a collecting callback lets the test read each confirmed amount instead of
        // having it saved.
        add.numberKeyboard.resultCallback = amounts::add;
        // Operators and '.' are ignored on empty input, a second '.' in a number is dropped:
        // "+-.1..5." yields 1, "1.", "1.5", so the text is "1.5".
        press(add, "+-.1..5.");
        assertEquals("1.5", add.countEdit.getText().toString());
        // Two deletes take "1.5" back to "1", C clears it, and '+' after "9-4" folds the sum to
        // two decimals and appends the new operator: "5.00+".
        press(add, "<<C9-4+");
        assertEquals("5.00+", add.countEdit.getText().toString());
        // '=' reports 5, C clears, "3-5=" reports -2, and after the final C a leading '-' is
        // refused, leaving the field empty.
        press(add, "=C3-5=C-");
        assertEquals(Arrays.asList(5F, -2F), amounts);
        assertEquals("", add.countEdit.getText().toString());

        // 12.5+3.5 reports 16; after C, "3-8+" folds to "-5.00+", '<' removes the '+' and the next
        // '+' puts it back.
        press(add, "12.5+3.5=C3-8+<+");
        assertEquals("-5.00+", add.countEdit.getText().toString());
        // '<' leaves "-5.00", '.' is refused because the number already has a point, and '='
        // reports -5 while the text stays "-5.00", so a negative result keeps its minus.
        press(add, "<.=");
        assertEquals("-5.00", add.countEdit.getText().toString());
        assertEquals(Arrays.asList(5F, -2F, 16F, -5F), amounts);
    }

    @Test
    public void failedSaveAndLateRefreshStayOff() {
        ActivityController<KeepAccountsBillsActivity> bills = Robolectric.buildActivity(KeepAccountsBillsActivity.class).setup();
        AccountListFragment fragment = (AccountListFragment) bills.get().getSupportFragmentManager().findFragmentById(R.id.flt_container);
        // A refresh is started and the screen is then destroyed; idling one second runs whatever
        // the refresh posted after the fragment is gone, and the test only needs this to throw
        // nothing.
        new RefreshListener(fragment).onRefresh();
        bills.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        AddAccountActivity add = addAccount();
        // Dropping the account table makes the next insert fail, so "5=" must show the save-failed
        // toast and keep the add screen open.
        AccountRepository.getInstance().openHelper.getWritableDatabase().execSQL("DROP TABLE " + AccountModelDao.TABLENAME);
        press(add, "5=");
        assertEquals("保存失败", Toasts.latest());
        assertFalse(add.isFinishing());
    }

    @Test
    public void pickerSubmitSetsDateFromWheelsAndCancelKeepsIt() {
        AddAccountActivity add = addAccount();
        add.calendarText.performClick();
        FrameLayout content = add.findViewById(android.R.id.content);
        assertTrue(add.helper.isShowing());
        // Opening the picker hides the number keyboard as INVISIBLE; it must come back after
        // submit.
        assertEquals(View.INVISIBLE, add.numberKeyboard.keyboardView.getVisibility());
        // Per the asserts below, index 14 of the first wheel is yesterday, and the second and
        // third wheel indexes are taken as hour 7 and minute 5.
        add.helper.wheelGroup.wv_option1.setCurrentItem(14);
        add.helper.wheelGroup.wv_option2.setCurrentItem(7);
        add.helper.wheelGroup.wv_option3.setCurrentItem(5);
        add.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After submit and the idle, android.R.id.content holds one child again, meaning the
        // picker's overlay was removed.
        assertEquals(1, content.getChildCount());
        assertEquals(View.VISIBLE, add.numberKeyboard.keyboardView.getVisibility());

        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_MONTH, -1);
        Calendar chosen = Calendar.getInstance();
        chosen.setTime(add.selectedDate);
        // Only the day of year is compared, so the check holds whatever the current time of day.
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), chosen.get(Calendar.DAY_OF_YEAR));
        assertEquals(7, chosen.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, chosen.get(Calendar.MINUTE));
        // The date label shows the first space-separated word of the chosen day's text.
        assertEquals(add.dayTexts.get(14).split(" ")[0], add.calendarText.getText().toString());

        Date submitted = add.selectedDate;
        add.calendarText.performClick();
        // Reopening shows the wheel at the last submitted index; moving it and cancelling must
        // leave selectedDate as submitted.
        assertEquals(14, add.helper.wheelGroup.wv_option1.getCurrentItem());
        add.helper.wheelGroup.wv_option1.setCurrentItem(3);
        add.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(submitted, add.selectedDate);
    }

    @Test
    public void billListGroupsByDayAndSumsTheDay() {
        // Two expenses on 3 May (10 at 09:00, 2.5 at 20:00) and one of 4 on 4 May, so positions 0
        // and 1 share a header id and position 2 gets another.
        BillListAdapter adapter = new BillListAdapter(screens.build(KeepAccountsBillsActivity.class), new ArrayList<>(Arrays.asList(
                model(1, 10F, time(2024, 4, 3, 9)), model(1, 2.5F, time(2024, 4, 3, 20)),
                model(1, 4F, time(2024, 4, 4, 8)))));
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertTrue(adapter.getHeaderId(1) != adapter.getHeaderId(2));
        BillListAdapter.StickyHeaderHolder header = (BillListAdapter.StickyHeaderHolder)
                adapter.onCreateHeaderViewHolder(new FrameLayout(adapter.context));
        // The header for position 0 sums its day's expenses, 10 + 2.5 = 12.5, and hides the income
        // field because that day has no income.
        adapter.onBindHeaderViewHolder(header, 0);
        assertEquals("05月03日", header.dayView.getText().toString());
        assertEquals("星期五", header.weekView.getText().toString());
        assertEquals("支出：12.5", header.expendView.getText().toString());
        assertEquals(View.GONE, header.incomeView.getVisibility());

        // The same header holder is rebound for an income-only day, so the expense field must now
        // be hidden.
        BillListAdapter income = new BillListAdapter(adapter.context,
                new ArrayList<>(Arrays.asList(model(2, 300F, time(2024, 4, 4, 8)))));
        income.onBindHeaderViewHolder(header, 0);
        assertEquals("收入：300.0", header.incomeView.getText().toString());
        assertEquals(View.GONE, header.expendView.getVisibility());

        AccountModel remarked = model(2, 300F, time(2024, 4, 4, 20));
        remarked.setRemark("年终");
        BillListAdapter mixed = new BillListAdapter(adapter.context, new ArrayList<>(Arrays.asList(
                model(1, 10F, time(2024, 4, 4, 8)), remarked)));
        // Binding a day with both kinds must make the income field visible again after the
        // previous bind hid it, and show both totals.
        mixed.onBindHeaderViewHolder(header, 0);
        assertEquals("支出：10.0", header.expendView.getText().toString());
        assertEquals("收入：300.0", header.incomeView.getText().toString());
        assertEquals(View.VISIBLE, header.incomeView.getVisibility());
        BillListAdapter.ItemHolder row = (BillListAdapter.ItemHolder) mixed.onCreateViewHolder(new FrameLayout(adapter.context), 0);
        // Row 1 is the income with a remark, and its describe text shows that remark.
        mixed.onBindViewHolder(row, 1);
        assertEquals("年终", row.describeView.getText().toString());
    }

    private static AccountModel model(int type, float count, Date time) {
        AccountModel model = new AccountModel();
        model.setOutIntype(type);
        model.setCount(count);
        model.setTime(time);
        return model;
    }

    @Test
    public void repositoryBoundsFiltersAndYearDates() {
        screens.build(KeepAccountsBillsActivity.class);
        AccountRepository repository = AccountRepository.getInstance();
        // On an empty table both bounds are null.
        assertNull(repository.getLatestDate());
        assertNull(repository.getEarliestDate());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // from is 2 January 00:00 and to is 3 January 00:00 of the current year; the income sits
        // at 2 January 12:00 and the last expense at 3 January 01:00, just past to.
        Date from = time(year, 0, 2, 0);
        Date to = time(year, 0, 3, 0);
        KeepAccountsTest.record(1, "餐饮", 1F, from);
        KeepAccountsTest.record(1, "出行", 2F, to);
        KeepAccountsTest.record(2, "薪资", 3F, time(year, 0, 2, 12));
        KeepAccountsTest.record(1, "餐饮", 4F, time(year, 0, 3, 1));

        // Type 0 takes every type; both ends are inclusive, so the rows at from, noon and exactly
        // to count (3) and the 01:00 row does not.
        assertEquals(3, repository.getRecordsByTime(0, from, to).size());
        // Type 1 keeps expenses only; the first row returned is the 1F record at from.
        assertEquals(1F, repository.getRecordsByTime(1, from, to).get(0).getCount(), 0);
        assertEquals(1, repository.getRecordsByTime(2, from, to).size());
        assertEquals(from, repository.getEarliestDate());
        assertEquals(time(year, 0, 3, 1), repository.getLatestDate());

        // Adding a record from last June moves the earliest date only back to 1 January 00:00 of
        // the current year, not to the older record itself.
        KeepAccountsTest.record(1, "餐饮", 5F, time(year - 1, 5, 1, 0));
        Calendar earliest = Calendar.getInstance();
        earliest.setTime(repository.getEarliestDate());
        assertEquals(year, earliest.get(Calendar.YEAR));
        assertEquals(1, earliest.get(Calendar.DAY_OF_YEAR));
        assertEquals(0, earliest.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void distinctByTypeKeepsFirstOfEachType() {
        List<AccountModel> list = new ArrayList<>();
        // Types A, B, A, C, B give three distinct types, kept in the order they first appear.
        for (String type : new String[]{"A", "B", "A", "C", "B"}) {
            AccountModel model = new AccountModel();
            model.setDetailType(type);
            list.add(model);
        }
        List<AccountModel> distinct = AccountUtils.distinctByType(list);
        assertEquals(3, distinct.size());
        assertEquals("C", distinct.get(2).getDetailType());
        // The kept B equals the list's second element, the first B, not the later duplicate.
        assertEquals(list.get(1), distinct.get(1));
        // The input list keeps all five entries, and a null input gives an empty list.
        assertEquals(5, list.size());
        assertTrue(AccountUtils.distinctByType(null).isEmpty());
    }
}
