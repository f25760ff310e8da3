/*
 * Hosts four fragments behind a row of four tab labels and shows, in the container, the one whose
 * label was last clicked. Labels and fragments are matched by array index, so both arrays must
 * keep the same length and order. onCreate wires each label to selectTab and opens on index 0.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.TabThreeFragment;
import com.vr9.cv62.tvl.fragment.TabTwoFragment;

import app.window.util.WindowHelper;

/**
 * The launcher: home, tab two, tab three and settings, one shown at a time above the tab bar.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Each fragment is created once per activity instance and reused, so replace re-adds the same
     * fragment object whenever its tab is picked again.
     */
    public final Fragment[] fragments = {new HomeFragment(), new TabTwoFragment(), new TabThreeFragment(), new SettingFragment()};
    public TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowHelper.setupWindow(getWindow());
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_two), findViewById(R.id.tv_tab_three), findViewById(R.id.tv_tab_setting)};
        for (int i = 0; i < tabs.length; i++) {
            // The index is copied on each pass because the lambda can capture only an effectively
            // final local, not the loop counter.
            int index = i;
            tabs[i].setOnClickListener(view -> selectTab(index));
        }
        selectTab(0);
    }

    public void selectTab(int index) {
        // Exactly one label ends up selected, the one at index.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        // The transaction is committed asynchronously, so the fragment appears once the main
        // thread runs it, not when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragments[index]).commit();
    }
}
