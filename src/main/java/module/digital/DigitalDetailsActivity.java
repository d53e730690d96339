/*
 * Shows one digital gallery's details, with collect (favourite), share and open-exhibition actions
 * in the header. onCreate binds views and calls initData, which hides the title and tab areas,
 * reads the gallery id from the intent and sends the get request. Results come back through
 * OnHttpResponse. The get branch fills the page, stores the gallery in mDigitalGallery and sets
 * the collect icon. The collection branch flips that icon. IS_COLLECTION is the state the two
 * branches share, and the share and panoramic taps do nothing until mDigitalGallery has been set
 * by the get response.
 */
package module.digital;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.SESSION;

import bootstrap.appContainer.ImageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import foundation.eventbus.EventBus;
import foundation.helper.LocaleManger;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.digital.adapter.DigitalGalleryAttrAdapter;
import module.digital.fragment.DigitalDetailsFragment;
import module.digital.model.DigitalGalleryCollectionModel;
import module.digital.model.DigitalGalleryGetModel;
import module.gallery.GalleryArticleGetActivity;
import module.home.view.TopView;
import module.protocol.DIGITAL_GALLERY;
import module.protocol.ENUM_DIGITAL_GALLERY_TYPE;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.GALLERY_ATTR;
import module.protocol.V1DigitalGalleryCollectionApi;
import module.protocol.V1DigitalGalleryGetApi;
import module.tradecore.TradeCore;

import uikit.component.AdaptiveHeightViewPager;
import uikit.component.BaseFragmentActivity;
import uikit.component.WrapSlidingTabLayout;

/**
 * 数字博物馆详情
 */
public class DigitalDetailsActivity extends BaseFragmentActivity implements HttpApiResponse {

