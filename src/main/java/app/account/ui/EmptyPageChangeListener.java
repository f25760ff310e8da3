package app.account.ui;

import androidx.viewpager.widget.ViewPager;

public class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Every callback is a no-op, and the owner argument is not stored.
     */
    public EmptyPageChangeListener(ChartTypeFragment owner) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
