/*
 * Holds the handlers that turn deep links with the cafam scheme into screen launches, plus an
 * entry point that hands any link string to UIRouter.process. UIRouter finds each handler by
 * reflection, using the method name recorded in UIRouter.load and the exact public static
 * signature (Context, Map, boolean), so renaming a handler or changing its parameters breaks that
 * route without any compile error. Each handler reads its path parameters from the map as strings,
 * parses numeric ids, builds an Intent with extras and starts an Activity, then returns null. Some
 * routes first check SESSION login state and call TradeCore's login instead when the user is
 * logged out.
 */
package bootstrap.deepLinking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import app.SESSION;

import com.airbnb.deeplinkdispatch.DeepLink;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.regex.Pattern;

import module.digital.DigitalDetailsActivity;
import module.digital.DigitalMuseumActivity;
import module.gallery.GalleryArticleGetActivity;
import module.gallery.GalleryCategoryActivity;
import module.gallery.GalleryCategoryListActivity;
import module.home.MainActivity;
import module.intellectual.IntellectualActivity;
import module.intellectual.IntellectualDetailsActivity;
import module.intellectual.VideoPlayerActivity;
import module.live.LiveHistoryActivity;
import module.live.LiveListActivity;
import module.live.LiveOnLineActivity;
import module.personal.activity.CouponsActivity;
import module.personal.activity.OrderDetailActivity;
import module.tradecore.TradeCore;
import module.user.UserCenterActivity;
import module.usermember.activity.UserMemberActivity;
import module.webview.BridgeWebViewActivity;

public class DeepLinkingUtils implements HttpApiResponse {

    private static Pattern pattern;

