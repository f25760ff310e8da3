/*
 * Page-change listener whose three callbacks do nothing; the constructor takes the chart-type
 * fragment but keeps no reference, so registering it has no effect.
 */
package app.account.ui;

import androidx.viewpager.widget.ViewPager;

public class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    public EmptyPageChangeListener(ChartTypeFragment owner) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
