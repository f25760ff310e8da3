/*
 * Builds one chart page and tab title per week, month or year, from the earliest to the latest
 * stored record. timeType, read from the arguments made by newInstance, chooses the period kind.
 * Before the pages are made, the type-1 records are grouped into runs of one day, and the largest
 * day total sets a shared vertical ceiling for every page. With no records, the empty view
 * replaces the pager. The ViewPager opens on the last page, the latest period, and is bound to the
 * TabLayout.
 */
package app.account.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.raldator.keep_accounts.bean.AccountModel;
import com.raldator.keep_accounts.ui.R;
import com.raldator.zh.bafenyilib.base.BFYBaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ChartTypeFragment extends BFYBaseFragment {

    public View rootView;

    /**
     * Stays 1, so only type-1 records feed the ceiling; IncomeButtonListener marks type 1 as
     * expense.
     */
    public int chartType = 1;
    /**
     * 1 is weeks, 2 months and 3 years; any other value builds no pages.
     */
    public int timeType;
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<ChartPage> pages = new ArrayList<>();
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout emptyView;

    public static ChartTypeFragment newInstance(int type) {
        ChartTypeFragment fragment = new ChartTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("timeType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ChartTypeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            timeType = getArguments().getInt("timeType");
        }

    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_chart_type;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {

        tabLayout = rootView.findViewById(R.id.tab_dettail);
        viewPager = rootView.findViewById(R.id.vp_chart);
        emptyView = rootView.findViewById(R.id.lin_empty);


        // Both lists are cleared first so that another call to this method does not add duplicate
        // pages.
        titles.clear();
        pages.clear();
        // Both dates are needed to bound the page range; if either is null the else branch shows
        // the empty view.
        Date latest = AccountRepository.getInstance().getLatestDate();
        Date earliest = AccountRepository.getInstance().getEarliestDate();
        if (earliest != null && latest != null) {

            List<AccountModel> list = AccountRepository.getInstance().getRecordsByTime(chartType, earliest, latest);
            AccountUtils.distinctByType(list);

            float maxCount = 0;
            if (list != null && list.size() != 0) {
                // Day totals come from neighbouring records with the same day of year, so the list
                // must be in time order for each day to form one run.
                int firstDay = DateUtils.getDayOfYear(list.get(0).getTime());
                ArrayList<Float> weightNumbers = new ArrayList<>();
                float weightAmount = 0;
                for (AccountModel item : list) {
                    int day = DateUtils.getDayOfYear(item.getTime());
                    // Example: amounts 5 and 7 on day 10, then 3 on day 11, give totals 12 and 3,
                    // so maxCount is 12.
                    if (day != firstDay) {
                        weightNumbers.add(weightAmount);
                        weightAmount = 0;
                        firstDay = day;
                    }
                    weightAmount += item.getCount();
                }
                weightNumbers.add(weightAmount);
                //获取每日最大值
                maxCount = Collections.max(weightNumbers);
            }
            // With maxCount 12, week and month pages get a ceiling of 13.2 and year pages 21.6.
            switch (timeType) {
                case 1:
                    Calendar begin = Calendar.getInstance();
                    begin.setTime(earliest);
                    // A late-December day in next year's week 1 takes the index after this year's
                    // last week, and an early-January day in last year's last week takes index 0;
                    // ChartPage.periodStart places either in its week.
                    int startWeek = begin.getWeekYear() > begin.get(Calendar.YEAR) ? begin.getActualMaximum(Calendar.WEEK_OF_YEAR) + 1
                            : begin.getWeekYear() < begin.get(Calendar.YEAR) ? 0 : begin.get(Calendar.WEEK_OF_YEAR);
                    Calendar end = Calendar.getInstance();
                    end.setTime(latest);
                    int endWeek = end.getWeekYear() > end.get(Calendar.YEAR) ? end.getActualMaximum(Calendar.WEEK_OF_YEAR) + 1
                            : end.getWeekYear() < end.get(Calendar.YEAR) ? 0 : end.get(Calendar.WEEK_OF_YEAR);
                    // Example: earliest in week 3 and latest in week 7 give five pages titled "3周"
                    // to "7周".
                    for (int i = startWeek; i <= endWeek; i++) {
                        titles.add(i + "周");
                        pages.add(ChartPage.create(1, i, maxCount * 1.1f));
                    }
                    break;
                case 2:
                    int startMonth = DateUtils.getMonthOfYear(earliest);
                    int endMonth = DateUtils.getMonthOfYear(latest);
                    // The month index is treated as zero-based, so the title adds 1; index 0 shows
                    // as "1月".
                    for (int i = startMonth; i <= endMonth; i++) {
                        titles.add((i + 1) + "月");
                        pages.add(ChartPage.create(2, i, maxCount * 1.1f));
                    }
                    break;
                case 3:
                    Calendar yearBegin = Calendar.getInstance();
                    yearBegin.setTime(earliest);
                    int startYear = yearBegin.get(Calendar.YEAR);
                    Calendar yearEnd = Calendar.getInstance();
                    yearEnd.setTime(latest);
                    int endYear = yearEnd.get(Calendar.YEAR);
                    // One page per calendar year, from the earliest record's year to the latest
                    // record's year inclusive.
                    for (int i = startYear; i <= endYear; i++) {
                        titles.add(i + "年");
                        pages.add(ChartPage.create(3, i, maxCount * 1.8f));
                    }
                    break;
            }
        } else {
            // Both lists stay empty in this branch, so the adapter below is given no pages.
            viewPager.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        Log.e("safasf", "1");
        FragmentTabAdapter adapter = new FragmentTabAdapter(this.getChildFragmentManager(), pages, titles);
        //初始化适配器
        viewPager.setAdapter(adapter);
        //初始化缓存页面数
        viewPager.setOffscreenPageLimit(1);
        // Opens on the newest period, the last page added.
        viewPager.setCurrentItem(titles.size() - 1);
        // Under six tabs they fit the width; from six up the tab strip scrolls.
        if (titles.size() < 6) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        //绑定tablayout
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new EmptyPageChangeListener(this));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // rootView is set before calling super, so any view setup that the base class runs from
        // onViewCreated already finds it.
        rootView = view;
        super.onViewCreated(view, savedInstanceState);
    }
}
