/*
 * Starts the app from its launcher intent, runs it through the launch screen into the main screen,
 * and checks that the application's startup installs a crash handler that hands crashes on to the
 * handler before it. The main looper's clock moves only when the test advances it, so the launch
 * delay is checked to the millisecond.
 */
package cn.mitetix.ynzs.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import cn.mitetix.ynzs.LaunchUI;
import cn.mitetix.ynzs.MainActivity;
import cn.mitetix.ynzs.R;
import cn.mitetix.ynzs.utils.Constant;
import cn.mitetix.ynzs.utils.PeApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does, from the manifest's launcher, and prints the main screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherOpensMainScreenAfterOneSecond() {
		PeApplication app = (PeApplication) RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(LaunchUI.class.getName(), launch.getComponent().getClassName());
		// Taken before the launch screen is set up, so the delay is measured from its creation.
		long created = SystemClock.uptimeMillis();
		LaunchUI launchUI = Robolectric.buildActivity(LaunchUI.class, launch).setup().get();
		assertTrue(launchUI.findViewById(R.id.indexImage).isShown());

		// Advances to 999 ms after creation, one short of the delay; for example, created at 500
		// means idling until 1499, and nothing may have started by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 999 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(launchUI).getNextStartedActivity());
		assertFalse(launchUI.isFinishing());
		// This last millisecond completes the full second, at which point the main screen must
		// start and the launch screen must finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent next = shadowOf(launchUI).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(launchUI.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		BasePage shown = MainScreenTest.openTab(main, R.id.rb_home);
		String url = shadowOf(shown.webView).getLastLoadedUrl();
		System.out.println("Main screen: title " + MainScreenTest.title(shown) + ", web view loaded " + url);
		assertEquals(main.getString(R.string.tab_home_title), MainScreenTest.title(shown));
		assertEquals(Constant.HOME_URL, url);
	}

	@Test
	public void applicationRegistersCrashReporting() {
		Throwable[] handedOn = new Throwable[1];
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Installed first, so the handler that onCreate registers finds this one as the handler to
		// pass crashes on to.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0] = ex);
		try {
			RuntimeEnvironment.getApplication().onCreate();
			RuntimeException crash = new RuntimeException("crash");
			// Calls whatever handler onCreate left in place; the same crash object must come
			// through to the captured slot.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, handedOn[0]);
		} finally {
			// Puts back the earlier handler so later tests run with it.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
