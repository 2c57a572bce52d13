/*
 * Tab page whose layout adds a row of radio buttons, and each button loads a fixed news listing
 * into the shared WebView.
 */
package cn.mitetix.ynzs.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import cn.mitetix.ynzs.R;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class NewsPage extends BasePage implements RadioGroup.OnCheckedChangeListener {
	@ViewInject(R.id.zs_radio)
	private RadioGroup zs_radio;

	public NewsPage(Context ct, String url,int R_TAB_STRING) {
		super(ct, url,R_TAB_STRING);
	}


	/**
	 * Runs from the BasePage constructor, before this class's constructor body. zs_radio has no
	 * initializer, so the value injected here survives the subclass field initialization that
	 * follows.
	 */
	protected View initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.frame_news_webview, null);
		ViewUtils.inject(this, view);
		zs_radio.setOnCheckedChangeListener(this);//radiogroup的监听事件
		return view;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each known button id maps to one fixed page; any other id is ignored. Pages loaded here
		// go straight through loadUrl, so they bypass shouldOverrideUrlLoading.
		switch (checkedId) {
		case R.id.rb_zkxw:
			webView.loadUrl("http://www.exam-portal.example/app/html/zkxw/zkxw.html");
			break;
		case R.id.rb_zszk:
			webView.loadUrl("http://www.exam-portal.example/app/html/zszk/zszk.html");
			break;
		case R.id.rb_fpdt:
			webView.loadUrl("http://www.exam-portal.example/app/html/fpdt/fpdt.html");
			break;
		case R.id.rb_bkzn:
			webView.loadUrl("http://www.exam-portal.example/app/html/bkzn/bkzn.html");
			break;
		case R.id.rb_zcwj:
			webView.loadUrl("http://www.exam-portal.example/app/html/zcwj/zcwj.html");
			break;			
		default:
			break;
		}
	}
}
