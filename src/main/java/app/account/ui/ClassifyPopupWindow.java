package app.account.ui;

import android.content.Context;
import android.widget.ListPopupWindow;

import com.blankj.utilcode.util.SizeUtils;

/**
 * The chart screen's category popup: a list under the category label. size is the number of
 * entries; past six the list scrolls.
 */
public class ClassifyPopupWindow extends ListPopupWindow {

    public ClassifyPopupWindow(Context context, int size) {
        super(context);
        setModal(true);
        setWidth(SizeUtils.dp2px(140));
        if (size > 6) {
            setHeight(SizeUtils.dp2px(6 * 44));
        }
    }
}
