/*
 * Hosts the bill list. On creation it reopens the "loubii.db" database into the shared
 * AccountRepository, places an AccountListFragment in the container, and makes the add button open
 * AddAccountActivity for a result. The repository's session is replaced before the fragment
 * transaction is committed. When the started activity returns result code 101, the integer 0 is
 * posted on the default EventBus.
 */
package com.raldator.keep_accounts.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.account.ui.AccountDaoMaster;
import app.account.ui.AccountListFragment;
import app.account.ui.AccountRepository;
import app.account.ui.AccountUtils;
import app.account.ui.ScaleTouchListener;
import app.window.util.WindowHelper;

import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.eventbus.EventBus;

public class KeepAccountsBillsActivity extends BFYBaseActivity {

    public ImageView screenImage, addAccountImage;

    /**
     * Passed to startActivityForResult; onActivityResult checks only the result code, not this
     * request code.
     */
    public static final int REQUEST_ADD_ACCOUNT = 0;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_keep_accounts_bills;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle bundle) {
        screenImage = findViewById(R.id.iv_screen);
        addAccountImage = findViewById(R.id.iv_add_account);
        AccountUtils.bindSheetHeight(this, screenImage);
        // The touch listener is added alongside the click listener set further down, which opens
        // the add screen.
        addAccountImage.setOnTouchListener(new ScaleTouchListener());

        mImmersionBar.statusBarDarkFont(false).init();
        WindowHelper.setupWindow(getWindow());

        // Open the "loubii.db" database and create the DAO session
        AccountRepository repository = AccountRepository.getInstance();
        // Each creation of this activity replaces the shared repository's helper, master and
        // session with fresh ones; the earlier helper is closed first.
        if (repository.openHelper != null) repository.openHelper.close();
        repository.openHelper = new AccountDaoMaster.AccountDevOpenHelper(this, "loubii.db", null);
        // The writable handle feeds the DAO master, and the session comes from that master, so the
        // helper, master and session must be assigned in this order.
        SQLiteDatabase writableDatabase = repository.openHelper.getWritableDatabase();
        repository.daoMaster = new AccountDaoMaster(new StandardDatabase(writableDatabase));
        repository.daoSession = repository.daoMaster.newAccountSession();
        //开始一个事物，获得FragmentTransaction 对象
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.flt_container, new AccountListFragment());
        // commit only schedules the transaction, so the fragment is attached after this method
        // returns.
        ft.commit();

        findViewById(R.id.iv_add_account).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(KeepAccountsBillsActivity.this, AddAccountActivity.class);
                        startActivityForResult(intent, REQUEST_ADD_ACCOUNT);
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 triggers the refresh event; a cancelled or any other result posts
        // nothing.
        if (resultCode == 101) {
            Log.e("2008", "onActivityResult: " );
            EventBus.getDefault().post(0);
        }
    }

    @Override
    public void initAnylayerShow() {

    }
}
