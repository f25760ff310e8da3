/*
 * Daily-content tab where five tiles each open a detail screen. onViewClicked picks one of two
 * helpers by view id: openImageDetail sends an image resource, a title and body text to
 * EveryDayImageContentActivity, while openLongDetail sends a width, a height and an image resource
 * to EveryDayLongActivity. Both helpers pack the values into Intent extras and start the activity
 * from this fragment.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.EveryDayImageContentActivity;
import com.vr9.cv62.tvl.EveryDayLongActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

/**
 * Description: TAB3 每日专区
 */
@SuppressLint("NonConstantResourceId")
public class TabThreeFragment extends BaseFragment {

    /**
     * Filled by view binding; finishCreateView dereferences all of these, so binding must come
     * first.
     */
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.cl_function_five)
    public ConstraintLayout cl_function_five;
    @BindView(R.id.cl_function_four)
    public ConstraintLayout cl_function_four;
    @BindView(R.id.cl_function_one)
    public ConstraintLayout cl_function_one;
    @BindView(R.id.cl_function_three)
    public ConstraintLayout cl_function_three;
    @BindView(R.id.cl_function_two)
    public ConstraintLayout cl_function_two;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_three;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusHeight(iv_screen);
        addScaleTouch2(cl_function_one);
        addScaleTouch2(cl_function_two);
        addScaleTouch2(cl_function_three);
        addScaleTouch2(cl_function_four);
        addScaleTouch2(cl_function_five);
    }

    @OnClick({R.id.cl_function_five, R.id.cl_function_four, R.id.cl_function_one, R.id.cl_function_three, R.id.cl_function_two})
    public void onViewClicked(View view) {
        // A tap is dropped when isFastClick() reports true.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.cl_function_five: {
                // The title is an inline literal but the body text is read from string resources;
                // getResources throws IllegalStateException if the fragment is not attached.
                openImageDetail(R.mipmap.bg_three_fragment_detail5
                        , "盘点六大有趣的历史事实", getResources().getString(R.string.tab_three_item5_detail_info));
            }
            break;
            case R.id.cl_function_four: {
                // This tile sends width 1125, height 2934 and the detail4 image; tile two differs
                // only in height 2436 and its image.
                openLongDetail(1125, 2934, R.mipmap.bg_three_fragment_detail4);
            }
            break;
            case R.id.cl_function_one: {
                openImageDetail(R.mipmap.bg_three_fragment_detail1
                        , "NBA名人堂入选标准是什么？", getResources().getString(R.string.tab_three_item1_detail_info));
            }
            break;
            case R.id.cl_function_three: {
                openImageDetail(R.mipmap.bg_three_fragment_detail3
                        , "国内十大坑爹旅游景点", getResources().getString(R.string.tab_three_item3_detail_info));
            }
            break;
            case R.id.cl_function_two: {
                openLongDetail(1125, 2436, R.mipmap.bg_three_fragment_detail2);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Extras go under the keys width, height and src as ints; renaming a key here needs the same
     * change where EveryDayLongActivity reads it.
     */
    public final void openLongDetail(int width, int height, int src) {
        Intent intent = new Intent(requireContext(), EveryDayLongActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("src", src);
        startActivity(intent);
    }

    /**
     * src is an int resource id, title and text are Strings; requireContext throws if the fragment
     * is detached.
     */
    public final void openImageDetail(int src, String title, String text) {
        Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
        intent.putExtra("src", src);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        startActivity(intent);
    }
}
