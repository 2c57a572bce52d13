/*
 * Drives the main screen through its views and the web view's shadow. Each test opens a tab with
 * openTab, which the launch test also uses. It then fires clicks, WebViewClient callbacks or touch
 * events, and reads back the last loaded url, the started intents and the view state. Each test
 * sets up its own activity, so no state passes between tests.
 */
package cn.mitetix.ynzs.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.mitetix.ynzs.MainActivity;
import cn.mitetix.ynzs.NewsActivity;
import cn.mitetix.ynzs.R;
import cn.mitetix.ynzs.fragment.HomeFragment;
import cn.mitetix.ynzs.utils.Constant;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The main screen: its tabs, channel bars, link routing, loading view, pull-to-refresh and load-error pages. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * A link on the site's own host, which the web view client must send to NewsActivity rather
	 * than to the browser.
	 */
	private static final String SITE_LINK = "http://news.exam-portal.example/app/html/a.html";

	/** Checks the tab, as a user does; returns the page that the pager then shows. */
	static BasePage openTab(MainActivity main, int tab) {
		main.findViewById(tab).performClick();
		// Runs whatever the click queued on the main looper before the pager's position is read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
		// The fragment's page list is indexed by pager position, so the current item picks the
		// page on screen.
		BasePage page = home.list.get(pager.getCurrentItem());
		// Fails unless the chosen page's view sits in this pager, which ties the list entry to
		// what is actually shown.
		assertSame(pager, page.getRootView().getParent());
		return page;
	}

	static String title(BasePage page) {
		return ((TextView) page.getRootView().findViewById(R.id.txt_title)).getText().toString();
	}

	@Test
	public void eachTabShowsItsPage() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals(R.id.rb_home, ((RadioGroup) main.findViewById(R.id.main_radio)).getCheckedRadioButtonId());
		int[] tabs = { R.id.rb_home, R.id.rb_news, R.id.rb_score, R.id.rb_zhaosheng, R.id.rb_college };
		int[] titles = { R.string.tab_home_title, R.string.tab_news_title, R.string.tab_score,
				R.string.tab_zhaosheng, R.string.tab_college };
		String[] urls = { Constant.HOME_URL, Constant.NEWS_URL, Constant.SCORE_URL, Constant.ZHAOSHENG_URL,
				Constant.COLLEGE_URL };
		// Goes from the last tab back to home. Home starts out checked, so clicking it first would
		// not change the checked button; in this order, every click does.
		for (int i = tabs.length - 1; i >= 0; i--) {
			BasePage page = openTab(main, tabs[i]);
			assertEquals(main.getString(titles[i]), title(page));
			assertEquals(urls[i], shadowOf(page.webView).getLastLoadedUrl());
		}
	}

	/**
	 * buttons and paths run in parallel. Each channel click must load that path's page, named
	 * path/path.html under the site's app directory; for example, zkxw gives .../zkxw/zkxw.html.
	 */
	private static void assertChannels(BasePage page, int[] buttons, String... paths) {
		for (int i = 0; i < buttons.length; i++) {
			page.getRootView().findViewById(buttons[i]).performClick();
			assertEquals("http://www.exam-portal.example/app/html/" + paths[i] + "/" + paths[i] + ".html",
					shadowOf(page.webView).getLastLoadedUrl());
		}
	}

	@Test
	public void newsChannelsLoadTheirPages() {
		BasePage news = openTab(Robolectric.setupActivity(MainActivity.class), R.id.rb_news);
		assertChannels(news, new int[] { R.id.rb_zkxw, R.id.rb_zszk, R.id.rb_fpdt, R.id.rb_bkzn, R.id.rb_zcwj },
				"zkxw", "zszk", "fpdt", "bkzn", "zcwj");
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the channel names, so the strip is longer than its view
	public void enrolmentChannelsLoadTheirPagesAndArrowScrollsStrip() {
		BasePage zs = openTab(Robolectric.setupActivity(MainActivity.class), R.id.rb_zhaosheng);
		assertChannels(zs, new int[] { R.id.rb_ptgxzs, R.id.rb_yjszs, R.id.rb_crgxzs, R.id.rb_zxsk, R.id.rb_shks,
				R.id.rb_ytzs, R.id.rb_zzzs, R.id.rb_yyslj, R.id.rb_gjzs },
				"ptgxzs", "yjszs", "crgxzs", "zxks", "shks", "ytzs", "zzzs", "yyslj", "gjzs");

		HorizontalScrollView hs = (HorizontalScrollView) zs.getRootView().findViewById(R.id.hs);
		// The farthest the strip can scroll is the content's width less the view's width; for
		// example, 900 px of content in a 600 px view gives 300.
		int end = hs.getChildAt(0).getWidth() - hs.getWidth();
		// The first arrow click must leave the strip at 0. The second must put it at 150 px, or at
		// end when less room is left; for example, an end of 120 expects 120.
		for (int expected : new int[] { 0, Math.min(150, end) }) {
			zs.getRootView().findViewById(R.id.arrow_right_ll).performClick();
			// Gives the smooth scroll a second to run; computeScroll then copies the scroller's
			// position into scrollX.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			hs.computeScroll();
			assertEquals(expected, hs.getScrollX());
		}
	}

	private static void assertCalls(MainActivity main, String asset, String... calls) throws IOException {
		// Reads the whole asset as UTF-8 text; each call must appear in it exactly as written.
		String html = new String(main.getAssets().open(asset).readAllBytes(), StandardCharsets.UTF_8);
		for (String call : calls) {
			assertTrue(asset + " calls " + call, html.contains(call));
		}
	}

	@Test
	public void loadErrorsShowErrorPagesThatCallTheBridge() throws IOException {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		WebView webView = openTab(main, R.id.rb_score).webView;
		WebViewClient client = shadowOf(webView).getWebViewClient();

		// The no-network error must swap in index01, whose script calls both bridge methods.
		client.onReceivedError(webView, -2, "no network", Constant.SCORE_URL);
		assertEquals("file:///android_asset/index01.html", shadowOf(webView).getLastLoadedUrl());
		assertCalls(main, "index01.html", "android.openNetworkDialog()", "android.reloadWebView()");
		// A failed connection must instead load index02, which must call reload.
		client.onReceivedError(webView, -6, "connect failed", Constant.SCORE_URL);
		assertEquals("file:///android_asset/index02.html", shadowOf(webView).getLastLoadedUrl());
		assertCalls(main, "index02.html", "android.reloadWebView()");

		// The bridge is registered under the name android, the object that those error pages call.
		BasePage.LoginJavaScriptImpl bridge = (BasePage.LoginJavaScriptImpl) shadowOf(webView)
				.getJavascriptInterface("android");
		bridge.reloadWebView();
		// Idles so that any reload the bridge posts to the main thread has run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		// Reload must return to the url that failed, not to the error page.
		assertEquals(Constant.SCORE_URL, shadowOf(webView).getLastLoadedUrl());
		bridge.openNetworkDialog();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}

	private static MotionEvent touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, 10, y, 0);
	}

	@Test
	public void loadingViewFollowsThePageAndPullReloads() {
		BasePage page = openTab(Robolectric.setupActivity(MainActivity.class), R.id.rb_home);
		View loading = page.getRootView().findViewById(R.id.loading_RL);
		AnimationDrawable frames = (AnimationDrawable) ((ImageView) page.getRootView().findViewById(R.id.imageView))
				.getDrawable();
		WebViewClient client = shadowOf(page.webView).getWebViewClient();
		// Starting a load shows the loading view and runs its frame animation; finishing hides the
		// view and stops the animation.
		client.onPageStarted(page.webView, Constant.HOME_URL, null);
		assertEquals(View.VISIBLE, loading.getVisibility());
		assertTrue(frames.isRunning());
		client.onPageFinished(page.webView, Constant.HOME_URL);
		assertEquals(View.GONE, loading.getVisibility());
		assertFalse(frames.isRunning());

		PullToRefreshWebView pull = page.mPullRefreshWebView;
		TextView label = (TextView) pull.findViewById(com.handmark.pulltorefresh.library.R.id.pull_to_refresh_sub_text);
		assertTrue(label.getText().toString().startsWith("最近更新:"));
		// as the screen passes a pull on: to the pull view's interception until it takes the drag, then to it
		pull.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
		float y = 0;
		// Moves down 4 px per event until the pull view claims the drag, going at most to 100 px;
		// for example, if it claims once y passes 20, the loop stops at 24.
		while (!pull.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, y += 4)) && y < 100) {
		}
		pull.onTouchEvent(touch(MotionEvent.ACTION_MOVE, y + 4));
		// Pulls far past the header, so the release triggers a refresh.
		pull.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1000));
		pull.onTouchEvent(touch(MotionEvent.ACTION_UP, 1000));
		// The refresh reloads the web view exactly once, and the view stays refreshing until the
		// page reports progress.
		assertEquals(1, shadowOf(page.webView).getReloadInvocations());
		assertTrue(pull.isRefreshing());
		// Full progress from the chrome client must end the refresh.
		shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 100);
		assertFalse(pull.isRefreshing());
	}

	@Test
	public void linksAreRoutedByHost() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		WebView webView = openTab(main, R.id.rb_news).webView;
		WebViewClient client = shadowOf(webView).getWebViewClient();
		ShadowActivity screen = shadowOf(main);

		// A site link is handled in the app: the call returns true and opens NewsActivity with the
		// link as both the url and channel extras.
		assertTrue(client.shouldOverrideUrlLoading(webView, SITE_LINK));
		Intent news = screen.getNextStartedActivity();
		assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
		assertEquals(SITE_LINK, news.getStringExtra("url"));
		assertEquals(SITE_LINK, news.getStringExtra("channel"));

		// The site name appears only in this url's path, so the link must go to the browser, since
		// routing looks at the host.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://www.other.example/exam-portal.example"));
		Intent browser = screen.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://www.other.example/exam-portal.example"), browser.getData());

		// An empty url is still reported as handled, but starts nothing.
		assertTrue(client.shouldOverrideUrlLoading(webView, ""));
		assertNull(screen.getNextStartedActivity());
	}

	@Test
	public void newsActivityShowsItsUrl() {
		Intent intent = new Intent().putExtra("url", SITE_LINK).putExtra("channel", SITE_LINK);
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
		WebView webView = ((PullToRefreshWebView) news.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
		assertEquals(SITE_LINK, shadowOf(webView).getLastLoadedUrl());

		// Inside a news page, a site link opens another news screen for that link.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, SITE_LINK);
		assertEquals(SITE_LINK, shadowOf(news).getNextStartedActivity().getStringExtra("url"));
	}
}
