/*
 * Splash screen that shows a spinning loader and, after Constant.TIME milliseconds, opens
 * MainActivity and closes itself so Back does not return here.
 */
package cn.mitetix.ynzs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cn.mitetix.ynzs.utils.Constant;

import com.victor.loading.rotate.RotateLoading;

public class LaunchUI extends Activity{
	private ImageView imageView;
	private RotateLoading rotateLoading;//转圈
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.GO_HOME:
				Intent i = new Intent(LaunchUI.this, MainActivity.class);
				startActivity(i);
				finish();
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		imageView = (ImageView) findViewById(R.id.indexImage);// 初始化图片组件
		// The delayed GO_HOME message is the only trigger for leaving the splash; onDestroy must
		// cancel it.
		mhandler.sendEmptyMessageDelayed(Constant.GO_HOME, Constant.TIME);// 发送消息
		//加载框
		rotateLoading = (RotateLoading)findViewById(R.id.rotateloading);
		rotateLoading.start();
	}
	@Override
	protected void onDestroy() {
		// Without removing the pending message, leaving the splash early would still launch
		// MainActivity after the delay.
		mhandler.removeMessages(Constant.GO_HOME);
		super.onDestroy();
	}
}
