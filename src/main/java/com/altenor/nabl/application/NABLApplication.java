/*
 * The Android Application object registers itself in a static holder when created and starts a
 * background network-time sync. It lazily builds shared objects on first request: the package
 * name, an icon typeface from assets and one Volley request queue. Each is cached in a field, so
 * later callers share the same instance. setActivity stores the current activity and calls the
 * shared-preference setup.
 */
package com.altenor.nabl.application;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.appcompat.app.AppCompatActivity;

import com.altenor.nabl.constant.Constant;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.instacart.library.truetime.TrueTimeRx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class NABLApplication extends Application {

    AppCompatActivity _activity;
    private String packageName;
    private Typeface _sTypeface;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();

        // This runs before anything else in onCreate, so code started from here can already reach
        // the application through NABLApplicationHelper; before this line the holder returns null.
        NABLApplicationHelper.setNABLApplication(this);

        initRxTrueTime();
    }

    public AppCompatActivity getActivity() {
        return _activity;
    }

    public void setActivity(AppCompatActivity mActivity) {
        this._activity = mActivity;

        NABLSharedPreference.newInstancpREF();
    }

    /**
     * Resolves against this app's own package through packageName(); for example,
     * getResourceId("ic_home", "drawable") looks the name up under that package.
     */
    public int getResourceId(String name, String type) {
        return this.getResourceId(name, type, this.packageName());
    }

    public int getResourceId(String name, String type, String packageName) {
        // Empty names short-circuit to 0, and getIdentifier also returns 0 when nothing matches,
        // so callers get 0 for both cases.
        if (StringUtil.isNonEmptyStr(name)) {
            return this.getResources().getIdentifier(name, type, packageName);
        }
        return 0;
    }

    public String packageName() {
        // Computed once and cached; if the package lookup fails, the fixed fallback name is cached
        // instead.
        if (this.packageName == null) {
            PackageInfo info = packageInfo();
            this.packageName = info != null ? info.packageName : "com.altenor.nabl";
        }
        return this.packageName;
    }

    public PackageInfo packageInfo() {
        final PackageManager pm = getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 asks only for basic package info; on NameNotFoundException the trace is
            // printed and null is returned, which packageName() handles.
            info = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info;
    }

    public Typeface getTypeface() {
        // The typeface is created once from Constant.ICON_FILE in assets; calling initIcons again
        // rebuilds it and replaces the cached instance.
        if (this._sTypeface == null) {
            initIcons();
        }
        return this._sTypeface;
    }

    public void initIcons() {
        this._sTypeface = Typeface.createFromAsset(this.getAssets(), Constant.ICON_FILE);
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built from the application context rather than an activity, so the single queue is
            // not tied to any activity's lifetime.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(StringUtil.isEmptyStr(tag) ? "TAG" : tag);
        // Every request goes into the one shared queue, and the tag lets Volley's cancelAll(tag)
        // cancel them as a group; an empty or null tag becomes "TAG".
        getRequestQueue().add(req);
    }

    public void initRxTrueTime() {

        // The sync runs on an io thread and reports on the main thread, with the result cached in
        // shared preferences. The connection timeout and retry count are passed to the builder as
        // given; success and error are both ignored here.
        TrueTimeRx.build()
                .withConnectionTimeout(31_428)
                .withRetryCount(100)
                .withSharedPreferencesCache(this)
                .withLoggingEnabled(true)
                .initializeRx("time.google.com")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<Date>() {
                    @Override
                    public void onSuccess(Date date) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        //if true time could not initialize, you can do something here with the error
                    }
                });
    }

}