    /**
     * 展示内部链接的跳转的位置
     */
    public static void showDeepLinking(Context context, String deepLinkingUrl) {
        String pointer = "[0-9]*";
        pattern = Pattern.compile(pointer);
        if (TextUtils.isEmpty(deepLinkingUrl)) {
            return;
        } else {
            // The parsed URI is discarded, so this is only a syntax check: a URISyntaxException
            // prints a stack trace and the call still goes on to the router with the same string.
            try {
                new URI(deepLinkingUrl);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        // The router is told the link was not triggered by a web page, and the Fragment it returns
        // is ignored.
        UIRouter.process(context, deepLinkingUrl, false);
    }

    @DeepLink("cafam://home")
    public static Fragment gotoHome(Context context, Map paramMap, boolean flag) {
        Intent intent = new Intent(context, MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
        // above it are finished and it is brought to the front instead of being stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return null;
    }

    @DeepLink("cafam://intellectual-category-list")
    public static Fragment gotoIntellectualCategoryList(Context context, Map paramMap, boolean flag) {
        Intent intent = new Intent(context, IntellectualActivity.class);
        context.startActivity(intent);
        return null;
    }

    /**
     * 进入课程列表界面
     **/
    @DeepLink("cafam://intellectual-list/{category-id}")
    public static Fragment gotoIntellectualList(Context context, Map paramMap, boolean flag) {
        // Path values arrive as strings, and Integer.valueOf throws NumberFormatException for text
        // such as "abc". Because the handler is called by reflection, that exception reaches
        // UIRouter.process wrapped in InvocationTargetException and is caught there, so no screen
        // opens.
        String categoryIdStr = (String) paramMap.get("category-id");
        int categoryId = Integer.valueOf(categoryIdStr);
        Intent intent = new Intent(context, IntellectualDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The id is sent as an int under the key "SelectedId", inside a Bundle merged into the
        // Intent's extras.
        bundle.putInt("SelectedId", categoryId);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return null;
    }

    /**
     * 进入视频播放界面
     **/
    @DeepLink("cafam://intellectual-info/{intellectual-id}")
    public static Fragment gotoIntellectualInfo(Context context, Map paramMap, boolean flag) {
        String videoIdStr = (String) paramMap.get("intellectual-id");
        Integer videoId = Integer.valueOf(videoIdStr);
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // Because videoId is an Integer, Java picks the Serializable overload of putExtra; the
        // stored object is still an Integer, so an int read on the receiving side works.
        intent.putExtra("VideoId", videoId);
        context.startActivity(intent);
        return null;
    }

    /**
     * 进入分类界面 --> 没有传值
     **/
    @DeepLink("cafam://gallery-home-list")
    public static Fragment gotoGalleryHomeList(Context context, Map paramMap, boolean flag) {
        Intent intent = new Intent(context, GalleryCategoryActivity.class);
        context.startActivity(intent);
        return null;
    }

    /**
     * 艺廊更多页面跳转
     **/
    @DeepLink("cafam://gallery-category-list/{parent-category-id}/{category-id}")
    public static Fragment gotoGalleryCategoryList(Context context, Map paramMap, boolean flag) {
        //父级id
        String parentCategoryId = (String) paramMap.get("parent-category-id");
        String categoryIdStr = (String) paramMap.get("category-id");
        // Both ids must be numeric; if either fails to parse, neither Activity starts.
        Integer pId = Integer.valueOf(parentCategoryId);
        Integer slectedId = Integer.valueOf(categoryIdStr);
        if (pId == 0) {
            Intent intent = new Intent(context, GalleryCategoryActivity.class);
            intent.putExtra("slected_id", slectedId);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, GalleryCategoryListActivity.class);
            intent.putExtra("category_id", pId);
            intent.putExtra("slected_id", slectedId);
            context.startActivity(intent);
        }
        return null;
    }

    /**
     * 艺廊文章的内容界面
     **/
    @DeepLink("cafam://gallery-article-info/{gallery-article-id}")
    public static Fragment gotoGalleryArticleInfo(Context context, Map paramMap, boolean flag) {
        String articleIdStr = (String) paramMap.get("gallery-article-id");
        Integer articleId = Integer.valueOf(articleIdStr);
        // 定义的是一个article
        Intent intent = new Intent(context, GalleryArticleGetActivity.class);
        intent.putExtra("article_id", articleId);
        // Article and gallery links open the same Activity under the same "article_id" key, and
        // "source" is the only extra that tells them apart.
        intent.putExtra("source", "article");
        context.startActivity(intent);
        return null;
    }

    /**
     * 艺廊的内容界面
     **/
    @DeepLink("cafam://gallery-info/{gallery-id}")
    public static Fragment gotoGalleryInfo(Context context, Map paramMap, boolean flag) {
        String galleryIdStr = (String) paramMap.get("gallery-id");
        Integer galleryId = Integer.valueOf(galleryIdStr);
        // 定义的是一个gallery
        Intent intent = new Intent(context, GalleryArticleGetActivity.class);
        intent.putExtra("article_id", galleryId);
        // The gallery id goes under the key "article_id", so the receiver must read the "source"
        // extra to know which kind of id it holds.
        intent.putExtra("source", "gallery");
        context.startActivity(intent);
        return null;
    }

    /**
     * 直播列表界面
     **/
    @DeepLink("cafam://live-list")
    public static Fragment gotoLiveList(Context context, Map paramMap, boolean flag) {
        Intent intent = new Intent(context, LiveListActivity.class);
        context.startActivity(intent);
        return null;
    }

    /**
     * 正在直播界面
     **/
    @DeepLink("cafam://living-info/{live-id}")
    public static Fragment gotoLivingInfo(Context context, Map paramMap, boolean flag) {
        String liveIdStr = (String) paramMap.get("live-id");
        // The id is parsed before the login check, so a non-numeric id fails even for a logged-out
        // user.
        Integer liveId = Integer.valueOf(liveIdStr);
        // When the user is logged out, the live screen is not opened; only TradeCore's login flow
        // is started, and the id is not passed to it.
        if (SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, LiveOnLineActivity.class);
            intent.putExtra(LiveOnLineActivity.LIVEID, liveId);
            context.startActivity(intent);
        } else {
            TradeCore.getInstance().userLogin();
        }
        return null;
    }

    /**
     * 直播历史界面
     **/
    @DeepLink("cafam://live-info/{live-id}")
    public static Fragment gotoLiveInfo(Context context, Map paramMap, boolean flag) {
        String liveIdStr = (String) paramMap.get("live-id");
        // Same login rule as the live-now route, but this one opens the history screen under
        // LiveHistoryActivity.LIVEID.
        Integer liveId = Integer.valueOf(liveIdStr);
        if (SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, LiveHistoryActivity.class);
            intent.putExtra(LiveHistoryActivity.LIVEID, liveId);
            context.startActivity(intent);
        } else {
            TradeCore.getInstance().userLogin();
        }
        return null;
    }

    /**
     * 用户里面中心界面 --> 没有传id
     **/
    @DeepLink("cafam://profile")
    public static Fragment gotoProfile(Context context, Map paramMap, boolean flag) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        context.startActivity(intent);
        return null;
    }

