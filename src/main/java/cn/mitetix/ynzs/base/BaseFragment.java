/*
 * Gives subclasses a two-step setup: initView builds the fragment's view from the inflater, then
 * initData fills it once the host activity exists, with the saved state passed through.
 */
package cn.mitetix.ynzs.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment的基类: initView创建view, activity创建后initData初始化数据
 */
public abstract class BaseFragment extends Fragment {
	protected Context ct;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set here, before onCreateView runs, so that initView and initData can both use ct as the
		// context.
		ct = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return initView(inflater);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData(savedInstanceState);
	}

	protected abstract View initView(LayoutInflater inflater);

	public abstract void initData(Bundle savedInstanceState);
}
