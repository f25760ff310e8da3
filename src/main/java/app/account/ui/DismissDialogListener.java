/*
 * Dialog button handler that, for any button, dismisses the dialog held in the owning
 * AddSortActivity rather than the DialogInterface passed in.
 */
package app.account.ui;

import android.content.DialogInterface;

import com.raldator.keep_accounts.ui.AddSortActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final AddSortActivity owner;

    public DismissDialogListener(AddSortActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        owner.dialog.dismiss();
    }
}
