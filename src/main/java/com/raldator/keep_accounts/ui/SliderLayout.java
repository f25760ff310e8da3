/*
 * Puts a single thumb view in a horizontal layout and slides it under the tab of the current
 * ViewPager page. TabPageListener copies the tab count into the slider. onSizeChanged then posts a
 * SliderLayoutRunnable with the width of one tab, and each pager scroll moves the thumb by the
 * fractional page position times one tab width.
 */
package com.raldator.keep_accounts.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.account.ui.SliderLayoutRunnable;

/**
 * The background of a row of tabs: a thumb one tab wide that follows the selected tab.
 */
public class SliderLayout extends LinearLayout {

    public View thumbView;
    /**
     * Starts at 1 so that w / tabCount has a divisor before a TabPageListener sets the real count.
     */
    public int tabCount = 1;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        thumbView = new View(context);
        thumbView.setBackgroundResource(R.drawable.bg_chart_slider_thumb);
        // Added with zero size; its real size is left to the SliderLayoutRunnable posted from
        // onSizeChanged.
        addView(thumbView, new LayoutParams(0, 0));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after the current layout pass; for example, a width of 900 with 3 tabs passes 300.
        post(new SliderLayoutRunnable(this, w / tabCount));
    }

    /**
     * Moves the slider's thumb with the pages of the tab layout's pager.
     */
    public static class TabPageListener implements ViewPager.OnPageChangeListener {
        public final SliderLayout slider;

        public TabPageListener(TabLayout tabLayout, SliderLayout slider) {
            this.slider = slider;
            // The count is taken once, so create the listener after the tab layout has all its
            // tabs.
            slider.tabCount = tabLayout.getTabCount();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // For example, page 1 scrolled halfway (offset 0.5) on a slider 900 wide with 3 tabs
            // gives 1.5 × 300 = 450 px.
            slider.thumbView.setTranslationX((position + positionOffset) * slider.getWidth() / slider.tabCount);
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
