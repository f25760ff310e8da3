/*
 * Binds TabTwoFragment's views: the constructor finds iv_screen and the three tiles in the source
 * tree, writes them into the fragment's fields and sends clicks on the tiles to onViewClicked. It
 * keeps the fragment and tile views so unbind can clear the fields and remove the listeners; a
 * second unbind throws IllegalStateException.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.view.round.RoundImageView;

public class TabTwoFragment_ViewBinding implements Unbinder {
  public TabTwoFragment fragment;

  public View tabOneView;

  public View rivTabTwoView;

  public View rivTabThreeView;

  @UiThread
  public TabTwoFragment_ViewBinding(final TabTwoFragment target, View source) {
    // Non-null only while bindings are live; unbind checks it as its guard.
    this.fragment = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_tab_one, "field 'iv_tab_one' and method 'onViewClicked'");
    target.iv_tab_one = Utils.castView(view, R.id.iv_tab_one, "field 'iv_tab_one'", ImageView.class);
    tabOneView = view;
    // Each listener forwards the clicked view, so the fragment tells the tiles apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // castView throws unless the view is a RoundImageView, matching the field type declared in
    // TabTwoFragment.
    view = Utils.findRequiredView(source, R.id.riv_tab_two, "field 'riv_tab_two' and method 'onViewClicked'");
    target.riv_tab_two = Utils.castView(view, R.id.riv_tab_two, "field 'riv_tab_two'", RoundImageView.class);
    rivTabTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_tab_three, "field 'riv_tab_three' and method 'onViewClicked'");
    target.riv_tab_three = Utils.castView(view, R.id.riv_tab_three, "field 'riv_tab_three'", RoundImageView.class);
    rivTabThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabTwoFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    fragment = null;

    target.iv_screen = null;
    target.iv_tab_one = null;
    target.riv_tab_two = null;
    target.riv_tab_three = null;

    // Removing the listeners stops the views from holding references back to the fragment.
    tabOneView.setOnClickListener(null);
    tabOneView = null;
    rivTabTwoView.setOnClickListener(null);
    rivTabTwoView = null;
    rivTabThreeView.setOnClickListener(null);
    rivTabThreeView = null;
  }
}
