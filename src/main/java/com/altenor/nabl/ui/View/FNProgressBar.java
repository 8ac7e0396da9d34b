/*
 * A ProgressDialog whose message is already set to Please wait... when it is created.
 */
package com.altenor.nabl.ui.View;

import android.app.ProgressDialog;
import android.content.Context;

public class FNProgressBar extends ProgressDialog {

    public FNProgressBar(Context context) {
        super(context);
        setMessage("Please wait...");
    }
}
