package app.account.ui;

import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.raldator.keep_accounts.bean.AccountModel;
import com.raldator.keep_accounts.ui.AddAccountActivity;

import java.util.Date;

/**
 * 将回调接口用在存储使用上
 */
public class AddAccountSaveCallback implements NumberKeyboard.ResultCallback {

    public final AddAccountActivity activity;

    public AddAccountSaveCallback(AddAccountActivity addAccountActivity) {
        this.activity = addAccountActivity;
    }


    /**
     * Builds one record from the keypad amount and the activity's current selections, stores it,
     * and closes the activity.
     */
    @Override
    public void onResult(float amount) {
        activity.amount = amount;
        AccountModel model = new AccountModel();
        model.setCount(amount);
        model.setOutIntype(activity.classifyType);
        // classifyType 1 reads from expendTypes and 2 from incomeTypes. Any other value leaves the
        // category name and icon unset. selectedPosition must be a valid index into the list for
        // the current type.
        if (activity.classifyType == 1) {
            model.setDetailType(activity.expendTypes.get(activity.selectedPosition).getName());
            model.setPicRes(activity.expendTypes.get(activity.selectedPosition).getIconRes());
        }
        if (activity.classifyType == 2) {
            model.setDetailType(activity.incomeTypes.get(activity.selectedPosition).getName());
            model.setPicRes(activity.incomeTypes.get(activity.selectedPosition).getIconRes());
        }
        Date date = activity.selectedDate;
        // Without a selected date, the record is stamped with the current time.
        if (date == null) {
            model.setTime(new Date());
        } else {
            model.setTime(date);
        }
        // The note is stored trimmed, and only if it is non-empty after trimming.
        if (!TextUtils.isEmpty(activity.remarkEdit.getText().toString().trim())) {
            model.setNote(activity.remarkEdit.getText().toString().trim());
        }
        // A failed insert is logged and told to the user, and the screen stays open. Result 101 and
        // finish() follow only a stored record.
        try {
            activity.accountTable.getDao().insert(model);
        } catch (SQLiteException e) {
            Log.e("xywallet", "------->" + e.toString());
            AccountUtils.showToast(activity, "保存失败");
            return;
        }
        activity.setResult(101);
        activity.finish();
    }
}
