/*
 * Holds the three wheel views of an options picker, along with their option lists, selected
 * indexes, line spacing and colour and divider settings.
 */
package app.account.ui;

import android.view.View;

import com.raldator.keep_accounts.ui.R;
import com.raldator.keep_accounts.ui.pickerview.WheelView;

import java.util.List;

/**
 * 自定义控件集合类
 *
 */
public class OptionsPicker<T> {

    public WheelView wv_option1;
    public WheelView wv_option2;
    public WheelView wv_option3;

    public WheelView.ChangeListener changeListener;

    /**
     * One item list per wheel, in the same order as the wheel fields.
     */
    public List<T> mOptions1Items;
    public List<T> mOptions2Items;
    public List<T> mOptions3Items;

    public float lineSpacing = 1.6F;

    public int dividerColor;
    public WheelView.DividerType dividerType;
    public int textColorOut;
    public int textColorCenter;

    /**
     * Selected index for each wheel; each starts at 0.
     */
    public int selectedIndex1;
    public int selectedIndex2;
    public int selectedIndex3;


    public OptionsPicker(View view, Boolean isCenterLabel) {
        // 仅拆箱，不保存该值
        isCenterLabel.booleanValue();
        // The passed view must contain these three ids; any that is missing leaves its field null.
        wv_option1 = view.findViewById(R.id.options1);
        wv_option2 = view.findViewById(R.id.options2);
        wv_option3 = view.findViewById(R.id.options3);

    }

}
