/*
 * On every broadcast, stores the device's JPush registration ID in the session. When a
 * notification is opened, it posts the notification's extra payload string to the default
 * EventBus, wrapped in a Message whose what value is 10051.
 */
package module.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import app.SESSION;

import cn.jpush.android.api.JPushInterface;

import foundation.eventbus.EventBus;

/**
 * jpush消息接收处理
 */
public class JPushReceiver extends BroadcastReceiver {

  private static final String TAG = "JPush";

  @Override
  public void onReceive(Context context, Intent intent) {
    //获取设备唯一ＩＤ
    String registrationId = JPushInterface.getRegistrationID(context);
    SESSION.getInstance().setRegistrationId(registrationId);
    Bundle bundle = intent.getExtras();
    if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
      // Only the extra-payload key is forwarded. Any other keys in the bundle are ignored.
      for (String key : bundle.keySet()) {
        if (key.equals(JPushInterface.EXTRA_EXTRA)) {
          String value = bundle.getString(key);
          Message message = new Message();
          message.what = 10051;
          message.obj = value;
          EventBus.getDefault().post(message);
        }
      }
    }
  }
}
