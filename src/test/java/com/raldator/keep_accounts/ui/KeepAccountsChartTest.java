/*
 * Robolectric tests for the spending charts, reached as a user does from the poster through the
 * bills screen, with records inserted straight into the database. The chart fragment holds three
 * tabs of pages: weeks, months and years, going by the titles checked here. Each page has daily
 * sums, a ranking and a line chart that selects the point nearest a touch. A category popup
 * filters every page until a new record resets it. Dates are built in the current year, so the
 * week and month titles depend on the clock and the default locale.
 */
package com.raldator.keep_accounts.ui;

import static com.raldator.keep_accounts.ui.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.raldator.keep_accounts.bean.AccountModel;
import com.raldator.keep_accounts.ui.chart.SlideSelectLineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.account.ui.AccountRepository;
import app.account.ui.AccountUtils;
import app.account.ui.ChartFragment;
import app.account.ui.ChartPage;
import app.account.ui.ChartTypeFragment;
import app.account.ui.ScoredItem;

@RunWith(RobolectricTestRunner.class)
public class KeepAccountsChartTest {

    private final Screens screens = new Screens();
    private KeepAccountsBillsActivity bills;
    private int year;

    /** The bills screen, reached from the poster as a user does: it opens the app's database. */
    @Before
    public void openBills() {
        // Cleared so the first click in each test is not treated as a repeat of a click from an
        // earlier test.
        AccountUtils.lastClickTime = 0;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        KeepAccountsActivity.startActivity(host, "YOUR_APP_ID");
        KeepAccountsActivity poster = screens.start(KeepAccountsActivity.class, shadowOf(host).getNextStartedActivity());
        poster.findViewById(R.id.tv_go).performClick();
        bills = screens.start(KeepAccountsBillsActivity.class, shadowOf(poster).getNextStartedActivity());
        // Every record date is built in this year, so the tests run against the clock.
        year = Calendar.getInstance().get(Calendar.YEAR);
    }

    @After
    public void closeScreens() {
        screens.closeAll();
    }

    private Date date(int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field first, so each date is exactly noon with no leftover seconds or
        // milliseconds.
        calendar.clear();
        calendar.set(year, month, day, 12, 0);
        return calendar.getTime();
    }

    /**
     * outIntype 1 marks an expense and 2 an income, as storeSpring uses them; every record gets
     * the same icon.
     */
    private static AccountModel record(int outIntype, String type, float count, Date time) {
        AccountModel model = new AccountModel();
        model.setOutIntype(outIntype);
        model.setDetailType(type);
        model.setPicRes(R.mipmap.classify_baby);
        model.setCount(count);
        model.setTime(time);
        return model;
    }

    private void store(int month, int day, String type, float count) {
        AccountRepository.getInstance().getDaoProvider().getDao().insert(record(1, type, count, date(month, day)));
    }

    /** Three expenses in March and May, and an income that no chart counts. */
    private void storeSpring() {
        store(Calendar.MARCH, 2, "餐饮", 10);
        store(Calendar.MARCH, 2, "出行", 20);
        store(Calendar.MAY, 10, "餐饮", 30);
        AccountRepository.getInstance().getDaoProvider().getDao().insert(record(2, "薪资", 500, date(Calendar.MAY, 11)));
    }

    private ChartFragment openChart() {
        bills.findViewById(R.id.tv_chart).performClick();
        // The chart fragment is looked up in the container of the activity that the bills screen
        // started.
        KeepAccountsChartActivity chart = screens.start(KeepAccountsChartActivity.class, shadowOf(bills).getNextStartedActivity());
        return (ChartFragment) chart.getSupportFragmentManager().findFragmentById(R.id.flt_container);
    }

    private static ChartPage shownPage(ChartTypeFragment tab) {
        // Returns the page the inner pager is showing, which starts at the latest period.
        return tab.pages.get(tab.viewPager.getCurrentItem());
    }

