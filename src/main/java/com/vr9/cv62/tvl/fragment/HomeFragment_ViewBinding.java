/*
 * ButterKnife binder for HomeFragment: the constructor finds each view in the source tree, stores
 * it into the fragment's public fields and sends clicks on the three tiles to onViewClicked. It
 * keeps the fragment and the clickable views so unbind can null the fields and detach the
 * listeners, and it may run only once per binding.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment home;

  public View homeTwoView;

  public View homeOneView;

  public View homeThreeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // Non-null only while bindings are live; unbind uses it as its guard.
    home = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_2, "field 'iv_home_2' and method 'onViewClicked'");
    target.iv_home_2 = Utils.castView(view, R.id.iv_home_2, "field 'iv_home_2'", ImageView.class);
    // Kept only so unbind can remove this listener later.
    homeTwoView = view;
    // The listener forwards the tapped view to onViewClicked, which tells the tiles apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_1, "field 'iv_home_1' and method 'onViewClicked'");
    target.iv_home_1 = Utils.castView(view, R.id.iv_home_1, "field 'iv_home_1'", ImageView.class);
    homeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_3, "field 'iv_home_3' and method 'onViewClicked'");
    target.iv_home_3 = Utils.castView(view, R.id.iv_home_3, "field 'iv_home_3'", ImageView.class);
    homeThreeView = view;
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
    HomeFragment target = home;
    // A second call throws, because the first call already nulled home.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    home = null;

    target.iv_screen = null;
    target.tv_app_name = null;
    target.iv_home_2 = null;
    target.iv_home_1 = null;
    target.iv_home_3 = null;

    // Removing the listeners stops the views from holding references back to the fragment.
    homeTwoView.setOnClickListener(null);
    homeTwoView = null;
    homeOneView.setOnClickListener(null);
    homeOneView = null;
    homeThreeView.setOnClickListener(null);
    homeThreeView = null;
  }
}
