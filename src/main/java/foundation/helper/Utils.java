/*
 * Static helpers with no shared state: converters that build form values and display text, array
 * growth by copying, and text checks that answer false for null rather than throwing.
 */
package foundation.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * An 11-digit number starting with 1 whose second digit is 3 to 9, e.g. 13812345678; spaces or
     * a country prefix fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * An optional minus and at least one digit: "-12" passes, "1.5" and "" fail.
     */
    private static final Pattern NUMBER = Pattern.compile("^-?\\d+$");

    /**
     * The request's fields as form values: text as it is, arrays and objects as their JSON text.
     */
    public static Map transformJsonToMap(JSONObject json) throws JSONException {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // String.valueOf writes JSONObject.NULL as "null" and numbers as their text, e.g. 3
            // becomes "3".
            map.put(key, String.valueOf(json.get(key)));
        }
        return map;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
        // 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * An amount with two decimals, "12.50" for "12.5"; text that is no number comes back as "0.00".
     */
    public static String formatBalance(String amount) {
        try {
            // ROUND_HALF_UP rounds halves away from zero, "2.345" gives "2.35"; toPlainString
            // avoids exponent form, so "1E+3" gives "1000.00". A null amount throws and is caught
            // too.
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    public static String[] insert(String[] array, String item) {
        // Always a new array one longer with the item last; the input array is left unchanged.
        String[] result = Arrays.copyOf(array, array.length + 1);
        result[array.length] = item;
        return result;
    }

    public static int[] insertInt(int[] array, int item) {
        int[] result = Arrays.copyOf(array, array.length + 1);
        result[array.length] = item;
        return result;
    }

    public static boolean isEmpty(String s) {
        // The literal text "null", which transformJsonToMap produces for JSON null, counts as
        // empty, as does whitespace-only text.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    public static boolean isEmail(String s) {
        return !TextUtils.isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isNum(String s) {
        return s != null && NUMBER.matcher(s).matches();
    }

    public static boolean isURL(String s) {
        return s != null && Patterns.WEB_URL.matcher(s).matches();
    }
}
