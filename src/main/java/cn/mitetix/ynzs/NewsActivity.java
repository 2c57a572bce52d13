/*
 * Shows one web page inside a BasePage titled with the news tab title; the address comes from the
 * intent's url extra.
 */
package cn.mitetix.ynzs;

import android.app.Activity;
import android.os.Bundle;

import cn.mitetix.ynzs.base.BasePage;

/**
 * 新闻页: 在BasePage中显示传入的url
 */
public class NewsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BasePage page = new BasePage(this, getIntent().getStringExtra("url"), R.string.tab_news_title);
		setContentView(page.getRootView());
	}
}
