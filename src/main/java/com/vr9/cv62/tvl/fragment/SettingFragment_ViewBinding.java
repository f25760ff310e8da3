/*
 * Looks up the settings view by id in SettingFragment's layout, stores it in the fragment's field
 * and clears it again on unbind.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.settings.ui.SettingsView;
import com.vr9.cv62.tvl.R;

/**
 * Binds SettingFragment's one field; the settings view handles its own clicks.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment fragment;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.fragment = target;

    // Throws if the layout lacks the id or the view found is not a SettingsView.
    target.settingView = Utils.findRequiredViewAsType(source, R.id.settingView, "field 'settingView'", SettingsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = fragment;
    // fragment is cleared first, so a second unbind throws here instead of touching the target
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.settingView = null;
  }
}
