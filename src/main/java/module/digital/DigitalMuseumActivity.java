/*
 * Hosts two tabs of digital galleries, offline and online, each a DigitalMuseumFragment created
 * with that type's value. onCreate binds views, then initView sets the header title and shows the
 * search and menu icons. initFragments then attaches the two fragments to the view pager through
 * the tab layout. Header taps go back, open the home screen, or open search for the digital type.
 */
package module.digital;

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

import java.util.ArrayList;

import module.digital.fragment.DigitalMuseumFragment;
import module.home.HomeActivity;
import module.protocol.ENUM_DIGITAL_GALLERY_TYPE;
import module.protocol.ENUM_SEARCH_TYPE;
import module.search.activity.SearchGetActivity;

import uikit.component.BaseFragmentActivity;
import uikit.component.WrapSlidingTabLayout;

/**
 * 数字博物馆
 */
public class DigitalMuseumActivity extends BaseFragmentActivity {

    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    TextView userTopViewTitle;
    @BindView(R.id.top_view_search)
    ImageView topViewSearch;
    @BindView(R.id.top_view_menu)
    ImageView topViewMenu;
    @BindView(R.id.digital_ftablayout)
    WrapSlidingTabLayout digitalFtablayout;
    @BindView(R.id.digital_viewpager)
    ViewPager digitalViewpager;
    /**
     * Tab titles, listed in the same order as mFragments.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_museum);
        // Binding must come before initView and initFragments, which both use the bound views.
        ButterKnife.bind(this);
        initView();
        initFragments();
    }

    private void initView() {
        userTopViewTitle.setText(getResources().getString(R.string.home_digital_museum));
        // Search and menu icons are made visible here, so they rely on this step.
        topViewSearch.setVisibility(View.VISIBLE);
        topViewMenu.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.user_top_view_back, R.id.top_view_menu, R.id.top_view_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back://返回
                finish();
                break;
            // Opens the home screen and finishes this activity, so back from home does not return
            // here.
            case R.id.top_view_menu://菜单
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.top_view_search://搜索
                Intent mIntent = new Intent(this, SearchGetActivity.class);
                // Search opens limited to the DIGITAL search type.
                mIntent.putExtra("type", ENUM_SEARCH_TYPE.DIGITAL.value());
                startActivity(mIntent);
                break;
        }
    }

    private void initFragments() {
        // Offline comes first and online second, matching the fragment order below, so tab 0 lists
        // OFFLINE galleries.
        mTitles = new String[]{getResources().getString(R.string.digital_offline), getResources().getString(R.string.digital_online)};
        // Clearing makes a repeated call rebuild the list instead of appending two more fragments.
        mFragments.clear();
        mFragments.add(DigitalMuseumFragment.getInstance(ENUM_DIGITAL_GALLERY_TYPE.OFFLINE.value()));
        mFragments.add(DigitalMuseumFragment.getInstance(ENUM_DIGITAL_GALLERY_TYPE.ONLINE.value()));
        digitalFtablayout.setViewPager(digitalViewpager, mTitles, this, mFragments);
    }
}
