/*
 * Sets the JPush alias and a single language tag for the current user. setAliasAndTags fills in
 * defaults and checks both values. It then packs them as "uid,language" into a Message for
 * mHandler, which splits the string and calls JPushInterface.setAliasAndTags with
 * mTagsAliasCallback. When the callback reports a timeout, it re-posts the same pair to mHandler
 * after a delay. The handler and the callback both read the static mContext, which only
 * setAliasAndTags assigns, so it must be called first.
 */
package module.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import foundation.helper.Utils;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushTagsAliasUtils {

  // 用户未登录
  private static final String NOT_LOGIN = "_1";

  private static final String TAG = "JPush";
  private static Context mContext;

  public static void setAliasAndTags(Context context, String uid, String language) {
    mContext = context;

    // An empty uid becomes "_1", which equals NOT_LOGIN. The handler then swaps it for the alias
    // "-1001".
    if (Utils.isEmpty(uid)) {
      uid = "_1";
    }

    if (Utils.isEmpty(language)) {
      language = "zh";
    }

    // An invalid value drops the whole request without any message or callback. The pattern has no
    // comma, so a value that passes can never break the "uid,language" split.
    if (!isValidTagAndAlias(language)) {
      return;
    }

    if (!isValidTagAndAlias(uid)) {
      return;
    }
    // 调用JPush API设置Alias
    Message message = new Message();
    message.what = MSG_SET_TAGS_ALIAS;
    // Example: uid "42" and language "zh" are sent as "42,zh".
    message.obj = uid + "," + language;
    mHandler.sendMessage(message);
  }

  private static final TagAliasCallback mTagsAliasCallback = new TagAliasCallback() {

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
      switch (code) {
        case 0:
          Log.i(TAG, "Set tag and alias success");
          break;
        case 6002:
          Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
          if (isConnected(mContext)) {
            // The retry rebuilds the packed string from what JPush returned, as the alias plus its
            // first tag. For alias "42" with tags {"zh"}, "42,zh" is sent again after 60,000 ms.
            // With no tags, only the alias is sent, which takes the handler's single-field branch.
            String retry = (tags == null || tags.isEmpty()) ? alias : alias + "," + tags.iterator().next();
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS_ALIAS, retry), 1000 * 60);
          } else {
            Log.i(TAG, "No network");
          }
          break;
        default:
          Log.e(TAG, "Failed with errorCode = " + code);
      }
    }
  };

  public static boolean isConnected(Context context) {
    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = connectivity.getActiveNetworkInfo();
    return null != info && info.isConnected();
  }

  private static final int MSG_SET_TAGS_ALIAS = 1001;

  private static final Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_SET_TAGS_ALIAS:
          Log.d(TAG, "Set alias in handler.");
          String message = (String) msg.obj;
          if (!Utils.isEmpty(message)) {
            // With exactly two fields, the first is the alias and the second is the only tag. Any
            // other count uses the first field as the alias and null tags.
            String strings[] = message.split(",");
            if (strings.length == 2) {
              Log.e("mypush", "111111");
              Set<String> tagSet = new LinkedHashSet<String>();
              String uid = strings[0];
              String language = strings[1];
              tagSet.add(language);
              // A not-logged-in user is registered under the fixed alias "-1001" rather than "_1".
              if (uid.equals(NOT_LOGIN)) {
                Log.e("mypush", "222222");
                JPushInterface.setAliasAndTags(mContext, "-1001", tagSet, mTagsAliasCallback);
              } else {
                Log.e("mypush", "3333333");
                JPushInterface.setAliasAndTags(mContext, uid, tagSet, mTagsAliasCallback);
              }
            } else {
              Log.e("mypush", "000000");
              String uid = strings[0];
              JPushInterface.setAliasAndTags(mContext, uid, null, mTagsAliasCallback);
            }
          }

          break;
        default:
          Log.i(TAG, "Unhandled msg - " + msg.what);
      }
    }
  };

  public static boolean isValidTagAndAlias(String s) {
    // Allows only CJK ideographs in the range U+4E00 to U+9FA5, ASCII letters and digits, and the
    // symbols _!@#$&*+=.|, with at least one character. An empty string fails.
    Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
    Matcher m = p.matcher(s);
    return m.matches();
  }
}
