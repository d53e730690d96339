/*
 * Shows a tabbed pager of intellectual categories. On create it binds the views, sets the header,
 * reads the category id to preselect from the intent and asks the category model for the list.
 * When the list response arrives, OnHttpResponse keeps only the categories flagged as shown. It
 * then builds a leading "all" tab plus one tab and fragment per kept category, and selects the tab
 * whose category matches the requested id. The search button opens the search screen for the
 * current tab's category, which relies on mCategorys holding categories in tab order shifted by
 * one.
 */
package module.intellectual;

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

import module.intellectual.fragment.IntellectualDetailsFragment;
import module.intellectual.model.IntellectualCategoryListModel;
import module.protocol.ENUM_SEARCH_TYPE;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.INTELLECTUAL_CATEGORY;
import module.protocol.V1IntellectualCategoryListApi;
import module.search.activity.SearchGetActivity;

import uikit.component.BaseFragmentActivity;
import uikit.component.WrapSlidingTabLayout;

public class IntellectualDetailsActivity extends BaseFragmentActivity implements HttpApiResponse {
    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    TextView userTopViewTitle;
    @BindView(R.id.top_view_search)
    ImageView topViewSearch;
    @BindView(R.id.intellectual_details_ftablayout)
    WrapSlidingTabLayout intellectualDetailsFtablayout;
    @BindView(R.id.intellectual_details_viewpager)
    ViewPager intellectualDetailsViewpager;

    /**
     * Intent extra key read in initData; callers put the integer category id whose tab should be
     * selected first.
     */
    public static final String SELECTED_ID = "SelectedId";
    private IntellectualCategoryListModel mIntellectualCategoryListModel;
    /**
     * Categories that passed the show filter, in tab order: entry i backs tab i + 1, because tab 0
     * is the "all" tab.
     */
    private List<INTELLECTUAL_CATEGORY> mCategorys;
    /**
     * Tab titles, built only once the category response arrives; null before that.
     */
    private String[] mTitles;
    private int mSelectedId;
    /**
     * Fragments handed to the tab layout, one per entry of mTitles and in the same order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intellectual_details);
        // Binding must follow setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        userTopViewTitle.setText(getResources().getString(R.string.home_intellectual_center));
        topViewSearch.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Without the extra the id is 0. If no shown category has that id, no tab is selected
        // explicitly later.
        mSelectedId = getIntent().getIntExtra(SELECTED_ID, 0);
        mCategorys = new ArrayList<>();
        mIntellectualCategoryListModel = new IntellectualCategoryListModel(this);
        // The result comes back through OnHttpResponse, which this activity implements; tabs are
        // empty until then.
        mIntellectualCategoryListModel.IntellectualCategoryList(this, true);
    }

    @OnClick({R.id.user_top_view_back, R.id.top_view_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:
                finish();
                break;
            case R.id.top_view_search:
                Intent it1 = new Intent(this, SearchGetActivity.class);
                it1.putExtra("type", ENUM_SEARCH_TYPE.INTELLECTUAL.value());
                // Tab index maps to category index minus one; for example tab 2 uses
                // mCategorys.get(1).
                int currentTab = intellectualDetailsFtablayout.getCurrentTab();
                // The "all" tab sends category id "0", the same id used for its fragment.
                if (currentTab == 0) {
                    it1.putExtra("category_id", "0");
                } else if (mCategorys != null) {
                    // tab 0 is the "all" tab, so category tabs are shifted by one
                    it1.putExtra("category_id", "" + mCategorys.get(currentTab - 1).category_id);
                }
                // For a category tab the id is sent as a string built from the integer id.
                startActivity(it1);
                break;
        }
    }

    @Override
    public void OnHttpResponse(HttpApi sender) {
        // Only an exact V1IntellectualCategoryListApi sender is handled; other requests reaching
        // this listener are ignored.
        if (sender.getClass() == V1IntellectualCategoryListApi.class) {
            // Clearing first means a repeated response rebuilds the filtered list instead of
            // appending duplicates.
            mCategorys.clear();
            for (int i = 0; i < mIntellectualCategoryListModel.mCategorys.size(); i++) {
                // Categories whose is_show differs from the SHOW value get no tab and are not
                // reachable from search.
                if (mIntellectualCategoryListModel.mCategorys.get(i).is_show == ENUM_SHOW_OR_STOP.SHOW.value()) {
                    mCategorys.add(mIntellectualCategoryListModel.mCategorys.get(i));
                }
            }
            // Utils.insert returns the array that is reassigned here, so titles accumulate
            // starting from an empty array.
            mTitles = new String[]{};
            mTitles = Utils.insert(mTitles, getResources().getString(R.string.all));
            // The "all" fragment is created with id 0 so that it lines up with title index 0.
            mFragments.add(IntellectualDetailsFragment.getInstance(0));
            for (int j = 0; j < mCategorys.size(); j++) {
                String categoryName = mCategorys.get(j).category_name;
                mTitles = Utils.insert(mTitles, categoryName);
                mFragments.add(IntellectualDetailsFragment.getInstance(mCategorys.get(j).category_id));
            }
            // Setting the limit to the tab count keeps every page's fragment alive while the user
            // swipes.
            intellectualDetailsViewpager.setOffscreenPageLimit(mTitles.length);
            intellectualDetailsFtablayout.setViewPager(intellectualDetailsViewpager, mTitles, this, mFragments);
            // Example: mSelectedId 7 with shown ids [3, 7] matches at i = 1 and selects tab 2. The
            // first match wins.
            for (int i = 0; i < mCategorys.size(); i++) {
                if (mCategorys.get(i).category_id == mSelectedId) {
                    // skip the leading "all" tab
                    intellectualDetailsFtablayout.setCurrentTab(i + 1);
                    break;
                }
            }

        }
    }
}
