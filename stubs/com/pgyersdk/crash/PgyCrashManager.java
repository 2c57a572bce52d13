/*
 * Stand-in for the crash-report service's PgyCrashManager, which no registry here serves and whose
 * service can't be reached: register installs a default uncaught-exception handler that writes the
 * crash to the log and hands it on to the handler that was there before.
 */
package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

public class PgyCrashManager {
	public static void register(final Context context) {
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				Log.e("PgyCrashManager", context.getPackageName() + " crashed in " + thread.getName(), ex);
				if (previous != null) {
					previous.uncaughtException(thread, ex);
				}
			}
		});
	}
}