    private static List<String> labels(ChartPage page) {
        List<String> labels = new ArrayList<>();
        for (ScoredItem item : page.ranking) {
            labels.add(item.label);
        }
        return labels;
    }

    @Test
    public void tabsHoldOnePagePerPeriodLatestFirstAndTheThumbFollows() {
        storeSpring();
        ChartFragment chart = openChart();
        ChartTypeFragment months = chart.pages.get(1);
        // April has no record yet gets a page, so month pages run without gaps. The latest month,
        // May, is shown first, at index 2.
        assertEquals(Arrays.asList("3月", "4月", "5月"), months.titles);
        assertEquals(2, months.viewPager.getCurrentItem());
        assertEquals(3, months.tabLayout.getTabCount());

        // Switching the outer pager to its third tab moves the thumb to two thirds of the slider's
        // width; the thumb is a third as wide, within a pixel.
        chart.viewPager.setCurrentItem(2, false);
        idle();
        assertTrue(chart.sliderLayout.getWidth() > 0);
        assertEquals(2 * chart.sliderLayout.getWidth() / 3f, chart.sliderLayout.thumbView.getTranslationX(), 1);
        assertEquals(chart.sliderLayout.getWidth() / 3, chart.sliderLayout.thumbView.getWidth());
    }

    @Test
    public void billsChartEntryOpensTheChartEmptyWithoutRecords() {
        ChartTypeFragment weeks = openChart().pages.get(0);
        assertEquals(View.VISIBLE, weeks.emptyView.getVisibility());
        assertEquals(View.GONE, weeks.viewPager.getVisibility());
    }

