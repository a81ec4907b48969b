/*
 * Dialog bound to an Activity that, once created, shows the dialog_resume_loading layout, styled
 * with the AppTheme style from the com.ironsource.sdk.mediation R class.
 */
package com.nlbn.ads.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.ironsource.sdk.mediation.R;

public class ResumeLoadingDialog extends Dialog {
    public ResumeLoadingDialog(Activity context) {
        super(context, R.style.AppTheme);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zenbevex.bomb.broken.screen.crack.prank.R.layout.dialog_resume_loading);
    }
}
