package module.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * jpush
 */
public class MyJpushReceiver extends JPushMessageReceiver {
}
