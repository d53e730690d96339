/*
 * Shows one gallery category's sub-categories as tabs. The parent category id from the intent is
 * requested through GalleryCategoryListModel, and when the V1GalleryCategoryListApi response
 * arrives the title is set from the parent and one GalleryCategoryListFragment is added per
 * sub-category. For a parent whose code is CAFAM_NEWS a leading "all" tab, whose fragment gets
 * ENUM_IS_ALL.TRUE, is inserted first, so tab index equals sub-category index plus one;
 * preselection and search both apply that offset. Without a category id no request is made and no
 * tabs are built.
 */
package module.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;

import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.gallery.fragment.GalleryCategoryListFragment;
import module.gallery.model.GalleryCategoryListModel;
import module.protocol.ENUM_IS_ALL;
import module.protocol.ENUM_SEARCH_TYPE;
import module.protocol.GALLERY_CATEGORY;
import module.protocol.V1GalleryCategoryListApi;
import module.search.activity.SearchGetActivity;

import uikit.component.BaseFragmentActivity;
import uikit.component.WrapSlidingTabLayout;

public class GalleryCategoryListActivity extends BaseFragmentActivity implements HttpApiResponse {


    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    TextView userTopViewTitle;
    @BindView(R.id.top_view_search)
    ImageView topViewSearch;
    @BindView(R.id.gallery_category_ftablayout)
    WrapSlidingTabLayout galleryCategoryFtablayout;
    @BindView(R.id.gallery_category_viewpager)
    ViewPager galleryCategoryViewpager;
    /**
     * Sub-category id whose tab should be preselected.
     */
    public static final String SELECTED_ID = "slected_id";
    /**
     * Parent category whose sub-categories are listed; 0 or absent means nothing is requested.
     */
    public static final String CATEGORY_ID = "category_id";

    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private GalleryCategoryListModel mGalleryCategoryListModel;
    /**
     * Sub-categories from the response, used in order without any status filtering.
     */
    private List<GALLERY_CATEGORY> mCategorys;
    private int mSlectedId;
    private int mCategoryId;
    /**
     * Parent category, null until the response arrives; the search button checks it before reading
     * its code.
     */
    private GALLERY_CATEGORY mCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_category_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        topViewSearch.setVisibility(View.VISIBLE);

    }

    private void initData() {
        Intent intent = getIntent();
        mSlectedId = intent.getIntExtra(SELECTED_ID,0);
        mCategoryId = intent.getIntExtra(CATEGORY_ID,0);
        // The model is only created here, so with id 0 no request is issued.
        if(mCategoryId != 0) {
            mGalleryCategoryListModel = new GalleryCategoryListModel(this);
            mGalleryCategoryListModel.GalleryCategoryList(this,mCategoryId,null);
        }
    }



    @OnClick({R.id.user_top_view_back, R.id.top_view_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:
                finish();
                break;
            case R.id.top_view_search:
                int currentTab = galleryCategoryFtablayout.getCurrentTab();
                Intent search = new Intent(this,SearchGetActivity.class);
                search.putExtra("type",ENUM_SEARCH_TYPE.ARTICLE.value());
                // The news category has an extra "all" tab in front of its sub-categories
                if(mCategory != null && mCategory.code.equals("CAFAM_NEWS")) {
                    // Tab 0 is the "all" tab, so it searches the parent id; tab n maps to
                    // mCategorys[n - 1], e.g. tab 2 gives mCategorys.get(1).
                    if(currentTab == 0) {
                        search.putExtra("category_id", "" + mCategoryId);
                    } else {
                        if(mCategorys != null) {
                            search.putExtra("category_id", "" + mCategorys.get(currentTab - 1).category_id);
                        }
                    }

                }else {
                    // Without a leading tab the tab index equals the list index; an out-of-range
                    // tab adds no category_id.
                    if(mCategorys != null && currentTab < mCategorys.size()) {
                        search.putExtra("category_id", "" +mCategorys.get(currentTab).category_id);
                    }
                }
                startActivity(search);
                break;
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        if(api.getClass() == V1GalleryCategoryListApi.class) {
            mCategory = mGalleryCategoryListModel.mCategory;
            userTopViewTitle.setText(mCategory.name);
            mCategorys = mGalleryCategoryListModel.mCategorys;
            // Titles start empty for each response and are filled in the same order as the
            // fragments.
            mTitles = new String[]{};
            if(mCategory.code.equals("CAFAM_NEWS")) {
                mTitles = Utils.insert(mTitles, getResources().getString(R.string.all));
                GalleryCategoryListFragment galleryCategoryListFragment = GalleryCategoryListFragment.getInstance(mCategory.category_id, mCategory.code, ENUM_IS_ALL.TRUE.value());
                mFragments.add(galleryCategoryListFragment);

            }
            for(int i = 0;i< mCategorys.size();i++) {
                String str = mCategorys.get(i).name;
                mTitles = Utils.insert(mTitles, str);
                GalleryCategoryListFragment fragment = GalleryCategoryListFragment.getInstance(mCategorys.get(i).category_id, mCategory.code, ENUM_IS_ALL.FALSE.value());
                mFragments.add(fragment);
            }
            // A limit equal to the tab count keeps every page alive once created instead of
            // rebuilding it on swipe.
            galleryCategoryViewpager.setOffscreenPageLimit(mTitles.length);
            galleryCategoryFtablayout.setViewPager(galleryCategoryViewpager, mTitles, GalleryCategoryListActivity.this, mFragments);

            // Example: for CAFAM_NEWS with the selected id at mCategorys[2], tab 3 is selected;
            // with no match setCurrentTab is not called.
            for (int i = 0; i < mCategorys.size(); i++) {
                if(mCategorys.get(i).category_id == mSlectedId) {
                    if(mCategory.code.equals("CAFAM_NEWS")) {
                        galleryCategoryFtablayout.setCurrentTab(i + 1);
                    }else {
                        galleryCategoryFtablayout.setCurrentTab(i);
                    }
                    return;
                }
            }
        }
    }
}
