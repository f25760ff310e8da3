/*
 * Save handler for the custom-category screen. It requires a name, then renames the selected icon
 * bean, posts it on EventBus and closes the screen.
 */
package app.account.ui;

import android.text.TextUtils;
import android.view.View;

import com.raldator.keep_accounts.bean.RecycleClassifyPagerBean;
import com.raldator.keep_accounts.event.UserDefineEvent;
import com.raldator.keep_accounts.ui.AddUserDefineActivity;

import org.greenrobot.eventbus.EventBus;

public class SaveUserDefineListener implements View.OnClickListener {
    public final AddUserDefineActivity activity;

    public SaveUserDefineListener(AddUserDefineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The check runs on the untrimmed text, so input made only of spaces passes and is saved
        // as an empty name after trim.
        if (TextUtils.isEmpty(activity.classifyNameEdit.getText().toString())) {
            AccountUtils.showToast(activity, "请输入名称");
        } else {
            // selectedIndex must be a valid index into classifyList; ClassifyIconAdapter updates
            // it on each tap.
            RecycleClassifyPagerBean classifyBean = activity.classifyList.get(activity.selectedIndex);
            classifyBean.setName(activity.classifyNameEdit.getText().toString().trim());
            // The event carries the renamed bean to any subscribers before the screen finishes.
            EventBus.getDefault().post(new UserDefineEvent(classifyBean));
            activity.finish();
        }
    }
}
