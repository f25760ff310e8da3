/*
 * Chart screen fragment that builds a pager of three chart pages with week, month and year tabs.
 * It also builds a classification list that starts with an all-types entry, followed by records
 * from the repository reduced by AccountUtils.distinctByType. onViewCreated stores the root view
 * before calling the base implementation, and initBaseView finds all of its views through that
 * field. The fragment registers on EventBus; an Integer event shows the pager again, resets the
 * detail type and rebroadcasts the default as a String event. Releasing the back key closes the
 * classification popup when it is showing.
 */
package app.account.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.raldator.keep_accounts.bean.AccountModel;
import com.raldator.keep_accounts.ui.R;
import com.raldator.keep_accounts.ui.SliderLayout;
import com.raldator.zh.bafenyilib.base.BFYBaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图表Fragment
 */
public class ChartFragment extends BFYBaseFragment {

    /**
     * Assigned in onViewCreated and null before that, so initBaseView depends on onViewCreated
     * having run first.
     */
    public View rootView;
    /**
     * Read only by the back-key handler; while it is null or not showing, back is not consumed
     * here.
     */
    public ClassifyPopupWindow classifyPopup;
    public TextView classifyLabel;
    public ImageView backButton;
    public ViewPager viewPager;
    public SliderLayout sliderLayout;
    public TabLayout tabLayout;

    /**
     * Index 0 always holds the synthetic all-types entry built in initBaseView, and loaded records
     * follow it.
     */
    public List<AccountModel> accounts = new ArrayList<>();
    /**
     * Parallel to pages: title i labels page i. Both lists are cleared and refilled together in
     * initBaseView.
     */
    public ArrayList<String> tabTitles = new ArrayList<>();
    public ArrayList<ChartTypeFragment> pages = new ArrayList<>();
    /**
     * Passed as the first argument to getRecordsByTime; it starts at 1 and nothing in this class
     * changes it.
     */
    public int chartType = 1;
    /**
     * Set back to the default marker string each time an Integer event arrives.
     */
    public String detailType="DETAIL_TYPE_DEFAULT";


    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_chart;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        rootView = view;
        // rootView is assigned before the super call, so any code reached through the base class
        // can already use it.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        backButton = rootView.findViewById(R.id.iv_title_left);
        viewPager = rootView.findViewById(R.id.vp_chart);
        tabLayout = rootView.findViewById(R.id.tab_year_month);
        sliderLayout = rootView.findViewById(R.id.slider_layout);
        classifyLabel = rootView.findViewById(R.id.tv_classify);

        // The guard avoids a second registration of the same subscriber, which EventBus rejects
        // with an exception, if initBaseView runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        AccountRepository.getInstance().getDaoProvider();
        viewPager.setVisibility(View.VISIBLE);

        // Clearing first keeps a repeated initialisation from duplicating entries. The default
        // item then lands at index 0, ahead of the loaded types.
        accounts.clear();
        AccountModel defaultType = new AccountModel();
        defaultType.setDetailType("全部");
        defaultType.setPicRes(R.mipmap.classify_baby);
        accounts.add(defaultType);

        // getRecordsByTime receives the earliest date and then the latest.
        Date latest = AccountRepository.getInstance().getLatestDate();
        Date earliest = AccountRepository.getInstance().getEarliestDate();
        // If either bound is null, no query runs and the list keeps only the default entry.
        if (earliest != null && latest != null) {
            List<AccountModel> accountModelList = AccountRepository.getInstance().getRecordsByTime(chartType, earliest, latest);
            accounts.addAll(AccountUtils.distinctByType(accountModelList));
        }
        tabTitles.clear();
        pages.clear();
        tabTitles.add("周");
        tabTitles.add("月");
        tabTitles.add("年");
        // The pages are created with arguments 1, 2 and 3, in the same order as the week, month
        // and year titles above.
        pages.add(ChartTypeFragment.newInstance(1));
        pages.add(ChartTypeFragment.newInstance(2));
        pages.add(ChartTypeFragment.newInstance(3));
        FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), pages, tabTitles);

        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive; with three pages, the middle page
        // holds both of its neighbours.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tab labels come from the adapter, which was given tabTitles, so each tab shows the
        // title of its page.
        tabLayout.setupWithViewPager(viewPager);
        // Page changes are reported to a listener that holds both the tab layout and the slider
        // layout.
        viewPager.addOnPageChangeListener(new SliderLayout.TabPageListener(tabLayout, sliderLayout));
        classifyLabel.setOnClickListener(new DetailTypeClickListener(this));
        backButton.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initBaseView; the guard skips the call when registration
        // never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread for any posted Integer, whatever its value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer integer) {
        //图表全局监听
        Log.e("2008", "onEvent: ==============");
        viewPager.setVisibility(View.VISIBLE);
        detailType="DETAIL_TYPE_DEFAULT";
        // Reposting the default as a String reaches String subscribers only. This class has none,
        // so the post does not loop back into this method.
        EventBus.getDefault().post("DETAIL_TYPE_DEFAULT");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested on every resume so that key events reach the key listener set just
        // below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key releases are checked, so the down event of the back key passes on
                // unconsumed.
                if (event.getAction() != KeyEvent.ACTION_UP)
                    return false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back is consumed only when the popup exists and is showing; otherwise
                    // returning false lets back be handled as usual.
                    if (classifyPopup != null && classifyPopup.isShowing()) {
                        classifyPopup.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
