/*
 * Reacts to a radio-group change by installing click handlers on the activity's expense and income
 * radios; each click stores classifyType (1 for expendRadio, 2 for incomeRadio), loads the
 * matching classifies and rebuilds the pagers.
 */
package app.account.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.raldator.keep_accounts.ui.AddAccountActivity;

public class AddAccountTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final AddAccountActivity activity;

    public AddAccountTypeListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // setOnClickListener replaces any earlier handler, so repeated checked changes still leave
        // one handler per radio.
        activity.expendRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.classifyType = 1;
                activity.loadClassifies(1);
                activity.buildPagers();
            }
        });

        activity.incomeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.classifyType = 2;
                activity.loadClassifies(2);
                activity.buildPagers();
            }
        });
    }
}
