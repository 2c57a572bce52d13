/*
 * Shows the home screen by placing a HomeFragment in the activity's content area on first
 * creation.
 */
package cn.mitetix.ynzs;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.mitetix.ynzs.fragment.HomeFragment;

/**
 * 主界面: 显示HomeFragment
 */
public class MainActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity gets its fragment back from the fragment manager, so replacing it
		// again would add a second copy.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, new HomeFragment()).commit();
	}
}
