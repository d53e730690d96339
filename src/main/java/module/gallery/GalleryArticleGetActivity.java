/*
 * Shows one of three detail pages, chosen by the "source" extra: an article, a gallery or a
 * digital gallery, each identified by the "article_id" extra. initData sets the header widgets and
 * web view for that source, then starts the matching model's request with this activity as
 * callback. OnHttpResponse tells replies apart by the API object's class: it renders HTML content
 * in the rich text view, or loads a link into the bridge web view, and keeps the like icon in
 * step. The collection and share buttons require login, and sharing passes article or digital
 * gallery fields to WXEntryActivity as extras.
 */
package module.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.SESSION;

import bootstrap.appContainer.AlicloudUtils;
import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.UserAppConst;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXEntryActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import foundation.helper.LocaleManger;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.digital.model.DigitalGalleryGetModel;
import module.gallery.model.GalleryArticleCollectionModel;
import module.gallery.model.GalleryArticleGetModel;
import module.gallery.model.GalleryGetModel;
import module.home.view.TopView;
import module.protocol.DIGITAL_GALLERY;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.GALLERY;
import module.protocol.GALLERY_ARTICLE;
import module.protocol.V1DigitalGalleryGetApi;
import module.protocol.V1GalleryArticleCollectionApi;
import module.protocol.V1GalleryArticleGetApi;
import module.protocol.V1GalleryGetApi;
import module.tradecore.TradeCore;
import module.webview.RichTextWebView;

import uikit.component.BaseActivity;

public class GalleryArticleGetActivity extends BaseActivity implements HttpApiResponse {

