/*
 * Gives each tab fragment a shared setup. The parent fragment class takes the layout from
 * getLayoutId. Once the view exists, initBaseView binds its fields with ButterKnife and hands off
 * to finishCreateView, and onDestroyView releases those bindings. Small helpers forward to shared
 * utilities for sizing, click throttling and touch feedback.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.View;

import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

import app.account.ui.ScaleTouchListener;
import app.account.ui.TouchScaleListener;
import app.view.ItemHeightUtil;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab fragments: binds the views through the fragment's _ViewBinding, then lets the
 * fragment finish its views.
 */
public abstract class BaseFragment extends BFYBaseFragment {

    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // requireView throws if the view has not been created yet, so this must run after
        // inflation. The binding is made before finishCreateView so that the subclass finds its
        // fields already set.
        unbinder = ButterKnife.bind(this, requireView());
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each binding can be undone only once, because a second unbind throws in the binding
        // class. This call relies on initBaseView having bound the current view.
        unbinder.unbind();
    }

    /** Sizes the spacer under the transparent status bar. */
    public void setStatusHeight(View view) {
        ItemHeightUtil.bindHeight(requireActivity(), view);
    }

    public boolean isFastClick() {
        return ItemHeightUtil.isFastClick();
    }

    public void addScaleTouch(View view) {
        // A view holds one touch listener, so this replaces any set earlier. addScaleTouch2 does
        // the same with the other listener class.
        view.setOnTouchListener(new TouchScaleListener());
    }

    public void addScaleTouch2(View view) {
        view.setOnTouchListener(new ScaleTouchListener());
    }
}
