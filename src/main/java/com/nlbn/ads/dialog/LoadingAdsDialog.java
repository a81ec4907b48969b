/*
 * Dialog that, once created, shows the dialog_loading_ads layout, styled with the AppTheme style
 * taken from the com.ironsource.sdk.mediation R class.
 */
package com.nlbn.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ironsource.sdk.mediation.R;

public class LoadingAdsDialog extends Dialog {

    public LoadingAdsDialog(Context context) {
        super(context, R.style.AppTheme);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zenbevex.bomb.broken.screen.crack.prank.R.layout.dialog_loading_ads);
    }
}