    @BindView(R.id.top_view_back)
    ImageView topViewBack;
    @BindView(R.id.top_view_title)
    TextView topViewTitle;
    @BindView(R.id.top_view_digital_title)
    TextView topViewDigitalTitle;
    @BindView(R.id.top_view_collection)
    ImageView topViewCollection;
    @BindView(R.id.top_view_share)
    ImageView topViewShare;
    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.gallery_articleget_webview)
    RichTextWebView galleryArticlegetWebview;
    @BindView(R.id.digital_webview)
    BridgeWebView DigitalWebview;

    private GalleryArticleGetModel mGalleryArticleGetModel;
    private GALLERY_ARTICLE mArticle;
    private GalleryGetModel mGalleryGetModel;
    private GALLERY mGallery;
    private DigitalGalleryGetModel mDigitalGalleryGetModel;
    private DIGITAL_GALLERY mDigitalGallery;

    /**
     * SOURCE names the intent extra; GALLERY, DIGITAL and ARTICLE are the values compared against
     * it in initData and onViewClicked.
     */
    public static final String SOURCE = "source";
    public static final String GALLERY = "gallery";
    public static final String DIGITAL = "digital";
    private int mArticleId;
    private String mSource;
    /**
     * ARTICLE_ID is the extra key for the id of whichever item is shown, whatever the source.
     */
    public static final String ARTICLE = "article";
    public static final String ARTICLE_ID = "article_id";
    private GalleryArticleCollectionModel mGalleryArticleCollectionModel;
    /**
     * Local like state: set from the article reply, then inverted after each collection reply, and
     * it picks the icon and toast shown.
     */
    private boolean IS_COLLECTION = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_articleget);
        ButterKnife.bind(this);
        LocaleManger.setLocale(this);
        initData();
    }

    private void initData() {
        Intent intent=getIntent();
        // A missing id defaults to 0; no request is then sent and the views stay as laid out.
        mArticleId=intent.getIntExtra(ARTICLE_ID,0);
        mSource=intent.getStringExtra("source");
        if(mArticleId!=0){
            mGalleryArticleGetModel=new GalleryArticleGetModel(this);
            mGalleryGetModel = new GalleryGetModel(this);
            mDigitalGalleryGetModel = new DigitalGalleryGetModel(this);
            // The article branch leaves the collection and share buttons as laid out, and sets the
            // title text while that view is hidden.
            if(mSource.equals(ARTICLE)){
                topViewTitle.setVisibility(View.GONE);
                topViewDigitalTitle.setVisibility(View.GONE);
                topViewTitle.setText(getResources().getString(R.string.gallery_details));
                galleryArticlegetWebview.setVisibility(View.VISIBLE);
                DigitalWebview.setVisibility(View.GONE);
                mGalleryArticleGetModel.GalleryArticleGet(this,mArticleId);
            } else if (mSource.equals(GALLERY)) {
                topViewTitle.setVisibility(View.VISIBLE);
                topViewDigitalTitle.setVisibility(View.GONE);
                topViewCollection.setVisibility(View.GONE);
                topViewShare.setVisibility(View.GONE);
                galleryArticlegetWebview.setVisibility(View.VISIBLE);
                DigitalWebview.setVisibility(View.GONE);
                mGalleryGetModel.GalleryGet(this, mArticleId);
            }else if(mSource.equals(DIGITAL)){
                topViewTitle.setVisibility(View.GONE);
                topViewDigitalTitle.setVisibility(View.VISIBLE);
                topViewCollection.setVisibility(View.GONE);
                topViewShare.setVisibility(View.VISIBLE);
                galleryArticlegetWebview.setVisibility(View.GONE);
                DigitalWebview.setVisibility(View.VISIBLE);
                mDigitalGalleryGetModel.DigitalGalleryGet(this, mArticleId);
            }
        }
        // Created whatever the id is, because the collection click handler uses it.
        mGalleryArticleCollectionModel=new GalleryArticleCollectionModel(this);
    }

    @OnClick({R.id.top_view_back, R.id.top_view_collection, R.id.top_view_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_view_back:
                finish();
                break;
            case R.id.top_view_collection:
                if (SESSION.getInstance().getIsLogin()) {
                    // mArticle is set only by the article reply, so a click before that reply, or
                    // on the other sources, sends nothing.
                    if(mArticleId!=0 && mArticle!=null) {
                        AlicloudUtils.sendAnalytics("click_artMuseum_article_like", mArticle.title);
                        mGalleryArticleCollectionModel.GalleryArticleCollection(this,mArticleId);
                    }
                } else {
                    TradeCore.getInstance().userLogin();
                }
                break;
            case R.id.top_view_share:
                if (SESSION.getInstance().getIsLogin()) {
                    // Shares only once the object for the current source has loaded; breaking out
                    // here skips starting WXEntryActivity.
                    if ((mSource.equals(ARTICLE) && mArticle == null) || (mSource.equals(DIGITAL) && mDigitalGallery == null)) {
                        break;
                    }
                    Intent intent = new Intent(GalleryArticleGetActivity.this, WXEntryActivity.class);
                    if (mSource.equals(ARTICLE)) {
                        AlicloudUtils.sendAnalytics("click_artMuseum_article_share", mArticle.title);
                        // The link is the share prefix, followed by the article id and a language
                        // suffix from LocaleManger.
                        intent.putExtra("SHARE_URL", UserAppConst.SHARE_ARTICLE + mArticle.article_id + LocaleManger.getShareLanguage(this));
                        intent.putExtra("SHARE_TITLE", mArticle.title);
                        intent.putExtra("SHARE_CONTENT", mArticle.plain_text);
                        intent.putExtra("SHARE_IMG",
                                ImageUtils.getPhoto(mArticle.photo));
                        intent.putExtra("SHARE_FROM_WHRER", "artMuseum_article");
                    } else if (mSource.equals(DIGITAL)) {
                        // The digital gallery supplies its own share link, so no URL is built
                        // here.
                        intent.putExtra("SHARE_URL", mDigitalGallery.share_link);
                        intent.putExtra("SHARE_TITLE", mDigitalGallery.title);
                        intent.putExtra("SHARE_CONTENT", mDigitalGallery.desc);
                        intent.putExtra("SHARE_IMG",
                                ImageUtils.getPhoto(mDigitalGallery.cover));
                        intent.putExtra("SHARE_FROM_WHRER", "artMuseum_article");
                    }
                    startActivity(intent);
                } else {
                    TradeCore.getInstance().userLogin();
                }
                break;
        }
    }

    /**
     * Wraps the content in an html page that links detail.css from the app assets, then loads it
     * into the rich text view.
     */
    public void webViewLoadDataWithBaseURL(String content) {
        String cssStyle = "<link rel=\"stylesheet\" href=\"file:///android_asset/detail.css\" type=\"text/css\">";
        String detailText = "<html>" +
                "<header>" + cssStyle + "</header>" +
                content +
                "</body>" +
                "</html>";
        // The view can be null after unbinding, because the binding's unbind sets it to null.
        if (galleryArticlegetWebview != null) {
            galleryArticlegetWebview.loadDataWithBaseURL(cssStyle, detailText, "text/html", "UTF-8", null);
        }
    }


    @Override
    public void OnHttpResponse(HttpApi api) {
        // This is an exact class comparison, so each branch matches only replies of that API
        // class.
        if (api.getClass() == V1GalleryArticleGetApi.class) {
            mArticle = mGalleryArticleGetModel.mArticle;
            // With empty content the web view is not loaded, but the like icon is still updated
            // below.
            if (!TextUtils.isEmpty(mArticle.content)) {
                webViewLoadDataWithBaseURL(mArticle.content);
            }
            // An is_collection equal to ENUM_SHOW_OR_STOP.SHOW's value counts as liked.
            if(mArticle.is_collection==ENUM_SHOW_OR_STOP.SHOW.value()){
                IS_COLLECTION=true;
                topViewCollection.setImageResource(R.drawable.icon_like_sel_full);
            } else {
                IS_COLLECTION=false;
                topViewCollection.setImageResource(R.drawable.icon_news_like_nor);
            }
        }else if (api.getClass() == V1GalleryArticleCollectionApi.class) {
            // The reply body isn't read here; the local flag is inverted, and the icon and toast
            // follow the new value.
            if (!IS_COLLECTION) {
                IS_COLLECTION = true;
                topViewCollection.setImageResource(R.drawable.icon_like_sel_full);
                ToastUtil.toastShow(this, getResources().getString(R.string.collection_successful));
            } else {
                IS_COLLECTION = false;
                topViewCollection.setImageResource(R.drawable.icon_news_like_nor);
                ToastUtil.toastShow(this, getResources().getString(R.string.collection_cancel));
            }
        } else if (api.getClass() == V1GalleryGetApi.class) {
            mGallery = mGalleryGetModel.mGallery;
            // A null gallery leaves the page untouched; an empty title keeps the title text as it
            // was.
            if (mGallery != null) {
                if( !TextUtils.isEmpty(mGallery.title)){
                    topViewTitle.setText(mGallery.title);
                }
                if (!TextUtils.isEmpty(mGallery.content)) {
                    webViewLoadDataWithBaseURL(mGallery.content);
                }
            }
        } else if (api.getClass() == V1DigitalGalleryGetApi.class) {
            // Digital pages load the item's remote link directly rather than rendering HTML
            // content.
            mDigitalGallery = mDigitalGalleryGetModel.digitalGallery;
            if (mDigitalGallery != null) {
                if( !TextUtils.isEmpty(mDigitalGallery.title)){
                    topViewDigitalTitle.setText(mDigitalGallery.title);
                }
                if( !TextUtils.isEmpty(mDigitalGallery.link)){
                    DigitalWebview.loadUrl(mDigitalGallery.link);
                }
            }
        }
    }
}
