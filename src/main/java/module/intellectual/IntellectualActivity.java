/*
 * Screen with two tabs, all and new, backed by a two-page ViewPager, plus a red dot on the new tab
 * that signals unseen updates. On creation it binds views, fills the pager, registers the page
 * listener, opens the preferences and requests the latest update time. The response lands in
 * OnHttpResponse, which compares it with the stored time and shows or hides the dot. Selecting the
 * new tab, by swipe or tap, hides the dot and stores the pending time, so the dot stays hidden
 * until the server reports a different time.
 */
package module.intellectual;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.home.HomeActivity;
import module.intellectual.model.IntellectualNewTimeModel;
import module.personal.adapter.CardPagerAdapter;
import module.protocol.ENUM_SEARCH_TYPE;
import module.protocol.V1IntellectualNewTimeApi;
import module.search.activity.SearchGetActivity;

import uikit.component.BaseActivity;
import uikit.component.view.AutoFitTextView;

public class IntellectualActivity extends BaseActivity implements HttpApiResponse {

    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.top_view_search)
    ImageView topViewSearch;
    @BindView(R.id.top_view_menu)
    ImageView topViewMenu;
    @BindView(R.id.intellectual_tab_all_text)
    AutoFitTextView intellectualTabAllText;
    @BindView(R.id.intellectual_tab_new_text)
    AutoFitTextView intellectualTabNewText;
    @BindView(R.id.intellectual_tab_new_dot)
    View intellectualTabNewDot;
    @BindView(R.id.intellectual_tab_new_layout)
    RelativeLayout intellectualTabNewLayout;
    @BindView(R.id.intellectual_category_viewpager)
    ViewPager intellectualCategoryViewpager;

    private List<View> mViewPagerList = new ArrayList<>();

    /**
     * Captured from the two tab labels' initial sizes; the selected tab gets the all tab's
     * starting size and the other tab gets the new tab's.
     */
    private float selectedTextSize;
    private float noSelectedTextSize;
    //vp
    private CardPagerAdapter mPagerAdapter;
    //share
    private SharedPreferences mShared;
    /**
     * Editor for the newtime preferences file. mNewTime, the time to save, stays null until the
     * first update-time response, and until then tab selections save nothing.
     */
    private SharedPreferences.Editor mEdit;

    //model
    private IntellectualNewTimeModel mIntellectualNewTimeModel;
    //tabNEWdot
    private String mNewTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intellectua);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        intellectualTabAllText.setText(getResources().getString(R.string.intellectual_tab_all));
        intellectualTabNewText.setText(getResources().getString(R.string.intellectual_tab_new));
        /**
         * textView字号测量
         */
        intellectualTabAllText.post(new Runnable() {
            @Override
            public void run() {
                // Read in a posted runnable, so the value is taken after the view has been laid
                // out rather than during onCreate.
                selectedTextSize = intellectualTabAllText.getTextSize();
            }
        });
        intellectualTabNewText.post(new Runnable() {
            @Override
            public void run() {
                noSelectedTextSize = intellectualTabNewText.getTextSize();
            }
        });
        View view = LayoutInflater.from(this).inflate(R.layout.intellectual_all_view, null);
        View view1 = LayoutInflater.from(this).inflate(R.layout.intellectual_new_view, null);
        mViewPagerList.add(view);
        mViewPagerList.add(view1);
        // Page 0 is the all view and page 1 the new view, matching the tab indices used in
        // onPageSelected and onViewClicked.
        mPagerAdapter = new CardPagerAdapter(this, mViewPagerList);
        intellectualCategoryViewpager.setAdapter(mPagerAdapter);
        intellectualCategoryViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        intellectualTabAllText.setTextColor(getResources().getColor(R.color.text_color_27282D));
                        intellectualTabNewText.setTextColor(getResources().getColor(R.color.text_color_999999));
                        intellectualTabAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                        intellectualTabNewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, noSelectedTextSize);

                        break;
                    case 1:
                        intellectualTabNewText.setTextColor(getResources().getColor(R.color.text_color_27282D));
                        intellectualTabAllText.setTextColor(getResources().getColor(R.color.text_color_999999));
                        intellectualTabNewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                        intellectualTabAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, noSelectedTextSize);
                        // Viewing the new page clears the dot and saves the pending time, so that
                        // time is no longer treated as unseen.
                        intellectualTabNewDot.setVisibility(View.GONE);
                        if (null != mNewTime) {
                            mEdit.putString("newtime", mNewTime);
                            mEdit.commit();//提交
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The file and the key are both named newtime; the file is private to the app.
        mShared = getSharedPreferences("newtime", Context.MODE_PRIVATE);
        mEdit = mShared.edit();
        //获取最新更新时间
        mIntellectualNewTimeModel = new IntellectualNewTimeModel(this);
        // Passes this activity as the callback, so the reply arrives in OnHttpResponse.
        mIntellectualNewTimeModel.IntellectualNewTime(this);
    }

    @OnClick({R.id.user_top_view_back, R.id.top_view_search, R.id.top_view_menu, R.id.intellectual_tab_all_text, R.id.intellectual_tab_new_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:
                finish();
                break;
            case R.id.top_view_search:
                Intent it = new Intent(this, SearchGetActivity.class);
                // The search screen receives the INTELLECTUAL search type value under the type
                // extra.
                it.putExtra("type", ENUM_SEARCH_TYPE.INTELLECTUAL.value());
                startActivity(it);
                break;
            case R.id.top_view_menu:
                // Opens the home screen and finishes this one so it is not left on the back stack.
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.intellectual_tab_all_text:
                intellectualCategoryViewpager.setCurrentItem(0);
                break;
            case R.id.intellectual_tab_new_layout:
                intellectualCategoryViewpager.setCurrentItem(1);
                // Repeats the dot clearing and saving done on selecting page 1, so a tap works
                // even when page 1 is already current and no page change fires.
                intellectualTabNewDot.setVisibility(View.GONE);
                if (null != mNewTime) {
                    mEdit.putString("newtime", mNewTime);
                    mEdit.commit();
                }
                break;
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Exact class match, so subclasses of the api are not handled here.
        if (api.getClass() == V1IntellectualNewTimeApi.class) {
            /**
             * 小红点更新
             */
            mNewTime = mShared.getString("newtime", "");
            // The dot shows only for a non-empty server time that differs from the stored one,
            // which defaults to empty. Example: stored A and server B show the dot and hold B
            // until the new tab is opened; the next reply of B then hides it.
            if (!TextUtils.isEmpty(mIntellectualNewTimeModel.mUpdateTime) && !mIntellectualNewTimeModel.mUpdateTime.equals(mNewTime)) {
                mNewTime = mIntellectualNewTimeModel.mUpdateTime;
                intellectualTabNewDot.setVisibility(View.VISIBLE);
            } else {
                intellectualTabNewDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts dp to sp via pixels, rounding twice. Example: 14 dp at density 2 and scaled density
     * 2 gives (28 + 0.5) / 2 + 0.5 = 14.75, truncated to 14.
     */
    protected int dp2sp(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) ((dpValue * scale + 0.5f) / fontScale + 0.5f);
    }

}
