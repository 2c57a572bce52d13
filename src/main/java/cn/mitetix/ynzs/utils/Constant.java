/*
 * Holds app-wide constants: the web page addresses loaded by the pages, domain and storage-node
 * strings, message codes, slide directions and timing values.
 */
package cn.mitetix.ynzs.utils;

public class Constant {

	/**
	 * Every full URL below begins with this prefix but is written out in full, so a host change
	 * must be made on each line.
	 */
	public static final String DOMAIN = "http://www.portal.example/";
	
	public static final String DOMAIN1 = "portal.example";
	public static final String DOMAIN2 = "enroll.example";
	public static final String STORE_NODE = "ynzs";

	/**
	 * HOME_URL, NEWS_URL, SCORE_URL, ZHAOSHENG_URL and COLLEGE_URL are the addresses HomeFragment
	 * gives to its five tabs, in that order.
	 */
	public static final String HOME_URL = "http://www.portal.example/app/index.html";
	public static final String NEWS_URL = "http://www.portal.example/app/html/zkxw/zkxw.html";
	public static final String NEWS_ZSZK_URL = "http://www.portal.example/app/html/zszk/zszk.html";
	public static final String NEWS_BKZN_URL = "http://www.portal.example/app/html/bkzn/bkzn.html";
	public static final String NEWS_ZCWJ_URL = "http://www.portal.example/app/html/zcwj/zcwj.html";
	public static final String NEWS_FPDT_URL = "http://www.portal.example/app/html/fpdt/fpdt.html";
	public static final String SCORE_URL = "http://www.portal.example/app/html/cf/find.html";
	public static final String ZHAOSHENG_URL = "http://www.portal.example/app/html/ptgxzs/ptgxzs.html";
	public static final String COLLEGE_URL = "http://www.portal.example/app/html/yxxx/index.html";
	public static final int RELOAD_WEBVIEW = 1000;
	
	//招生网
	public static final String ZS_CRGXZS_URL = "http://www.portal.example/app/html/crgxzs/crgxzs.html";
	
	public static final String ZS_GJZS_URL = "http://www.portal.example/app/html/gjzs/gjzs.html";
	public static final String ZS_ZZZS_URL = "http://www.portal.example/app/html/zzzs/zzzs.html";
	public static final String ZS_YTZS_URL = "http://www.portal.example/app/html/ytzs/ytzs.html";
	public static final String ZS_YJSZS_URL = "http://www.portal.example/app/html/yjszs/yjszs.html";
	public static final String ZS_SHKS_URL = "http://www.portal.example/app/html/shks/shks.html";
	public static final String ZS_YYSLJ_URL = "http://www.portal.example/app/html/yyslj/yyslj.html";
	public static final String ZS_ZXSK_URL = "http://www.portal.example/app/html/zxks/zxks.html";
	
	// 滑动机关
	public final static int MOVE_LEFT = 1;
	/**
	 * MOVE_LEFT is 1 and MOVE_RIGHT is 2, so the two directions are always distinct codes.
	 */
	public final static int MOVE_RIGHT = 2;

	/** 连接超时(毫秒) */
	public static final int CONNECTIONTIME = 20000;

	public static final int GO_HOME = 1000;
	public static final int TIME = 1000;

}
