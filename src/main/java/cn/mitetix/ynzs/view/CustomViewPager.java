/*
 * A ViewPager that turns down every touch, so swipes never change the page and the page moves only
 * when code sets the current item.
 */
package cn.mitetix.ynzs.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动的ViewPager: 只由底部的main_radio切换页面
 */
public class CustomViewPager extends ViewPager {
	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
