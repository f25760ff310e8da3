/*
 * Builds one chart page for a week, month or year of the current year: load asks the repository
 * for the period's expense records in the chosen category, spreads their counts over one slot per
 * day for the line chart, and ranks the categories for the list below. Arguments from create are
 * read in initBaseView, which then loads; a String EventBus event changes detailType and loads
 * again. onValueSelected maps a touched slot back to its day through start and sums, which load
 * sets. The EventBus registration ends in onDestroyView.
 */
package app.account.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.keep_accounts.bean.AccountModel;
import com.raldator.keep_accounts.bean.AxisValue;
import com.raldator.keep_accounts.ui.R;
import com.raldator.keep_accounts.ui.chart.SlideSelectLineChart;
import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One period of the chart screen: the daily sums of its expenses as a line on a scale up to max,
 * and its categories ranked by sum. timeType 1 is week index of this year, 2 month index (0 for
 * January) of this year, 3 the year index.
 */
public class ChartPage extends BFYBaseFragment implements ValueSelectedListener {

    /**
     * Also chooses the unit added to find the period's end in load.
     */
    public int timeType;
    public int index;
    /**
     * Passed to the chart unchanged, so every page built with the same value shares one scale.
     */
    public float max;
    public String detailType = "DETAIL_TYPE_DEFAULT";
    public Date start;
    public List<Float> sums = new ArrayList<>();
    public List<ScoredItem> ranking = new ArrayList<>();
    public SlideSelectLineChart chart;
    public TextView selectedText;
    public RecyclerView rankList;

    /**
     * The values go into the arguments bundle so they survive the fragment being recreated;
     * initBaseView reads them back.
     */
    public static ChartPage create(int timeType, int index, float max) {
        ChartPage page = new ChartPage();
        Bundle bundle = new Bundle();
        bundle.putInt("timeType", timeType);
        bundle.putInt("index", index);
        bundle.putFloat("max", max);
        page.setArguments(bundle);
        return page;
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_chart_page;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        timeType = requireArguments().getInt("timeType");
        index = requireArguments().getInt("index");
        max = requireArguments().getFloat("max");
        chart = requireView().findViewById(R.id.line_chart);
        selectedText = requireView().findViewById(R.id.tv_select_value);
        rankList = requireView().findViewById(R.id.rv_chart);
        rankList.setLayoutManager(new LinearLayoutManager(requireContext()));
        chart.listener = this;
        // A page built after the category was chosen takes it from the chart screen.
        detailType = ((ChartFragment) requireParentFragment().requireParentFragment()).detailType;
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The chosen category, "DETAIL_TYPE_DEFAULT" for all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String detailType) {
        // Replaces the category and redraws chart and ranking; the main thread mode lets load
        // touch the views.
        this.detailType = detailType;
        load();
    }

    public void load() {
        // day starts at the period's first day and is moved forward by the loop below.
        Calendar day = periodStart(timeType, index);
        start = day.getTime();
        // Cloned so the loop can advance day while next stays at the start of the following
        // period.
        Calendar next = (Calendar) day.clone();
        next.add(timeType == 1 ? Calendar.WEEK_OF_YEAR : timeType == 2 ? Calendar.MONTH : Calendar.YEAR, 1);
        // The end is one millisecond before next, so records at the next period's first instant
        // fall outside; type 1 asks for expenses only.
        List<AccountModel> records = AccountRepository.getInstance().getRecordsByTypeAndTime(1, detailType,
                start, new Date(next.getTimeInMillis() - 1));

        List<AxisValue> xValues = new ArrayList<>();
        Map<String, Integer> dayIndexes = new HashMap<>();
        sums = new ArrayList<>();
        // One slot per day until next: 7 for a week, 28 to 31 for a month, 365 or 366 for a year;
        // dayIndexes maps each day's yyyyMMdd key to its slot.
        for (; day.before(next); day.add(Calendar.DAY_OF_YEAR, 1)) {
            dayIndexes.put(DateUtils.formatDate(day.getTime(), "yyyyMMdd"), sums.size());
            xValues.add(label(timeType, day));
            sums.add(0f);
        }
        for (AccountModel record : records) {
            // A record's day key finds its slot and its count is added, so several records on one
            // day add up.
            int i = dayIndexes.get(DateUtils.formatDate(record.getTime(), "yyyyMMdd"));
            sums.set(i, sums.get(i) + record.getCount());
        }
        chart.setData(xValues, sums, max);
        // Clears the text of a selection made before the reload.
        selectedText.setText("");
        ranking = rank(records);
        rankList.setAdapter(new ChartAdapter(requireContext(), ranking));
    }

    @Override
    public void onValueSelected(int index) {
        Calendar day = Calendar.getInstance();
        day.setTime(start);
        // The slot index counts days from start, so slot 3 of a week is start plus three days.
        day.add(Calendar.DAY_OF_YEAR, index);
        selectedText.setText(DateUtils.formatDate(day.getTime(), "MM月dd日") + "  支出 " + sums.get(index));
    }

    public static Calendar periodStart(int timeType, int index) {
        // Only the year is taken from today; everything else comes from timeType and index.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time of day, so the start is midnight of its first day.
        calendar.clear();
        if (timeType == 1) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.WEEK_OF_YEAR, index);
            // Moves to the first day of that week as the default locale defines it.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        } else if (timeType == 2) {
            calendar.set(year, index, 1);
        } else {
            // Here index is used as the year number itself.
            calendar.set(index, Calendar.JANUARY, 1);
        }
        return calendar;
    }

    /**
     * Week days by name; a month labels its 1st and every 5th day; a year every other month.
     */
    public static AxisValue label(int timeType, Calendar day) {
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        if (timeType == 1) {
            return new AxisValue(DateUtils.weekday(day.getTime()), true);
        } else if (timeType == 2) {
            // A 31-day month flags days 1, 5, 10, 15, 20, 25 and 30; the other days still get a
            // slot with the flag false.
            return new AxisValue(String.valueOf(dayOfMonth), dayOfMonth == 1 || dayOfMonth % 5 == 0);
        }
        // In a year every day is a slot; only the 1st of months 0, 2, 4 and so on, that is
        // January, March, May, is flagged.
        return new AxisValue((day.get(Calendar.MONTH) + 1) + "月", dayOfMonth == 1 && day.get(Calendar.MONTH) % 2 == 0);
    }

    /**
     * One item per category: its sum, number of records, share of the total and icon, the largest
     * sum first.
     */
    public static List<ScoredItem> rank(List<AccountModel> records) {
        // LinkedHashMap keeps categories in order of first appearance until the sort.
        Map<String, ScoredItem> items = new LinkedHashMap<>();
        for (AccountModel record : records) {
            ScoredItem item = items.get(record.getDetailType());
            if (item == null) {
                item = new ScoredItem();
                item.label = record.getDetailType();
                item.iconRes = record.getPicRes();
                items.put(item.label, item);
            }
            item.score += record.getCount();
            item.count++;
        }
        // With no records there are no items, so the division below never runs on a zero total.
        float total = AccountUtils.sumCounts(records);
        List<ScoredItem> ranking = new ArrayList<>(items.values());
        for (ScoredItem item : ranking) {
            // weight is the item's share of the total, for example 30 of 120 gives 0.25.
            item.weight = item.score / total;
        }
        Collections.sort(ranking);
        return ranking;
    }
}
