/*
 * Holds app-wide constants: key names for stored data, timing values in milliseconds, names of
 * parameters used for encrypted requests, and share link prefixes. The share prefixes are static
 * finals built from EnviromentConfig.shareUrl() once, when the class is initialized, so they keep
 * whatever value that call returned at that moment. USER_DATA, APP_DATA, PRV_SELINDEX and
 * IS_SHOWTIP are not final, so any code can reassign them.
 */
package bootstrap.appContainer;

public class UserAppConst {

	// TODO 设置上线标志
	public static final boolean IS_ENCRYPT = true;

	/**
	 * Measured in milliseconds: 60000 is 60 seconds.
	 */
	public static final int TOTAL_DURATION = 60000; // 最大上传视频时间

	/**
	 * In milliseconds, 1000 is one second.
	 */
	public static final int INTERVAL = 1000;

	public static String USER_DATA = "user_data";

	public static String APP_DATA = "app_data";

	public static String PRV_SELINDEX = "prv_selindex";

	public static String IS_SHOWTIP = "is_showtip";

	public static final String USERINFO = "user_info";

	public static final String CAFAM_INFO = "CAFAM_INFO";

	public static final String CAFAM_NEWS = "CAFAM_NEWS";

	public static final String PHOTO_PATH = "photo_path";

	public static final String ISFIRSTENTRYAPP = "isFirstEntryAPP";

	// 是否是同意用户协议
	public static final String AGREE_TO_USER_AGREEMENT = "agree_to_user_agreement";

	// 3秒启动界面
	public static final int SPLASH_TIME = 3000;

	public static final String ISFIRSTENTRYGALLERY = "isFirstEntryGallery";

	// 最后一次检查版本的时间
	public static final String LAST_CHECK_VERSION_TIME = "last_check_version_time";

	// 支付结果轮询时间
	public static final int GET_PAYRESULR_TIME = 5000; // 五秒

	public static final String IS_PUSH = "isPush";
	/**
	 * 上次评分次数弹窗的记录
	 */
	public static final String SCORINGWINDOW_NUMBER = "scoringwindow_number";

	/**
	 * 判断无流量只是
	 */
	public static final String IS_WIFI = "is_wifi";

	public static final String AppDataKey = "YOUR_APP_DATA_KEY";

	/*------------------------------------------------------------------------------------------------*/
	/*加密的参数*/
	public static final String NewTime = "newtime";
	/**
	 * Along with NewTime, these are parameter names, not values.
	 */
	public static final String UID = "uid";
	public static final String SID = "sid";

	/**
	 * sign key
	 */
	public static final String SIGN_KEY = "YOUR_SIGN_KEY";

	/*------------------------------------------------------------------------------------------------*/

	/**
	 * 分享视频
	 */
	public static final String SHARE_VIDEO = EnviromentConfig.shareUrl() + "/#/shareVideo/";

	/**
	 * 分享文章
	 */
	public static final String SHARE_ARTICLE = EnviromentConfig.shareUrl() + "/#/shareArticle/";

	/**
	 * 分享直播
	 */
	public static final String SHARE_LIVE = EnviromentConfig.shareUrl() + "/#/shareLive/";

}
