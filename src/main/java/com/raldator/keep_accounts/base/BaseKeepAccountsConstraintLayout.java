package com.raldator.keep_accounts.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A bookkeeping view that inflates its own layout, named by getLayout(), into itself.
 */
public abstract class BaseKeepAccountsConstraintLayout extends ConstraintLayout {

    public BaseKeepAccountsConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayout(), this, true);
    }

    public abstract int getLayout();
}
