/*
 * Reports whether a call comes within 500 ms of the last accepted call, using one shared
 * timestamp.
 */
package module.tradecore.utils;

public class ClickUtil {
    private static long lastClickTime;

    /**
     * Synchronized so concurrent callers read and update lastClickTime together; a rejected call
     * leaves the timestamp unchanged, so calls at 0, 300 and 600 ms give false, true, false.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
