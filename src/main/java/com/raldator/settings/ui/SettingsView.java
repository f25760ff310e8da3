/*
 * Inflates view_settings into a vertical layout. init fills in the background, the security
 * notice, the icon, the app name and the slogan, and appends one row per Item in the given order.
 * Tapping a row calls open: SHARE sends the app name and slogan as plain text through a chooser,
 * and every other item shows the name and version in a toast.
 */
package com.raldator.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.raldator.security.SecurityVerify;
import com.vr9.cv62.tvl.R;

import java.util.List;

import lib.common.app.config.util.ToastUtils;
import lib.util.app.info.AppInfo;

/**
 * The settings page: the app's icon, name and slogan over its items, each a row that does what it
 * names.
 */
public class SettingsView extends LinearLayout {

    public enum Item {
        SHARE("分享给好友"),
        /**
         * Titles are the row labels shown to users, and SHARE's title also becomes the chooser's
         * title.
         */
        ABOUT("关于我们");

        public final String title;

        Item(String title) {
            this.title = title;
        }
    }

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_settings, this);
    }

    public void init(String code, int icon, int colour, String slogan, List<Item> items) {
        // The colour is a resource id, passed to setBackgroundResource rather than used as a
        // colour value.
        setBackgroundResource(colour);
        // The notice shows when the package check refuses the code; the items still work below it.
        findViewById(R.id.tvSecurity).setVisibility(SecurityVerify.securityPackageName(getContext().getPackageName(), code) ? GONE : VISIBLE);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(icon);
        ((TextView) findViewById(R.id.tv_app_name)).setText(AppInfo.getAppName());
        ((TextView) findViewById(R.id.tv_slogan)).setText(slogan);
        LinearLayout list = findViewById(R.id.ll_items);
        // Rows are appended and never cleared, so each call of init adds another set; a duplicated
        // item gives two rows.
        for (Item item : items) {
            // Inflated without attaching, so it takes the list's layout params; addView attaches
            // it. The cast needs the root of item_settings to be a TextView.
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_settings, list, false);
            row.setText(item.title);
            row.setOnClickListener(view -> open(item));
            list.addView(row);
        }
    }

    private void open(Item item) {
        Context context = getContext();
        if (item == Item.SHARE) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, AppInfo.getAppName() + "：" + ((TextView) findViewById(R.id.tv_slogan)).getText());
            context.startActivity(Intent.createChooser(intent, item.title));
        } else {
            // Reached by ABOUT and by any other non-SHARE item.
            ToastUtils.show(context, AppInfo.getAppName() + " " + AppUtils.getAppVersionName());
        }
    }
}
