/*
 * Custom Application that registers the crash reporting manager when the process starts.
 */
package cn.mitetix.ynzs.utils;

import android.app.Application;

import com.pgyersdk.crash.PgyCrashManager;

/**
 * 自定义Application
 */
public class PeApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		/* 蒲公英注册 */
		PgyCrashManager.register(this);
	}

}
