package bootstrap.appContainer;

import foundation.cache.wrapper.FileCacheException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.protocol.CONFIG;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.FEATURE;
import module.protocol.SPLASH;

/**
 * Holds the server configuration of this run, and caches the splash and the gallery lists in the
 * file cache so that the next launch can show them before the network answers.
 */
public class AppDataCenter {
    private static final String SPLASH_KEY = "splash";
    private static final String GALLERY_LIST_KEY = "gallery_list";
    private static final String GALLERY_CATEGORYS_KEY = "gallery_categorys_";

    private static AppDataCenter instance;

    private CONFIG mConfig;
    private FEATURE mFeature;
    private String mAgreement;
    private String mPrivacy;
    private String mAboutUs;
    private String mMemIntro;
    private String mContCusSer;
    private List<SPLASH> mSplash;
    private final Map<String, String> mJson = new HashMap<>();

    public static synchronized AppDataCenter getInstance() {
        if (instance == null) {
            instance = new AppDataCenter();
        }
        return instance;
    }

    public void setConfig(CONFIG config) {
        mConfig = config;
    }

    public void setFeature(FEATURE feature) {
        mFeature = feature;
    }

    public String getAgreement() {
        return mAgreement;
    }

    public void setAgreement(String agreement) {
        mAgreement = agreement;
    }

    public String getPrivacy() {
        return mPrivacy;
    }

    public void setPrivacy(String privacy) {
        mPrivacy = privacy;
    }

    public String getAboutUs() {
        return mAboutUs;
    }

    public void setAboutUs(String aboutUs) {
        mAboutUs = aboutUs;
    }

    public String getMemIntro() {
        return mMemIntro;
    }

    public void setMemIntro(String memIntro) {
        mMemIntro = memIntro;
    }

    public String getContCusSer() {
        return mContCusSer;
    }

    public void setContCusSer(String contCusSer) {
        mContCusSer = contCusSer;
    }

    public String getWeChatAppId() {
        return mConfig == null || mConfig.wechat_app == null ? "" : mConfig.wechat_app.app_id;
    }

    public String getWeChatAppSecret() {
        return mConfig == null || mConfig.wechat_app == null ? "" : mConfig.wechat_app.app_secret;
    }

    /** The configuration's feature flags; all off until it arrives. */
    public FEATURE getFeature() {
        return mFeature == null ? new FEATURE() : mFeature;
    }

    /** The feature flag signin.weixin. */
    public boolean isWeChatSigninEnable() {
        return mFeature != null && mFeature.signin_weixin;
    }

    /** The feature flag member.limit: VIP content is for members only. */
    public boolean isOpenMembershipRestrictions() {
        return mFeature != null && mFeature.member_limit;
    }

    /** The shop is open when the server has WeChat Pay (wxpay.app) switched on, the shop's only payment. */
    public boolean getShopSwitch() {
        return mConfig != null && mConfig.wxpay_app != null && mConfig.wxpay_app.status == ENUM_SHOW_OR_STOP.SHOW.value();
    }

    /** The cached splash list, empty when there is none. */
    public synchronized List<SPLASH> getSplash() {
        if (mSplash == null) {
            try {
                mSplash = FileCacheImpl.getInstance().get(SPLASH_KEY, ArrayList.class);
            } catch (FileCacheException e) {
                mSplash = null;
            }
            if (mSplash == null) {
                mSplash = new ArrayList<>();
            }
        }
        return mSplash;
    }

    /** null clears the cached splash. */
    public synchronized void setSplash(List<SPLASH> splash) {
        mSplash = splash == null ? new ArrayList<SPLASH>() : new ArrayList<>(splash);
        try {
            FileCacheImpl.getInstance().put(SPLASH_KEY, (Serializable) mSplash);
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }

    /** The last response JSON of a gallery category's articles, or null. */
    public String getGalleryCategorys(int categoryId) {
        return getJson(GALLERY_CATEGORYS_KEY + categoryId);
    }

    public void setGalleryCategorys(int categoryId, String json) {
        putJson(GALLERY_CATEGORYS_KEY + categoryId, json);
    }

    /** The last response JSON of the gallery list, or null. */
    public String getGalleryList() {
        return getJson(GALLERY_LIST_KEY);
    }

    public void setGalleryList(String json) {
        putJson(GALLERY_LIST_KEY, json);
    }

    private synchronized String getJson(String key) {
        if (!mJson.containsKey(key)) {
            try {
                mJson.put(key, FileCacheImpl.getInstance().get(key));
            } catch (FileCacheException e) {
                return null;
            }
        }
        return mJson.get(key);
    }

    private synchronized void putJson(String key, String json) {
        mJson.put(key, json);
        try {
            FileCacheImpl.getInstance().put(key, json);
        } catch (FileCacheException e) {
            e.printStackTrace();
        }
    }
}
