/*
 * Runs one AjexUtil.update call on a background thread, using the first execute argument and the
 * stored url. When showProgressBar is true it shows a non-cancelable progress dialog beforehand
 * and dismisses it afterwards.
 */
package com.altenor.nabl.util;

import android.content.Context;
import android.os.AsyncTask;

import com.altenor.nabl.ui.View.FNProgressBar;

public class MyAsyncTask extends AsyncTask<String, Void, String> {
    public Context context;
    public Boolean showProgressBar = true;
    public String message, url;
    public FNProgressBar progress;

    public MyAsyncTask(Context context) {
        this.context = context;
    }

    public MyAsyncTask(Context context, String url, boolean b, String message) {
        this.context = context;
        this.url = url;
        showProgressBar = b;
        this.message = message;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created even when it is not shown, so onPostExecute can call isShowing
        // without a null check.
        progress = new FNProgressBar(context);
        if (showProgressBar) {
            progress.setCancelable(false);
            progress.show();
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        // Needs at least one execute argument, because strings[0] fails on an empty array.
        String result = AjexUtil.update(strings[0], url);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        if (progress.isShowing()) progress.dismiss();
    }

}
