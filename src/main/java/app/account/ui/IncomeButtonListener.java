/*
 * Opens BillDetailActivity to list income records for the fragment's selected date.
 */
package app.account.ui;

import android.content.Intent;
import android.view.View;

import com.raldator.keep_accounts.ui.BillDetailActivity;

public class IncomeButtonListener implements View.OnClickListener {
    public final AccountListFragment fragment;

    public IncomeButtonListener(AccountListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.selectedDate must not be null, or getTime throws before the activity starts.
        Intent intent = new Intent(fragment.requireContext(), BillDetailActivity.class);
        // The fragment's selectedDate is passed along with the income type.
        intent.putExtra("ACCOUNT_DATE", fragment.selectedDate.getTime());
        //1、2为记账类型，1表示支出，2表示收入
        intent.putExtra("ACCOUNT_TYPE", 2);
        // This title string is the text the detail screen is given to show.
        intent.putExtra("title", "收入");
        fragment.startActivity(intent);
    }
}
