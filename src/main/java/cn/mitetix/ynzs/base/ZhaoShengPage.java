/*
 * Admissions tab page with a horizontally scrolling row of category buttons, a right-arrow control
 * and the inherited WebView. Choosing a button loads that category's fixed page into the WebView.
 * Each tap on the arrow scrolls the row further right. Views are injected in initView while the
 * BasePage constructor runs, so the @ViewInject fields must stay without initializers, or the
 * initializers would overwrite the injected views once the super constructor returns.
 */
package cn.mitetix.ynzs.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.mitetix.ynzs.R;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ZhaoShengPage extends BasePage implements RadioGroup.OnCheckedChangeListener, View.OnClickListener{
	@ViewInject(R.id.zs_radio)
	private RadioGroup zs_radio;

	@ViewInject(R.id.arrow_right_ll)
	private RelativeLayout arrow_right_ll;//右箭头按钮
	@ViewInject(R.id.hs)
	private HorizontalScrollView hs;
	
	/**
	 * The target offset for the next arrow tap, in pixels. It is set to 0 after the super
	 * constructor returns and only ever grows by 150.
	 */
	private int x = 0;//hs滚动距离
	public ZhaoShengPage(Context ct, String url,int R_TAB_STRING) {
		super(ct, url, R_TAB_STRING);
	}


	/**
	 * Called from the BasePage constructor, so both listeners are attached before this class's own
	 * fields are initialized.
	 */
	protected View initView(LayoutInflater inflater) {
		view = inflater.inflate(R.layout.frame_zs_webview, null);
		ViewUtils.inject(this, view);
		zs_radio.setOnCheckedChangeListener(this);//radiogroup的监听事件
		arrow_right_ll.setOnClickListener(this);//点击事件
		return view;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id not listed here leaves the current page loaded.
		switch (checkedId) {
		case R.id.rb_ptgxzs:
			webView.loadUrl("http://www.exam-portal.example/app/html/ptgxzs/ptgxzs.html");
			break;
		case R.id.rb_yjszs:
			webView.loadUrl("http://www.exam-portal.example/app/html/yjszs/yjszs.html");
			break;
		case R.id.rb_crgxzs:
			webView.loadUrl("http://www.exam-portal.example/app/html/crgxzs/crgxzs.html");
			break;
		case R.id.rb_zxsk:
			webView.loadUrl("http://www.exam-portal.example/app/html/zxks/zxks.html");
			break;
		case R.id.rb_shks:
			webView.loadUrl("http://www.exam-portal.example/app/html/shks/shks.html");
			break;
		case R.id.rb_ytzs:
			webView.loadUrl("http://www.exam-portal.example/app/html/ytzs/ytzs.html");
			break;
		case R.id.rb_zzzs:
			webView.loadUrl("http://www.exam-portal.example/app/html/zzzs/zzzs.html");
			break;
		case R.id.rb_yyslj:
			webView.loadUrl("http://www.exam-portal.example/app/html/yyslj/yyslj.html");
			break;
		case R.id.rb_gjzs:
			webView.loadUrl("http://www.exam-portal.example/app/html/gjzs/gjzs.html");
			break;
		default:
			break;
		}
	}


	@Override
	public void onClick(View v) {
		// Scrolls to the current x before adding to it, so the first tap targets 0 and later taps
		// target 150, then 300. HorizontalScrollView clamps targets beyond the row's width, and
		// manual scrolling does not update x.
		hs.smoothScrollTo(x, 0);//横向滚动
		x += 150;
	}
}
