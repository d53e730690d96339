/*
 * Formats Unix timestamps, given as decimal strings of seconds, into display strings with a fixed
 * pattern per method, and adds one second to an HH:mm:ss clock string. Each method builds its own
 * SimpleDateFormat with the default locale and time zone, so no state is shared between calls.
 * Empty or null input returns "", while non-numeric input throws NumberFormatException from
 * Long.valueOf.
 */
package bootstrap.appContainer;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

	/**
	 * 将笔记的时间戳转换为时间
	 * @param time 秒级时间戳
	 */
	public static String getNotesTIme(String time) {
		if(TextUtils.isEmpty(time)) return "";
		SimpleDateFormat simpleDateFormat1=new SimpleDateFormat("yyyy/MM/dd");
		// Multiplying by 1000 turns seconds into the milliseconds Date expects; for example
		// "86400" becomes 86400000 ms, one day after the epoch in UTC, printed in the device's
		// time zone.
		return simpleDateFormat1.format(new Date(Long.valueOf(time)*1000));
	}
	
	/**
	 * 将文章的时间戳转换为时间
	 * @param time 秒级时间戳
	 */
	public static String getArticleTime(String time) {
		if(TextUtils.isEmpty(time)) return "";
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(new Date(Long.valueOf(time)*1000));
	}
	
	/**
	 * 将直播的时间戳转换为时间
	 * @param time 秒级时间戳
	 */
	public static String getLiveTime(String time) {
		if(TextUtils.isEmpty(time)) return "";
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return format.format(new Date(Long.valueOf(time)*1000));
	}
	
	/**
	 * 将产品的时间戳转换为时间
	 */
	public static String getProductTime(String time) {
		if(TextUtils.isEmpty(time)) return "";
		SimpleDateFormat format=new SimpleDateFormat("MM/dd");
		return format.format(new Date(Long.valueOf(time)*1000));
	}
	
	/**
	 * 将订单的时间戳转换为时间
	 */
	public static String getOrderTime(String time) {
		if(TextUtils.isEmpty(time)) return "";
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(new Date(Long.valueOf(time)*1000));
	}
	
	/**
	 * 将用户会员到期的时间戳转换为时间
	 */
	public static String getUserMemberValidityTime(String time) {
		if(TextUtils.isEmpty(time)) return "";
		SimpleDateFormat format=new SimpleDateFormat("yyyy年MM月dd日");
		return format.format(new Date(Long.valueOf(time)*1000));
	}
	
	/**
	 * 将直播的播放时间转化为时间（加一秒）
	 * @throws ParseException 
	 */
	public static String getOnLineLiveTime(String time) throws ParseException {
		if(TextUtils.isEmpty(time)) return "";
		SimpleDateFormat format=new SimpleDateFormat("HH:mm:ss");
		// Only the time fields are parsed, so the Date falls on the epoch day, and input that does
		// not match the pattern throws ParseException.
		Date date = format.parse(time);
		long times = date.getTime();
		// The value is converted to seconds and one is added; "12:59:59" prints as "13:00:00", and
		// "23:59:59" wraps to "00:00:00" because only the time fields are formatted.
		times = times/1000+1;
		return format.format(new Date(times*1000));
	}
}
