/*
 * Binds TabThreeFragment's image view and five card layouts from the inflated layout. A click on
 * any card goes to the fragment's onViewClicked with the clicked view. The card views are also
 * kept here so that unbind can detach the listeners it attached. unbind then drops every reference
 * and may run only once.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

/**
 * Binds TabThreeFragment's spacer and its five cards, each card calling onViewClicked.
 */
public class TabThreeFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so null means the bindings were already released.
   */
  public TabThreeFragment fragment;

  /**
   * Kept only so unbind can remove the click listener set on this card; the other four view fields
   * serve the same role.
   */
  public View functionFiveView;

  public View functionFourView;

  public View functionOneView;

  public View functionThreeView;

  public View functionTwoView;

  @UiThread
  public TabThreeFragment_ViewBinding(final TabThreeFragment target, View source) {
    this.fragment = target;

    View view;
    // The findRequired lookups throw when the id is missing or the view has another type, so a
    // layout change fails at bind time rather than leaving a null field.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // The description names both the field and the click method and appears in the exception if
    // the lookup fails.
    view = Utils.findRequiredView(source, R.id.cl_function_five, "field 'cl_function_five' and method 'onViewClicked'");
    // castView reuses the view already found, so one lookup serves both the field and the
    // listener.
    target.cl_function_five = Utils.castView(view, R.id.cl_function_five, "field 'cl_function_five'", ConstraintLayout.class);
    functionFiveView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread re-enables them, so a double tap calls onViewClicked once. All five cards call
    // the same method and pass the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_four, "field 'cl_function_four' and method 'onViewClicked'");
    target.cl_function_four = Utils.castView(view, R.id.cl_function_four, "field 'cl_function_four'", ConstraintLayout.class);
    functionFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_one, "field 'cl_function_one' and method 'onViewClicked'");
    target.cl_function_one = Utils.castView(view, R.id.cl_function_one, "field 'cl_function_one'", ConstraintLayout.class);
    functionOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_three, "field 'cl_function_three' and method 'onViewClicked'");
    target.cl_function_three = Utils.castView(view, R.id.cl_function_three, "field 'cl_function_three'", ConstraintLayout.class);
    functionThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_function_two, "field 'cl_function_two' and method 'onViewClicked'");
    target.cl_function_two = Utils.castView(view, R.id.cl_function_two, "field 'cl_function_two'", ConstraintLayout.class);
    functionTwoView = view;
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
    TabThreeFragment target = fragment;
    // fragment is cleared first, so a second call fails here rather than on the view references
    // that are nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    // The fragment's fields are cleared so it no longer holds the views after its view hierarchy
    // goes away.
    target.iv_screen = null;
    target.cl_function_five = null;
    target.cl_function_four = null;
    target.cl_function_one = null;
    target.cl_function_three = null;
    target.cl_function_two = null;

    // The listeners are removed too, since each anonymous listener holds the fragment as its
    // target.
    functionFiveView.setOnClickListener(null);
    functionFiveView = null;
    functionFourView.setOnClickListener(null);
    functionFourView = null;
    functionOneView.setOnClickListener(null);
    functionOneView = null;
    functionThreeView.setOnClickListener(null);
    functionThreeView = null;
    functionTwoView.setOnClickListener(null);
    functionTwoView = null;
  }
}
