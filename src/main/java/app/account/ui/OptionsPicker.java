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

    public WheelView wheel1;
    public WheelView wheel2;
    public WheelView wheel3;

    public WheelView.ChangeListener changeListener;

    public List<T> options1Items;
    public List<T> options2Items;
    public List<T> options3Items;

    public float lineSpacingMultiplier = 1.6F;

    public int dividerColor;
    public WheelView.DividerType dividerType;
    public int textColorOut;
    public int textColorCenter;

    public int selectedIndex1;
    public int selectedIndex2;
    public int selectedIndex3;


    /**
     * isCenterLabel is only unboxed and never stored, so passing null throws NullPointerException.
     */
    public OptionsPicker(View view, Boolean isCenterLabel) {
        // 仅拆箱，不保存该值
        isCenterLabel.booleanValue();
        // The given view must contain the options1 to options3 wheels; a missing id leaves the
        // field null.
        wheel1 = (WheelView) view.findViewById(R.id.options1);
        wheel2 = (WheelView) view.findViewById(R.id.options2);
        wheel3 = (WheelView) view.findViewById(R.id.options3);

    }

}
