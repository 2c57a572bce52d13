/*
 * Builds a five-tab home screen in which each tab is a BasePage made from a URL constant and a
 * title string, shown by a view pager through HomePageAdapter. A radio group drives the pager: its
 * listener maps each button id to a page index and stores the id in checkedId. onSaveInstanceState
 * keeps that id so that initData can select the same tab again after a restore. initData relies on
 * initView having already injected main_radio and viewpager.
 */
package cn.mitetix.ynzs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import cn.mitetix.ynzs.R;
import cn.mitetix.ynzs.base.BaseFragment;
import cn.mitetix.ynzs.base.BasePage;
import cn.mitetix.ynzs.base.NewsPage;
import cn.mitetix.ynzs.base.ZhaoShengPage;
import cn.mitetix.ynzs.utils.Constant;
import cn.mitetix.ynzs.view.CustomViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

	private BasePage homePage;
	private BasePage newsPage;
	private BasePage scorePage;
	private BasePage zhaoshengPage;
	private BasePage collegePage;

	@ViewInject(R.id.main_radio)
	private RadioGroup main_radio;
	@ViewInject(R.id.viewpager)
	private CustomViewPager viewpager;

	public ArrayList<BasePage> list = new ArrayList<BasePage>();
	private HomePageAdapter adapter;

	/**
	 * The default is rb_home, so the first tab is selected when there is no saved state.
	 */
	private int checkedId = R.id.rb_home;

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.frag_home, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		homePage = new BasePage(ct, Constant.HOME_URL, R.string.tab_home_title);
		newsPage = new NewsPage(ct, Constant.NEWS_URL, R.string.tab_news_title);
		scorePage = new BasePage(ct, Constant.SCORE_URL, R.string.tab_score);
		zhaoshengPage = new ZhaoShengPage(ct, Constant.ZHAOSHENG_URL,
				R.string.tab_zhaosheng);
		collegePage = new BasePage(ct, Constant.COLLEGE_URL,
				R.string.tab_college);
		if (savedInstanceState != null) {
			// If the key is missing, the current value is kept as the fallback.
			checkedId = savedInstanceState.getInt("checkedId", checkedId);
		}

		// The order of these adds fixes the page indices 0 to 4, and these must match the cases in
		// the listener below. A new page needs both an entry here and a matching case there.
		list.add(homePage);
		list.add(newsPage);
		list.add(scorePage);
		list.add(zhaoshengPage);
		list.add(collegePage);

		adapter = new HomePageAdapter(ct, list);
		viewpager.setAdapter(adapter);
		viewpager.setCurrentItem(0);
		main_radio
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The parameter shadows the field, so the outer field is written
						// explicitly. This lets a rotation save the last tab chosen.
						HomeFragment.this.checkedId = checkedId;
						switch (checkedId) {
						case R.id.rb_home:
							// Passing false switches to the page without a scroll animation.
							viewpager.setCurrentItem(0, false);
							break;
						case R.id.rb_news:
							viewpager.setCurrentItem(1, false);
							break;
						case R.id.rb_score:
							viewpager.setCurrentItem(2, false);
							break;
						case R.id.rb_zhaosheng:
							viewpager.setCurrentItem(3, false);
							break;
						case R.id.rb_college:
							viewpager.setCurrentItem(4, false);
							break;
						}
					}
				});
		// This runs after the listener is attached, so checking the button also fires the
		// listener. The default rb_home, or the saved tab, therefore selects its page.
		main_radio.check(checkedId);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// This is stored under the same key that initData reads back.
		outState.putInt("checkedId", checkedId);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Each page object is created once and kept in the list. The adapter only attaches and
	 * detaches its root view, so destroyItem removes the same view that instantiateItem added.
	 */
	class HomePageAdapter extends PagerAdapter {
		private List<BasePage> list;
		private Context ct;

		public HomePageAdapter(Context ct, List<BasePage> list) {
			this.ct = ct;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// This works because instantiateItem returns the page's root view itself as the item
			// key.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(list.get(position)
					.getRootView());
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(list.get(position)
					.getRootView(), 0);
			return list.get(position).getRootView();
		}
	}

}
