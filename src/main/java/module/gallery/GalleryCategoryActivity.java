/*
 * Shows the gallery's top-level categories as swipeable tabs, each backed by a fragment. On
 * creation it parses cached category JSON from AppDataCenter and builds the tabs at once if any is
 * stored, then requests fresh data through GalleryCategoryArticleModel; OnHttpResponse rebuilds
 * the tabs from the model's list. Only categories whose status equals SHOW get a tab, so tab
 * positions and list indexes differ, and initFragments and getShownCategory both skip hidden
 * entries to map between them. The search button passes the current tab's category id to
 * SearchGetActivity, and onDestroy stores isFirstEntryGallery as false in shared preferences.
 */
package module.gallery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bootstrap.appContainer.AppDataCenter;
import bootstrap.appContainer.UserAppConst;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;

import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.gallery.fragment.GalleryCategoryFragment;
import module.gallery.fragment.GalleryListFragment;
import module.gallery.model.GalleryCategoryArticleModel;
import module.home.HomeActivity;
import module.protocol.ENUM_SEARCH_TYPE;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.GALLERY_CATEGORY;
import module.protocol.V1GalleryCategoryArticleApi;
import module.protocol.V1GalleryCategoryArticleResponse;
import module.search.activity.SearchGetActivity;

import org.json.JSONException;
import org.json.JSONObject;

import uikit.component.BaseFragmentActivity;
import uikit.component.WrapSlidingTabLayout;

public class GalleryCategoryActivity extends BaseFragmentActivity implements HttpApiResponse {


    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    TextView userTopViewTitle;
    @BindView(R.id.top_view_search)
    ImageView topViewSearch;
    @BindView(R.id.top_view_menu)
    ImageView topViewMenu;
    @BindView(R.id.gallery_category_ftablayout)
    WrapSlidingTabLayout galleryCategoryFtablayout;
    @BindView(R.id.gallery_category_viewpager)
    ViewPager galleryCategoryViewpager;
    /**
     * Tab titles, kept parallel to mFragments so title i labels fragment i; rebuilt on every
     * initFragments call.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private SharedPreferences mShared;
    private SharedPreferences.Editor mEditor;
    private GalleryCategoryArticleModel mGalleryCategoryListModel;
    /**
     * Full category list, hidden entries included; null until the cache or the network response
     * supplies it.
     */
    private List<GALLERY_CATEGORY> mCategorys;
    public static final String SELECTED_ID = "slected_id";
    /**
     * Category id whose tab should be preselected.
     */
    private int mSlectedId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_category);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        userTopViewTitle.setText(getResources().getString(R.string.home_art_gallery));
        topViewSearch.setVisibility(View.VISIBLE);
        topViewMenu.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Defaults to 0 when the extra is missing; then setCurrentTab is only called if some shown
        // category has id 0.
        mSlectedId = getIntent().getIntExtra(SELECTED_ID,0);
        mShared = getSharedPreferences(UserAppConst.APP_DATA, Context.MODE_PRIVATE);
        mEditor = mShared.edit();
        mGalleryCategoryListModel = new GalleryCategoryArticleModel(this);
        // Must run after the model is created, because readIndexCache issues the network request
        // through it.
        readIndexCache();
    }



    @OnClick({R.id.user_top_view_back, R.id.top_view_search, R.id.top_view_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:
                finish();
                break;
            case R.id.top_view_search:
                Intent search = new Intent(this, SearchGetActivity.class);
                search.putExtra("type", ENUM_SEARCH_TYPE.ARTICLE.value());
                // Guards clicks that arrive before the cache or the response has filled
                // mCategorys, which getShownCategory iterates.
                if(mCategorys != null) {
                    GALLERY_CATEGORY category = getShownCategory(galleryCategoryFtablayout.getCurrentTab());
                    if (category != null) {
                        search.putExtra("category_id", "" + category.category_id);
                    }
                }
                startActivity(search);
                break;
            case R.id.top_view_menu:
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                // Finishing after starting HomeActivity keeps this screen off the back stack.
                finish();
                break;
        }
    }

    private void readIndexCache() {
        // The cached JSON is parsed with the same response class as the network reply, so tabs can
        // appear before the request completes.
        String json = AppDataCenter.getInstance().getGalleryCategorys(0);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                V1GalleryCategoryArticleResponse response = new V1GalleryCategoryArticleResponse();
                response.fromJson(obj);
                mCategorys = response.categorys;
                initFragments();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the cache was used, so initFragments can run twice: once from the
        // cache, once from the response.
        mGalleryCategoryListModel.GalleryCategoryArticle(this,0,true);
    }


    @Override
    public void OnHttpResponse(HttpApi api) {
        // Exact class comparison, so responses from other API types, subclasses included, are
        // ignored.
        if(api.getClass() == V1GalleryCategoryArticleApi.class) {
            mCategorys = mGalleryCategoryListModel.mCategorys;
            initFragments();
        }
    }

    /**
     * Rebuilds titles and fragments from scratch so a second call replaces the cached tabs instead
     * of appending. Example: [A shown, B hidden, C shown] gives titles [A, C] and two fragments.
     */
    private void initFragments() {
        mTitles = new String[]{};
        mFragments.clear();
        for(int i = 0;i< mCategorys.size();i++) {
            if(mCategorys.get(i).status == ENUM_SHOW_OR_STOP.SHOW.value()) {
                mTitles = Utils.insert(mTitles, mCategorys.get(i).name);
                // The CAFAM_INFO category gets a GalleryListFragment; every other shown category
                // gets a GalleryCategoryFragment for its own id.
                if(mCategorys.get(i).code.equals("CAFAM_INFO")) {
                    GalleryListFragment fragment = new GalleryListFragment();
                    mFragments.add(fragment);
                }else {
                    mFragments.add(GalleryCategoryFragment.getInstance(mCategorys.get(i).category_id));

                }
            }
        }
        galleryCategoryFtablayout.setViewPager(galleryCategoryViewpager, mTitles, GalleryCategoryActivity.this, mFragments);
        // tab counts only shown categories so it matches the index in mTitles; in the example
        // above, selecting C's id ends with tab 1.
        int tab = 0;
        for (int i = 0; i < mCategorys.size(); i++) {
            if(mCategorys.get(i).status != ENUM_SHOW_OR_STOP.SHOW.value()) {
                continue;
            }
            if(mCategorys.get(i).category_id == mSlectedId) {
                galleryCategoryFtablayout.setCurrentTab(tab);
                return;
            }
            tab++;
        }
    }

    /**
     * Inverse of the mapping in initFragments. Because && short-circuits, tab-- runs only for
     * shown entries, so hidden ones use up no count; tab 1 in the example returns C, and a tab
     * past the last shown category returns null.
     */
    private GALLERY_CATEGORY getShownCategory(int tab) {
        for (GALLERY_CATEGORY category : mCategorys) {
            if (category.status == ENUM_SHOW_OR_STOP.SHOW.value() && tab-- == 0) {
                return category;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        mEditor.putBoolean("isFirstEntryGallery",false);
        // commit writes synchronously, so the flag is stored before the activity is torn down.
        mEditor.commit();
        super.onDestroy();
    }
}