    @Test
    public void pageDrawsDailySumsAndSlidingShowsTheNearestPoint() {
        storeSpring();
        store(Calendar.MAY, 10, "出行", 5);
        ChartPage may = shownPage(openChart().pages.get(1));
        // May has 31 daily sums. Index 9 is 10 May, with 30 + 5 = 35. 11 May sums to 0 because the
        // income is not counted.
        assertEquals(31, may.sums.size());
        assertEquals(35f, may.sums.get(9), 0);
        assertEquals(0f, may.sums.get(10), 0);
        // The ranking orders categories by sum, 餐饮 with 30 before 出行 with 5, and its list shows 3
        // rows.
        assertEquals(Arrays.asList("餐饮", "出行"), labels(may));
        assertEquals(3, may.rankList.getAdapter().getItemCount());

        SlideSelectLineChart line = may.chart;
        // A point one pixel to the right of the tenth point still selects index 9, and the label
        // shows that day's date and total.
        float x = line.getAxisX().getValues().get(9).getPointX() + 1;
        long now = SystemClock.uptimeMillis();
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50, 0));
        assertEquals(9, line.selectedIndex);
        assertEquals("05月10日  支出 35.0", may.selectedText.getText().toString());
        // Drawing with a selection in place must finish without throwing.
        line.draw(new Canvas(Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void popupFiltersEveryPageAndANewRecordResetsIt() {
        storeSpring();
        store(Calendar.MAY, 10, "出行", 5);
        ChartFragment chart = openChart();
        chart.classifyLabel.performClick();
        idle();
        assertTrue(chart.classifyPopup.isShowing());
        // The popup has three rows, and row 2 picks 出行.
        assertEquals(3, chart.classifyPopup.getListView().getCount());
        chart.classifyPopup.performItemClick(2);
        idle();
        assertEquals("出行", chart.classifyLabel.getText().toString());
        ChartPage week = shownPage(chart.pages.get(0));
        // April is the middle month page. The filter reaches every page, not only the one shown,
        // so April, which has no 出行 record, ranks nothing.
        ChartPage april = chart.pages.get(1).pages.get(1);
        ChartPage may = shownPage(chart.pages.get(1));
        assertEquals(Arrays.asList("出行"), labels(may));
        assertEquals(Arrays.asList("出行"), labels(week));
        assertEquals(5f, may.sums.get(9), 0);
        assertTrue(labels(april).isEmpty());

        bills.findViewById(R.id.iv_add_account).performClick();
        // Returning result code 101 from the add screen resets the filter to the default type and
        // restores the full sums.
        shadowOf(bills).receiveResult(shadowOf(bills).getNextStartedActivity(), 101, null);
        idle();
        assertEquals("DETAIL_TYPE_DEFAULT", chart.detailType);
        assertEquals(Arrays.asList("餐饮", "出行"), labels(may));
        assertEquals(35f, may.sums.get(9), 0);
    }

    @Test
    public void pageTitlesRunFromTheEarliestToTheLatestRecord() {
        store(Calendar.FEBRUARY, 26, "餐饮", 1);
        store(Calendar.MARCH, 14, "餐饮", 1);
        ChartFragment chart = openChart();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date(Calendar.MARCH, 14));
        // Week titles run from the week of 26 February to the week of 14 March, at least three
        // weeks, including weeks with no record.
        int lastWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.setTime(date(Calendar.FEBRUARY, 26));
        List<String> weeks = new ArrayList<>();
        for (int i = calendar.get(Calendar.WEEK_OF_YEAR); i <= lastWeek; i++) {
            weeks.add(i + "周");
        }
        assertTrue(weeks.size() >= 3);
        assertEquals(weeks, chart.pages.get(0).titles);
        assertEquals(Arrays.asList("2月", "3月"), chart.pages.get(1).titles);
        // The year tab is read after it has been shown, and it has one page, for this year.
        chart.viewPager.setCurrentItem(2, false);
        idle();
        assertEquals(Arrays.asList(year + "年"), chart.pages.get(2).titles);
    }

    @Test
    public void weekPagesRunToTheWeekOfALateDecemberDay() {
        Calendar december = Calendar.getInstance();
        december.setTime(date(Calendar.DECEMBER, 30));
        // The test indexes week sums by DAY_OF_WEEK minus one, so Sunday is 0 and Saturday is 6.
        int weekday = december.get(Calendar.DAY_OF_WEEK) - 1;
        store(Calendar.DECEMBER, 30, "餐饮", 8);
        ChartTypeFragment weeks = openChart().pages.get(0);
        // 30 December gives a single week page holding its 8, even if WEEK_OF_YEAR places that day
        // in week 1 of the next year.
        assertEquals(1, weeks.pages.size());
        assertEquals(8f, shownPage(weeks).sums.get(weekday), 0);

        store(Calendar.NOVEMBER, 20, "餐饮", 2);
        weeks = openChart().pages.get(0);
        Calendar november = Calendar.getInstance();
        november.setTime(date(Calendar.NOVEMBER, 20));
        assertTrue(weeks.titles.size() > 5);
        for (int i = 0; i < weeks.titles.size(); i++) {
            // Titles climb by one from 20 November's week number and never wrap back, so the last
            // page keeps this year's numbering and still holds 30 December.
            assertEquals((november.get(Calendar.WEEK_OF_YEAR) + i) + "周", weeks.titles.get(i));
        }
        assertEquals(8f, shownPage(weeks).sums.get(weekday), 0);
    }

    @Test
    public void weekPagesStartAtTheWeekOfAnEarlyJanuaryDay() {
        Locale locale = Locale.getDefault();
        Calendar january = Calendar.getInstance();
        january.setTime(date(Calendar.JANUARY, 1));
        // Weeks that start four days before 1 January's weekday leave it in last year's last week.
        String[] days = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
        // If 1 January is a Wednesday, DAY_OF_WEEK is 4 and (4 + 2) % 7 = 6 picks sat. The week
        // then starts on Saturday, making 1 January the fifth day of its week.
        Locale.setDefault(Locale.forLanguageTag("de-DE-u-fw-" + days[(january.get(Calendar.DAY_OF_WEEK) + 2) % 7]));
        try {
            store(Calendar.JANUARY, 1, "餐饮", 8);
            ChartTypeFragment weeks = openChart().pages.get(0);
            assertEquals(1, weeks.pages.size());
            // There is one page only, and its fifth slot, index 4, holds 1 January's 8.
            assertEquals(8f, shownPage(weeks).sums.get(4), 0);
        } finally {
            // Restored so that the changed first day of the week does not carry into later tests.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void chartWithWrapContentWidthTakesTheRoomItIsGiven() {
        SlideSelectLineChart line = new SlideSelectLineChart(bills);
        // Given at most 320 px of width, the chart measures to all of it.
        line.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(320, line.getMeasuredWidth());
    }

    @Test
    public void rankingOrdersBySumWithShares() {
        List<AccountModel> records = Arrays.asList(record(1, "餐饮", 10, date(0, 1)), record(1, "出行", 60, date(0, 1)),
                record(1, "餐饮", 20, date(0, 2)), record(1, "购物", 10, date(0, 3)));
        // The four records total 100. 出行 at 60 gets weight 0.6, 餐饮 from two records adding to 30
        // gets weight 0.3, and 购物 keeps the record's icon.
        List<ScoredItem> ranking = ChartPage.rank(records);
        assertEquals("出行", ranking.get(0).label);
        assertEquals(0.6f, ranking.get(0).weight, 1e-6);
        assertEquals("餐饮", ranking.get(1).label);
        assertEquals(2, ranking.get(1).count);
        assertEquals(30f, ranking.get(1).score, 0);
        assertEquals(0.3f, ranking.get(1).weight, 1e-6);
        assertEquals("购物", ranking.get(2).label);
        assertEquals(R.mipmap.classify_baby, ranking.get(2).iconRes);
    }

    @Test
    public void touchSelectsTheNearestPoint() {
        storeSpring();
        ChartPage week = shownPage(openChart().pages.get(0));
        Calendar may10 = Calendar.getInstance();
        may10.setTime(date(Calendar.MAY, 10));
        // 10 May's 30 sits at its weekday index in the latest week page.
        assertEquals(30f, week.sums.get(may10.get(Calendar.DAY_OF_WEEK) - 1), 0);
        SlideSelectLineChart line = week.chart;
        float first = line.getAxisX().getValues().get(0).getPointX();
        float step = line.getAxisX().getValues().get(1).getPointX() - first;
        // An x left of the first point clamps to 0. At 0.4 of a step past the first point the
        // selection stays on it, and at 0.6 it moves to the next. The right edge gives the last of
        // the seven points, 6.
        assertEquals(0, line.nearestIndex(0));
        assertEquals(0, line.nearestIndex(first + step * 0.4f));
        assertEquals(1, line.nearestIndex(first + step * 0.6f));
        assertEquals(6, line.nearestIndex(line.getWidth()));
    }

    @Test
    public void filterQueryKeepsOneCategoryOfOneTypeWithinTheBounds() {
        storeSpring();
        AccountRepository repository = AccountRepository.getInstance();
        // The bounds fall at noon, like the records. Ending at noon on 9 May leaves out 10 May's
        // 餐饮, and ending on 10 May includes it, so the end bound is inclusive.
        assertEquals(1, repository.getRecordsByTypeAndTime(1, "餐饮", date(Calendar.MARCH, 2), date(Calendar.MAY, 9)).size());
        assertEquals(2, repository.getRecordsByTypeAndTime(1, "餐饮", date(Calendar.MARCH, 2), date(Calendar.MAY, 10)).size());
        // The default category matches all three expenses of the year, while asking for income
        // with an expense category finds nothing.
        assertEquals(3, repository.getRecordsByTypeAndTime(1, "DETAIL_TYPE_DEFAULT", date(0, 1), date(11, 31)).size());
        assertEquals(0, repository.getRecordsByTypeAndTime(2, "餐饮", date(0, 1), date(11, 31)).size());
    }
}