    /**
     * Intent extra key for the gallery id. Callers must put an int under it, because initData
     * reads it with getIntExtra.
     */
    public static final String DIGITAL_ID = "digital_id";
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
    @BindView(R.id.digital_details_img)
    SimpleDraweeView digitalDetailsImg;
    @BindView(R.id.digital_details_title)
    TextView digitalDetailsTitle;
    @BindView(R.id.digital_details_time)
    TextView digitalDetailsTime;
    @BindView(R.id.digital_details_panoramic)
    TextView digitalDetailsPanoramic;
    @BindView(R.id.digital_details_location_layout)
    LinearLayout digitalDetailsLocationLayout;
    @BindView(R.id.digital_details_date_layout)
    LinearLayout digitalDetailsDateLayout;
    @BindView(R.id.digital_details_organizer_layout)
    LinearLayout digitalDetailsOrganizerLayout;
    @BindView(R.id.digital_details_co_organizer_layout)
    LinearLayout digitalDetailsCoOrganizerLayout;
    @BindView(R.id.digital_details_curator_layout)
    LinearLayout digitalDetailsCuratorLayout;
    @BindView(R.id.digital_details_location)
    TextView digitalDetailsLocation;
    @BindView(R.id.digital_details_date)
    TextView digitalDetailsDate;
    @BindView(R.id.digital_details_organizer)
    TextView digitalDetailsOrganizer;
    @BindView(R.id.digital_details_co_organizer)
    TextView digitalDetailsCoOrganizer;
    @BindView(R.id.digital_details_curator)
    TextView digitalDetailsCurator;
    @BindView(R.id.digital_details_attr_list)
    RecyclerView digitalDetailsAttrList;
    @BindView(R.id.digital_ftablayout)
    WrapSlidingTabLayout digitalFtablayout;
    @BindView(R.id.digital_details_viewpager)
    AdaptiveHeightViewPager digitalDetailsViewpager;
    @BindView(R.id.digital_viewpager_layout)
    LinearLayout digitalViewpagerLayout;
    /**
     * Gallery id from the intent. It is 0 when the extra is absent, and the collect tap then sends
     * nothing.
     */
    private int mDigitalId;
    private DigitalGalleryGetModel mDigitalGalleryGetModel;
    private DigitalGalleryCollectionModel mDigitalGalleryCollectionModel;
    private DIGITAL_GALLERY mDigitalGallery;
    /**
     * Mirrors the collect icon. It starts from the server's is_collection on load, and each
     * collection response flips it.
     */
    private boolean IS_COLLECTION = false;
    private String[] mTitles;
    /**
     * Holds the preface and detail fragments. It is refilled on every get response.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Attribute rows shown in the list, keeping only entries whose key and value are both
     * non-empty.
     */
    private ArrayList<GALLERY_ATTR> mGalleryAttr = new ArrayList<>();

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_gallery_details);
        // Binding must come before initData, which touches the bound views right away.
        ButterKnife.bind(this);
        LocaleManger.setLocale(this);
        initData();
    }

    private void initData() {
        // The two top titles and the tab area stay hidden until data arrives. The tab area is made
        // visible again only once its fragments are set.
        topViewTitle.setVisibility(View.GONE);
        topViewDigitalTitle.setVisibility(View.GONE);
        digitalViewpagerLayout.setVisibility(View.GONE);

        // With no extra this is 0, and the get request is still sent with that id.
        mDigitalId = getIntent().getIntExtra(DIGITAL_ID, 0);
        mDigitalGalleryGetModel = new DigitalGalleryGetModel(this);
        mDigitalGalleryGetModel.DigitalGalleryGet(this, mDigitalId);

        // Created here and used only when the collect icon is tapped. onViewClicked relies on it
        // being non-null.
        mDigitalGalleryCollectionModel = new DigitalGalleryCollectionModel(this);
    }

    /**
     * One handler serves all four bound clicks, branching on the view id.
     */
    @OnClick({R.id.top_view_back, R.id.top_view_collection, R.id.top_view_share, R.id.digital_details_panoramic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_view_back://返回
                finish();
                break;
            case R.id.top_view_collection://收藏
                // Collecting needs a login. Without one, the tap goes to TradeCore's userLogin
                // instead of the collection request.
                if (SESSION.getInstance().getIsLogin()) {
                    // An id of 0 means the intent gave no gallery, so no request is made.
                    if (mDigitalId != 0) {
                        mDigitalGalleryCollectionModel.DigitalGalleryCollection(this, mDigitalId);
                    }
                } else {
                    TradeCore.getInstance().userLogin();
                }
                break;
            case R.id.top_view_share://分享
                if (SESSION.getInstance().getIsLogin()) {
                    // Taps before the get response has stored the gallery are ignored.
                    if (mDigitalGallery == null) {
                        break;
                    }
                    Intent shareIntent = new Intent(this, WXEntryActivity.class);
                    shareIntent.putExtra("SHARE_URL", mDigitalGallery.share_link);
                    shareIntent.putExtra("SHARE_TITLE", mDigitalGallery.title);
                    shareIntent.putExtra("SHARE_CONTENT", mDigitalGallery.desc);
                    // The share image comes from the cover field, while the page header uses
                    // poster.
                    shareIntent.putExtra("SHARE_IMG", ImageUtils.getPhoto(mDigitalGallery.cover));
                    shareIntent.putExtra("SHARE_FROM_WHRER", "artMuseum_article");
                    startActivity(shareIntent);
                } else {
                    TradeCore.getInstance().userLogin();
                }
                break;
            // This action needs no login, unlike collect and share.
            case R.id.digital_details_panoramic://数字展览详情
                if (mDigitalGallery == null) {
                    break;
                }
                Intent intent = new Intent(this, GalleryArticleGetActivity.class);
                // The gallery id goes to the article screen as article_id, tagged with source
                // "digital".
                intent.putExtra("article_id", mDigitalGallery.id);
                intent.putExtra("source", "digital");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Responses are told apart by exact class. An instance of any other class, subclasses
        // included, matches neither branch and is ignored.
        if (api.getClass() == V1DigitalGalleryGetApi.class) {
            mDigitalGallery = mDigitalGalleryGetModel.digitalGallery;
            // is_collection equal to SHOW's value means already collected, giving the filled icon.
            // Any other value gives the outline icon.
            if (mDigitalGallery.is_collection == ENUM_SHOW_OR_STOP.SHOW.value()) {
                IS_COLLECTION = true;
                topViewCollection.setImageResource(R.drawable.icon_like_sel_full);
            } else {
                IS_COLLECTION = false;
                topViewCollection.setImageResource(R.drawable.icon_news_like_nor);
            }
            digitalDetailsImg.setImageURI(ImageUtils.getPhoto(mDigitalGallery.poster));
            digitalDetailsTitle.setText(mDigitalGallery.title);
            // Start and end are joined with " ~ ", so start "A" and end "B" display as "A ~ B".
            digitalDetailsTime.setText(mDigitalGallery.start_time + " ~ " + mDigitalGallery.end_time);
            // OFFLINE galleries label the button as a panoramic view. Every other type gets the
            // virtual-exhibition label.
            if (mDigitalGallery.type == ENUM_DIGITAL_GALLERY_TYPE.OFFLINE.value()) {
                digitalDetailsPanoramic.setText(getResources().getString(R.string.digital_panoramic_view));
            } else {
                digitalDetailsPanoramic.setText(getResources().getString(R.string.digital_virtual_exhibition));
            }

            // Each optional row is hidden when its text is null or empty, since TextUtils.isEmpty
            // covers both. A gallery with only an address shows just the location row.
            if (TextUtils.isEmpty(mDigitalGallery.address)) {
                digitalDetailsLocationLayout.setVisibility(View.GONE);
            } else {
                digitalDetailsLocation.setText(mDigitalGallery.address);
                digitalDetailsLocationLayout.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(mDigitalGallery.play_time)) {
                digitalDetailsDateLayout.setVisibility(View.GONE);
            } else {
                digitalDetailsDate.setText(mDigitalGallery.play_time);
                digitalDetailsDateLayout.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(mDigitalGallery.organizers)) {
                digitalDetailsOrganizerLayout.setVisibility(View.GONE);
            } else {
                digitalDetailsOrganizer.setText(mDigitalGallery.organizers);
                digitalDetailsOrganizerLayout.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(mDigitalGallery.co_sponsored)) {
                digitalDetailsCoOrganizerLayout.setVisibility(View.GONE);
            } else {
                digitalDetailsCoOrganizer.setText(mDigitalGallery.co_sponsored);
                digitalDetailsCoOrganizerLayout.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(mDigitalGallery.chief_curator)) {
                digitalDetailsCuratorLayout.setVisibility(View.GONE);
            } else {
                digitalDetailsCurator.setText(mDigitalGallery.chief_curator);
                digitalDetailsCuratorLayout.setVisibility(View.VISIBLE);
            }

            // Clearing first keeps a repeated get response from duplicating rows.
            mGalleryAttr.clear();
            for (GALLERY_ATTR attr : mDigitalGallery.gallery_attr) {
                // Entries missing a key or a value are dropped. Three attributes where one has an
                // empty value leave two rows.
                if (!TextUtils.isEmpty(attr.key) && !TextUtils.isEmpty(attr.value)) {
                    mGalleryAttr.add(attr);
                }
            }

            DigitalGalleryAttrAdapter attrAdapter = new DigitalGalleryAttrAdapter(this, mGalleryAttr);
            digitalDetailsAttrList.setLayoutManager(new LinearLayoutManager(this));
            digitalDetailsAttrList.setAdapter(attrAdapter);

            // Titles and fragments are listed in the same order, preface first and then
            // more-about, so tab 0 shows preface and tab 1 shows detail.
            mTitles = new String[]{getResources().getString(R.string.digital_exhibition_preface), getResources().getString(R.string.digital_more_about_exhibition)};
            mFragments.clear();
            mFragments.add(DigitalDetailsFragment.getInstance(mDigitalGallery.preface));
            mFragments.add(DigitalDetailsFragment.getInstance(mDigitalGallery.detail));
            digitalFtablayout.setViewPager(digitalDetailsViewpager, mTitles, this, mFragments);
            // The tab area is revealed only after the view pager has its fragments.
            digitalViewpagerLayout.setVisibility(View.VISIBLE);
        } else if (api.getClass() == V1DigitalGalleryCollectionApi.class) {
            // The new state is the opposite of the current flag. The response body is not read, so
            // the icon and toast follow the local state.
            if (!IS_COLLECTION) {
                IS_COLLECTION = true;
                topViewCollection.setImageResource(R.drawable.icon_like_sel_full);
                ToastUtil.toastShow(this, getResources().getString(R.string.collection_successful));
            } else {
                IS_COLLECTION = false;
                topViewCollection.setImageResource(R.drawable.icon_news_like_nor);
                ToastUtil.toastShow(this, getResources().getString(R.string.collection_cancel));
            }
            // After each collection change, a message with this what value is posted on the app's
            // event bus for its subscribers.
            Message message = new Message();
            message.what = 10050;
            EventBus.getDefault().post(message);
        }
    }
}
