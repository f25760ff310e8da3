package app.account.ui;

import android.view.View;

public class ActivityClickListener implements View.OnClickListener {
    public final AddAccountCallback owner;

    public ActivityClickListener(AddAccountCallback owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View view){
        // owner.activity and its helper must be set. submitTime always runs before dismiss.
        owner.activity.helper.submitTime();
        owner.activity.helper.dismiss();
    }
}