    /**
     * 优惠券列表
     **/
    @DeepLink("cafam://my-coupon-list")
    public static Fragment gotoMyCouponList(Context context, Map paramMap, boolean flag) {
        // 判断是否登录
        if (SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, CouponsActivity.class);
            context.startActivity(intent);
        } else {
            TradeCore.getInstance().userLogin();
        }
        return null;
    }

    /**
     * 会员界面
     **/
    @DeepLink("cafam://member")
    public static Fragment gotoMember(Context context, Map paramMap, boolean flag) {
        Intent intent = new Intent(context, UserMemberActivity.class);
        context.startActivity(intent);
        return null;
    }

    /**
     * 订单详情
     **/
    @DeepLink("cafam://order-detail/{order-id}")
    public static Fragment gotoOrderDetail(Context context, Map paramMap, boolean flag) {
        // 判断是否登录
        String orderId = (String) paramMap.get("order-id");
        // Unlike the other handlers, the order id is not parsed, so any text is passed on as a
        // String extra and nothing here throws on a bad value.
        if (SESSION.getInstance().getIsLogin()) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("order_id", orderId);
            context.startActivity(intent);
        } else {
            TradeCore.getInstance().userLogin();
        }
        return null;
    }

    /**
     * 数字展馆列表
     **/
    @DeepLink("cafam://digital-gallery-list")
    public static Fragment gotoDigitalList(Context context, Map paramMap, boolean flag) {
        Intent intent = new Intent(context, DigitalMuseumActivity.class);
        context.startActivity(intent);
        return null;
    }

    /**
     * 数字展馆详情
     **/
    @DeepLink("cafam://digital-gallery/{gallery-id}")
    public static Fragment gotoDigitalDetail(Context context, Map paramMap, boolean flag) {
        String galleryId = (String) paramMap.get("gallery-id");
        // The path placeholder is named "gallery-id" as in the gallery route, but here it is
        // parsed into the "digital_id" extra for the digital museum detail screen.
        Integer digitId = Integer.valueOf(galleryId);
        Intent intent = new Intent(context, DigitalDetailsActivity.class);
        intent.putExtra("digital_id", digitId);
        context.startActivity(intent);
        return null;
    }

    /**
     * This handler takes the raw URL string, not a parameter map, so it does not match the
     * (Context, Map, boolean) signature that the reflection lookup needs. UIRouter.process calls
     * it directly for links starting with "http", which covers https as well.
     */
    @DeepLink("http://{params}")
    public static Fragment openURL(Context context, String url, boolean isTriggeredByWeb) {
        Intent intent = new Intent(context, BridgeWebViewActivity.class);
        // The whole URL, query string included, is passed under "weburl".
        intent.putExtra("weburl", url);
        context.startActivity(intent);
        return null;
    }

    @Override
    public void OnHttpResponse(HttpApi httpApi) {

    }

}
