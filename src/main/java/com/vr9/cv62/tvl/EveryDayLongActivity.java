package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A daily long picture (extra src), shown at the screen's width and scrolled; its height keeps
 * the ratio of the extras width and height.
 */
public class EveryDayLongActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_day_long);
        ImageView image = findViewById(R.id.iv_long);
        image.setImageResource(getIntent().getIntExtra("src", 0));
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.height = getResources().getDisplayMetrics().widthPixels * getIntent().getIntExtra("height", 0) / getIntent().getIntExtra("width", 1);
        image.setLayoutParams(params);
    }
}
