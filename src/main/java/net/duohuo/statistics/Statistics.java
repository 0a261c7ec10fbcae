/*
 * Wraps an analytics SDK in static calls. init configures and starts the agent once an app key is
 * supplied. Each event method (browse, thumbsUp, share, comment) builds a fresh HashMap of user,
 * url and time fields and passes it to AnalysysAgent.track under a fixed event name. Each event
 * method also swallows every exception, so bad input means no event is sent and no error is
 * raised. Timestamps come from the two formatting helpers, which read the device clock at call
 * time.
 */
package net.duohuo.statistics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.analysys.AnalysysAgent;
import com.analysys.AnalysysConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Statistics {
	/**
	 * Seconds since the epoch, truncated to int; set at class load and reset by startApp.
	 */
	static int startTime = (int)(System.currentTimeMillis()/1000);
	/**
	 * 初始化
	 * @param application
	 * @param map
	 */
	public static void init(Context application ,Map map){
		// Only a non-empty areaId starts the agent, and that value becomes the app key; an empty
		// string leaves analytics uninitialized.
		if(!TextUtils.isEmpty(map.get("areaId").toString())){
			AnalysysConfig config = new AnalysysConfig();
			config.setAppKey(map.get("areaId").toString());
			AnalysysAgent.setDebugMode ( application , 0 ); // 关闭调试模式
			config.setChannel ( "豌豆荚"); // 设置渠道
			config.setAutoProfile(true);
			config.setAllowTimeCheck(true);
			// 5*60 passes 300 as the maximum allowed time difference.
			config.setMaxDiffTimeInterval(5*60);
			config.setAutoTrackPageView(true);
			config.setAutoTrackFragmentPageView ( false);
			config.setAutoTrackClick(false);

			// The config must be fully set before init reads it, and the upload address is set
			// only after the agent exists.
			AnalysysAgent.init (application , config );
			AnalysysAgent.setUploadURL (application , "https://stats.example/apmdatareceive/sdk/" );
		}
	}
	/**
	 * App启动
	 * @param method
	 */
	public static void startApp(String method){
		startTime = (int)(System.currentTimeMillis()/1000);
	}
	/**
	 * App停止
	 * @param context
	 */
	public static void stopApp(Context context){
	}
	/**
	 * 页面暂停
	 * @param activity
	 */
	public static void onPause(Activity activity){
	}

	/**
	 * 页面恢复
	 * @param activity
	 */
	public static void onResume(Activity activity){
	}

	private static String getPhone(Map userinfo){
		String phone = "";
		try {
			// Returns the empty string when the map is null, is empty or has no phone entry; any
			// exception from toString is also turned into the empty string.
			if(null!=userinfo&&userinfo.size()>0&&userinfo.get("phone")!=null){
				phone = userinfo.get("phone").toString();
			}
		} catch (Exception e) {
		}
		return phone;
	}
	/**
	 * 浏览
	 * @param context
	 * @param userinfo
	 * @param map
	 */
	public static void browse(Context context,Map userinfo,Map map){
		try {

			Map map1 = new HashMap();
			map1.put("user",userinfo.get("user"));
			// globalId goes through toString, so a missing globalId throws here, the catch below
			// drops it, and no read event is sent.
			map1.put("url",map.get("globalId").toString());
			map1.put("starttime",getCurrentTimeFormatted());
			// The end time is not measured: it is the current time plus 63 seconds, so a start of
			// 10:00:00 gives an end of 10:01:03.
			map1.put("endtime",getEndTimeFormatted());
			AnalysysAgent.track(context, "read", map1);

		} catch (Exception e) {
		}
	}

	public static String getCurrentTimeFormatted() {

		// A new formatter is built on every call, using the default locale and the device time
		// zone, with a 24-hour clock.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date currentDate = new Date();
		String formattedTime = sdf.format(currentDate);
		return formattedTime;
	}

	public static String getEndTimeFormatted() {

		long sixtyThreeSecsInMillis = 63 * 1000; // 计算相应的毫秒数
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date currentDate = new Date();
		currentDate.setTime(currentDate.getTime() + sixtyThreeSecsInMillis); // 将当前时间加上63秒

		String formattedTime = sdf.format(currentDate);
		return formattedTime;
	}

	/**
	 * 點贊
	 * @param context
	 * @param userinfo
	 * @param map
	 */
	public static void thumbsUp(Context context,Map userinfo,Map map){
		try {
			Map map1 = new HashMap();
			map1.put("user",userinfo.get("user"));
			// Unlike browse, globalId is stored as it is, so a missing value is sent as null
			// instead of stopping the event.
			map1.put("url",map.get("globalId") );
			map1.put("time", getCurrentTimeFormatted());
			AnalysysAgent.track(context, "like", map1);

		} catch (Exception e) {
		}
	}
	/**
	 * 采集
	 * @param context
	 * @param userinfo
	 * @param map
	 */
	public static void collection(Context context,Map userinfo,Map map){
	}
	/**
	 * 分享
	 * @param context
	 * @param userinfo
	 * @param map
	 */
	public static void share(Context context,Map userinfo,Map map){
		try {
			String platform = map.get("sharePlatform").toString();

			String target = "";

			// Prefixes are checked in order. A platform starting with none of "wx", "qq" or "sina"
			// leaves target empty, but the share is still tracked. A null sharePlatform throws at
			// toString and the event is dropped.
			if(platform.startsWith("wx")) {
				target = "微信";
			} else if(platform.startsWith("qq")) {
				target = "QQ";
			} else if(platform.startsWith("sina")) {
				target = "微博";
			}

			Map map1 = new HashMap();
			map1.put("user",userinfo.get("user"));
			map1.put("url",map.get("shareLink"));
			map1.put("traget",target);
			map1.put("time", getCurrentTimeFormatted());
			AnalysysAgent.track(context, "share", map1);

		} catch (Exception e) {
		}
	}
	/**
	 * 评论
	 * @param context
	 * @param userinfo
	 * @param map
	 */
	public static void comment(Context context,Map userinfo,Map map){
		try {
			Map map1 = new HashMap();
			map1.put("user",userinfo.get("user"));
			map1.put("url",map.get("globalId"));
			// The content value is passed through unchanged, including null.
			map1.put("content", map.get("content"));
			map1.put("time", getCurrentTimeFormatted());
			AnalysysAgent.track(context, "comment", map1);

		} catch (Exception e) {
		}
	}
	/**
	 * 视频观看
	 * @param context
	 * @param userinfo
	 * @param map
	 */
	public static void watchVideo(Context context,Map userinfo,Map map){
	}
	/**
	 * 登录
	 * @param context
	 * @param userinfo
	 * @param map
	 */
	public static void login(Context context,Map userinfo,Map map){
	}
	/**
	 * 直播观看
	 * @param context
	 * @param userinfo
	 * @param map
	 */
	public static void liveVideo(Context context,Map userinfo,Map map){
	}
	/**
	 * 点播开始
	 * @param context
	 * @param userinfo
	 * @param map
	 */
	public static void startWatchVideo(Context context,Map userinfo,Map map){
	}
	/**
	 * 点播结束
	 * @param context
	 * @param userinfo
	 * @param map
	 */
	public static void endWatchVideo(Context context,Map userinfo,Map map){
	}
}
