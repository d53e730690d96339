/*
 * Routes cafam deep links to the static handlers in DeepLinkingUtils. A static list of
 * DeepLinkDispatch DeepLinkEntry templates is filled on first use and searched in insertion order,
 * and the first template that matches the URI names the handler. process merges the template's
 * path parameters with the URI's query parameters and calls that handler by reflection. Links
 * starting with http skip the list and open in the web view, and handler failures are printed and
 * turned into a null result.
 */
package bootstrap.deepLinking;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkUri;

import foundation.helper.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UIRouter {

    /**
     * Read only while load builds its templates; since load runs once, changing this afterwards
     * does not alter entries already registered.
     */
    public static String UISCHEME = "cafam";

    /**
     * Order matters: parseUri returns the first entry that matches.
     */
    private static final List<DeepLinkEntry> registry = new LinkedList<>();

    /**
     * Returns the shared static list itself, so a caller can change the routing table.
     */
    public List getRegistrys() {
        return registry;
    }

    public static void load() {
        // This guard makes load run once; without it every process call would append another 17
        // entries, one per cafam route.
        if (registry.size() != 0) return;
        // 首页 -- 1
        registry.add(new DeepLinkEntry(UISCHEME + "://home", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoHome"));
        // 智库 -- 2
        registry.add(new DeepLinkEntry(UISCHEME + "://intellectual-category-list", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoIntellectualCategoryList"));
        // 智库的课程类别 -- 3
        registry.add(new DeepLinkEntry(UISCHEME + "://intellectual-list/{category-id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoIntellectualList"));
        // 智库视频的详情 -- 4
        registry.add(new DeepLinkEntry(UISCHEME + "://intellectual-info/{intellectual-id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoIntellectualInfo"));
        // 艺廊分类页面 -- 5
        registry.add(new DeepLinkEntry(UISCHEME + "://gallery-home-list", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoGalleryHomeList"));
        // 艺廊更多的页面 -- 6
        registry.add(new DeepLinkEntry(UISCHEME + "://gallery-category-list/{parent-category-id}/{category-id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoGalleryCategoryList"));
        // 艺廊文章的内容 -- 7
        registry.add(new DeepLinkEntry(UISCHEME + "://gallery-article-info/{gallery-article-id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoGalleryArticleInfo"));
        // 艺廊的内容 -- 8
        registry.add(new DeepLinkEntry(UISCHEME + "://gallery-info/{gallery-id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoGalleryInfo"));
        // 直播列表界面 -- 9
        registry.add(new DeepLinkEntry(UISCHEME + "://live-list", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoLiveList"));
        // 正在直播的跳转 -- 10
        registry.add(new DeepLinkEntry(UISCHEME + "://living-info/{live-id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoLivingInfo"));
        // 历史直播的跳转 -- 11
        registry.add(new DeepLinkEntry(UISCHEME + "://live-info/{live-id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoLiveInfo"));
        // 用户的信息的中心 -- 12
        registry.add(new DeepLinkEntry(UISCHEME + "://profile", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoProfile"));
        // 优惠券 -- 13
        registry.add(new DeepLinkEntry(UISCHEME + "://my-coupon-list", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoMyCouponList"));
        // 会员 -- 14
        registry.add(new DeepLinkEntry(UISCHEME + "://member", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoMember"));
        // 订单详情 -- 15
        registry.add(new DeepLinkEntry(UISCHEME + "://order-detail/{order-id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoOrderDetail"));
        // 数字展馆列表 -- 16
        registry.add(new DeepLinkEntry(UISCHEME + "://digital-gallery-list", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoDigitalList"));
        // 数字展馆详情 -- 17
        registry.add(new DeepLinkEntry(UISCHEME + "://digital-gallery/{gallery-id}", DeepLinkEntry.Type.METHOD, DeepLinkingUtils.class, "gotoDigitalDetail"));
    }

    /**
     * Opens http links in the web view; otherwise finds the matching entry in {@link UIRouter#registry}
     * and invokes its handler method with the path and query parameters.
     *
     * @param isTriggeredByWeb the page open action triggered by web then value is true
     */
    public static Fragment process(Context context, String uri, boolean isTriggeredByWeb) {
        // A string is opened in the web view only if Utils.isURL accepts it and it starts with
        // "http", which also matches "https"; every other string falls through to the registry.
        if (Utils.isURL(uri) && uri.startsWith("http")) {
            return DeepLinkingUtils.openURL(context, uri, isTriggeredByWeb);
        }
        // Fills the registry before matching; parseUri on its own searches whatever is there and
        // finds nothing if load has not run.
        load();
        DeepLinkEntry entry = parseUri(uri);
        if (entry != null) {
            DeepLinkUri routerUri = DeepLinkUri.parse(uri);
            Map parameters = entry.getParameters(uri);
            Iterator it = routerUri.queryParameterNames().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                for (String value : routerUri.queryParameterValues(key)) {
                    if (parameters.containsKey(key)) {
                        Log.w("UIRouter", "Duplicate parameter name in path and query param: " + key);
                    }
                    parameters.put(key, value);
                }
            }
            try {
                Class activityClass = entry.getActivityClass();
                // getMethod finds only public methods with exactly the parameter types Context,
                // Map and boolean; a name in load with no such method throws
                // NoSuchMethodException, which is printed below, and the call returns null.
                Method method = activityClass.getMethod(entry.getMethod(), Context.class, Map.class, boolean.class);
                // The handlers are static, so the first argument to invoke is ignored. The result
                // is cast to Fragment, and every handler in DeepLinkingUtils returns null.
                return (Fragment) method.invoke(activityClass, context, parameters, isTriggeredByWeb);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        // Reached when no entry matches or when the reflective call fails.
        return null;
    }

    /**
     * Linear search in registration order that returns the first entry whose template matches, or
     * null. It does not call load, so it returns null when called before the registry is filled.
     */
    public static DeepLinkEntry parseUri(String puri) {
        for (DeepLinkEntry routerEntry : registry) {
            if (routerEntry.matches(puri)) {
                return routerEntry;
            }
        }
        return null;
    }

}
