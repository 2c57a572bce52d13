/*
 * Builds one tab page around a pull-to-refresh WebView and its loading overlay. The constructor
 * runs initView (which subclasses override), then initWebView, then the initData hook, then sets
 * the title; initView must assign view, because initWebView looks up its child views there. Links
 * on this site open in NewsActivity and any other link goes to an external viewer, so the WebView
 * itself never follows a link. Load errors swap in bundled asset pages whose script calls back
 * through the "android" JavaScript bridge, and that bridge can reload url through mhandler.
 */
package cn.mitetix.ynzs.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import cn.mitetix.ynzs.NewsActivity;
import cn.mitetix.ynzs.R;
import cn.mitetix.ynzs.utils.Constant;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.ViewUtils;

public class BasePage {
	@SuppressWarnings("unused")
	private ProgressBar myProgressBar;
	private ImageView imageView;
	private AnimationDrawable ad;
	private RelativeLayout loading_RL;

	PullToRefreshWebView mPullRefreshWebView;
	Context ct;
	String url;
	View view;
	long start;

	WebView webView;
	/**
	 * Created without a Looper, so it delivers on the thread that constructed the page; the
	 * JavaScript bridge posts here because bridge methods run off that thread.
	 */
	public Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.RELOAD_WEBVIEW:
				// Reloads the url passed to the constructor, not whatever page failed.
				webView.loadUrl(url);
				break;
			default:
				break;
			}
		}
	};
	
	// 初始化数据
	public BasePage(Context ct, String url,int R_TAB_STRING) {
		this.ct = ct;
		this.url = url;
		LayoutInflater inflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = initView(inflater);// 初始化view
		initWebView(view);// 初始化webview
		initData(view);
		((TextView) view.findViewById(R.id.txt_title)).setText(R_TAB_STRING);// 设置文字标签
	}

	/**
	 * Empty hook, called after the WebView is set up and before the title is set.
	 */
	protected void initData(View view) {

	}

	// 初始化view
	protected View initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.frame_webview, null);
		// Fills @ViewInject fields of this object from the inflated tree; overrides must do the
		// same before touching those fields.
		ViewUtils.inject(this, view);
		return view;
	}

	// 返回view
	public View getRootView() {
		return view;
	}
	// 初始化webview控件
	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView(View parent) {
		imageView = (ImageView) parent.findViewById(R.id.imageView);// 加载图标
		loading_RL = (RelativeLayout) parent.findViewById(R.id.loading_RL);//加载布局
		// The indexed image must carry a frame animation, or this cast throws during construction.
		ad = (AnimationDrawable) imageView.getDrawable();//获取图片的帧动画

		// Hidden until onPageStarted shows it.
		loading_RL.setVisibility(View.GONE);

		mPullRefreshWebView = (PullToRefreshWebView) parent.findViewById(R.id.pull_refresh_webview);//实例化下拉刷新加载webview
		myProgressBar = (ProgressBar) parent.findViewById(R.id.myProgressBar);//初始化进度条

		mPullRefreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The label is computed once, when the page is built.
		String label = "最近更新:" + DateUtils.formatDateTime(ct, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		mPullRefreshWebView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		webView = mPullRefreshWebView.getRefreshableView();
		// 初始化webview的设置
		initWebViewSettings();
		webView.loadUrl(url);//加载url
		
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//设置渲染优先级为高
		webView.getSettings().setBlockNetworkImage(false);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url2) {
				// 本站链接在新闻页打开，其余交给浏览器
				if(isSiteUrl(url2)){
					openNewsActivity(url2);
				}else{
					openUrl(url2);
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// A DNS failure loads one bundled page; every other error code loads the second
				// one.
				if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
					// 网络错误
					view.loadUrl("file:///android_asset/index01.html");
				} else {
					view.loadUrl("file:///android_asset/index02.html");
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {


				if (loading_RL != null) {
					loading_RL.setVisibility(View.GONE);
					// The animation is stopped only when it is running.
					if (ad.isRunning())
						ad.stop();// 停止
				}
				// 加载HTML中的图片
				webView.getSettings().setBlockNetworkImage(false);

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (loading_RL != null) {
					loading_RL.setVisibility(View.VISIBLE);
					// Stopping first makes start() begin again from frame one; start() on a
					// running animation does not restart it.
					if (ad.isRunning())
						ad.stop();// 停止
					ad.start();// 开始
				}

			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Ends the pull-to-refresh spinner only once loading reports complete progress.
				if (newProgress == 100) {
					mPullRefreshWebView.onRefreshComplete();// 停止刷新

				}
				super.onProgressChanged(view, newProgress);
			}
		});


	}

	// 初始化webview的设置
	public void initWebViewSettings() {
		webView.setHorizontalFadingEdgeEnabled(false);// 水平焦渐变
		webView.setVerticalScrollBarEnabled(false);// 垂直滚动条

		webView.getSettings().setJavaScriptEnabled(true);// 执行JS
		// Exposes LoginJavaScriptImpl to page scripts as window.android; it works only because
		// JavaScript is enabled on the line above.
		webView.addJavascriptInterface(new LoginJavaScriptImpl(), "android");// 错误页调用的JS接口
		webView.getSettings().setSaveFormData(false);// 保存表格
		webView.getSettings().setSavePassword(false);// 密码
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// 设置插件
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);// 支持插件

	}

	private static boolean isSiteUrl(String link) {
		// A link with no host, such as a relative or mailto link, yields null and is treated as
		// off-site.
		String host = Uri.parse(link).getHost();
		if (host == null) {
			return false;
		}
		// Locale.US keeps the lowercasing independent of the device language.
		host = host.toLowerCase(Locale.US);
		for (String domain : new String[] { "exam-portal.example", "enrol-portal.example" }) {
			if (host.equals(domain) || host.endsWith("." + domain)) {
				return true;
			}
		}
		return false;
	}

	protected void openNewsActivity(String url) {
		Intent intent = new Intent();
		intent.putExtra("url", url);
		// The same link is sent under both the "url" and "channel" extras.
		intent.putExtra("channel", url);
		intent.setClass(ct, NewsActivity.class);
		ct.startActivity(intent);
	}


	public void openUrl(String jump_url) {


		// A null or empty link is ignored; anything else is handed to whichever app handles
		// ACTION_VIEW for that URI.
		if (jump_url != null && !jump_url.equals("")) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(jump_url));
			ct.startActivity(browserIntent);
		}
	}
	public class LoginJavaScriptImpl {
		@JavascriptInterface
		public void openNewBrowser(String url) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			ct.startActivity(intent);
		}
		@JavascriptInterface
		public void openNetworkDialog(){
			// Above API 10 this opens the general settings screen; on older versions it opens the
			// wireless settings.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
				ct.startActivity(new Intent(Settings.ACTION_SETTINGS));
			} else {
				ct.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}			
		}

		@JavascriptInterface
		public void reloadWebView(){
			// Routed through mhandler so that loadUrl runs on the page's own thread rather than
			// the bridge thread.
			Message msg = new Message();
			msg.what = Constant.RELOAD_WEBVIEW;
			mhandler.sendMessage(msg);
		}
	}
}
