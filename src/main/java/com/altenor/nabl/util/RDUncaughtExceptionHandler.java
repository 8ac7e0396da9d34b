/*
 * Handles an uncaught exception by logging the user out through NABLSharedPreference, which clears
 * every stored preference, and then killing the app process. The logout and kill always run on the
 * main thread: directly when the crash happens there, and otherwise posted to the main looper.
 * prepareLogs separately builds a plain-text crash report from a throwable's stack trace, the
 * current time and device build fields.
 */
package com.altenor.nabl.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class RDUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	private Context myContext;

	public RDUncaughtExceptionHandler(Context v_context) {
		myContext = v_context;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		if (isUIThread()) {
			NABLSharedPreference.setIsLoggedIn(false);
			Process.killProcess(Process.myPid());
		} else {
			// On a background thread the work is posted here so the preference write and the kill
			// happen on the main thread, while the crashing thread returns right away.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				@Override
				public void run() {
					NABLSharedPreference.setIsLoggedIn(false);
					Process.killProcess(Process.myPid());
				}
			});

		}
	}

	private boolean isUIThread() {
		return (Looper.getMainLooper().getThread() == Thread.currentThread());
	}

	public String prepareLogs(Throwable v_throwable) {
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		v_throwable.printStackTrace(printWriter);
		final String causeOfError = "************ CAUSE OF ERROR ************" + this.LINE_SEPARATOR
				+ result.toString();
		// Seconds since the epoch come from integer division, so 12345 ms gives "12". No separator
		// follows the header, so the number sits on the same line.
		final String timeStamp = "************ Timestamp ************" + Long.valueOf(System.currentTimeMillis() / 1000).toString();
		final String deviceInformation = this.LINE_SEPARATOR + "************ DEVICE INFORMATION ***********"
				+ this.LINE_SEPARATOR + "Brand: " + Build.BRAND + this.LINE_SEPARATOR + "Device: " + Build.DEVICE
				+ this.LINE_SEPARATOR + "Model: " + Build.MODEL + this.LINE_SEPARATOR + "Id: " + Build.ID
				+ this.LINE_SEPARATOR + "Product: " + Build.PRODUCT + this.LINE_SEPARATOR;
		final String buildVersion = this.LINE_SEPARATOR + "************ BUILD INFO ************"
				+ this.LINE_SEPARATOR + "SDK: " + Build.VERSION.SDK + this.LINE_SEPARATOR + "Release: "
				+ Build.VERSION.RELEASE + this.LINE_SEPARATOR + "Incremental: " + Build.VERSION.INCREMENTAL
				+ this.LINE_SEPARATOR;
		
		final String logs = causeOfError + timeStamp + deviceInformation + buildVersion;
		return logs;
	}
}
