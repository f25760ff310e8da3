/*
 * Adds two white TextViews to a Toolbar in its constructor: a title centred by its layout gravity,
 * and an end-aligned text whose click listener callers set. BaseToolBarActivity feeds the title on
 * each title change, and AddSortActivity uses the end text as its 完成 button.
 */
package com.raldator.keep_accounts.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A toolbar with a centred title and a text button at its end.
 */
public class BaseToolbar extends Toolbar {
    public TextView centerTitle, settingText;

    public BaseToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerTitle = new TextView(context);
        centerTitle.setTextColor(Color.WHITE);
        // Text sizes are given in sp, the unit setTextSize uses by default.
        centerTitle.setTextSize(18);
        addView(centerTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        settingText = new TextView(context);
        settingText.setTextColor(Color.WHITE);
        settingText.setTextSize(16);
        // Only the right side is padded, by 16 dp converted to pixels, keeping the end text off
        // the toolbar's edge.
        settingText.setPadding(0, 0, SizeUtils.dp2px(16), 0);
        addView(settingText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public void setCenterTitle(String title) {
        centerTitle.setText(title);
    }

    public void setSettingText(String text) {
        settingText.setText(text);
    }

    /**
     * Without a listener set here, tapping the end text does nothing.
     */
    public void setOnSettingTextClickListener(OnClickListener listener) {
        settingText.setOnClickListener(listener);
    }
}
