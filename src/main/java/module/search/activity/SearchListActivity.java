/*
 * Shows search results for one keyword as swipeable category tabs, with one SearchListFragment per
 * tab. onCreate inflates the layout, pads it for the status bar, binds the views with ButterKnife
 * and then calls initData. initData reads the intent extras, builds parallel tab title and type
 * arrays, creates the fragments, connects the tab strip to the pager and selects the requested
 * tab. Pressing search on the keyboard pushes the new keyword into every fragment and saves it as
 * a timestamped search record.
 */
package module.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bootstrap.appContainer.AppDataCenter;
import bootstrap.appContainer.StatusBarUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;

import foundation.helper.ToastUtil;
import foundation.helper.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import module.protocol.ENUM_SEARCH_TYPE;
import module.protocol.SEARCH_RECORD_PRODUCT;
import module.search.fragment.SearchListFragment;

import uikit.component.BaseFragmentActivity;
import uikit.component.WrapSlidingTabLayout;

public class SearchListActivity extends BaseFragmentActivity {
    /**
     * Intent extra keys read in initData: TYPE is an int ENUM_SEARCH_TYPE value, while CATEGORY_ID
     * and KEYWORD are strings.
     */
    public static final String TYPE = "type";
    public static final String CATEGORY_ID = "category_id";
    public static final String KEYWORD = "keyword";

    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.product_search_edtext)
    EditText productSearchTv;
    @BindView(R.id.goodslist_category_ftablayout)
    WrapSlidingTabLayout goodslistCategoryFtablayout;
    @BindView(R.id.goodslist_category_viewpager)
    ViewPager goodslistCategoryViewpager;
    /**
     * Current keyword; initData makes it non-null, and each accepted search replaces it.
     */
    private String mKeyword;
    /**
     * Type of the tab to open first; it is 0 when the extra is absent.
     */
    private int mType;
    private String mCategoryId;
    /**
     * mTitles and mTypes are parallel with mFragments: index i holds the title, the
     * ENUM_SEARCH_TYPE value and the fragment of the same tab.
     */
    private String[] mTitles;
    private int[] mTypes;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private final int TransitionTime = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand so the same root view can be passed to StatusBarUtil.setPaddingSmart.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_search_list, null);
        setContentView(view);
        StatusBarUtil.setPaddingSmart(this, view);//增加padding高度
        // Binding must follow setContentView, so the views exist, and precede initData, which
        // dereferences every bound field.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        final Intent intent = getIntent();
        mType = intent.getIntExtra(TYPE, 0);
        mCategoryId = intent.getStringExtra(CATEGORY_ID);
        mKeyword = intent.getStringExtra(KEYWORD);

        // A missing or empty keyword becomes "" so the fragments never receive null. A non-empty
        // keyword is shown in the box in the darker text colour.
        if (TextUtils.isEmpty(mKeyword))
            mKeyword = "";
        else {
            productSearchTv.setText(mKeyword);
            productSearchTv.setTextColor(getResources().getColor(R.color.text_color_27282D));
        }

        // Utils.insert and insertInt return arrays that are reassigned after each call, so both
        // arrays grow in step and tab order follows call order.
        mTitles = new String[0];
        mTypes = new int[0];

        mTitles = Utils.insert(mTitles, getResources().getString(R.string.all));
        mTypes = Utils.insertInt(mTypes, ENUM_SEARCH_TYPE.ALL.value());

        mTitles = Utils.insert(mTitles, getResources().getString(R.string.intellectual_center));
        mTypes = Utils.insertInt(mTypes, ENUM_SEARCH_TYPE.INTELLECTUAL.value());
        mTitles = Utils.insert(mTitles, getResources().getString(R.string.home_art_gallery));
        mTypes = Utils.insertInt(mTypes, ENUM_SEARCH_TYPE.ARTICLE.value());
        // The shopping tab exists only while the shop switch is on, which shifts every later tab
        // by one. With the switch off there are 5 tabs and LIVE is at index 3; with it on there
        // are 6 and LIVE is at index 4. This is why tabs are located by type value below.
        if (AppDataCenter.getInstance().getShopSwitch()) {
            mTitles = Utils.insert(mTitles, getResources().getString(R.string.shopping_mall));
            mTypes = Utils.insertInt(mTypes, ENUM_SEARCH_TYPE.SHOP.value());
        }
        mTitles = Utils.insert(mTitles, getResources().getString(R.string.online_live));
        mTypes = Utils.insertInt(mTypes, ENUM_SEARCH_TYPE.LIVE.value());
        mTitles = Utils.insert(mTitles, getResources().getString(R.string.digital_museum));
        mTypes = Utils.insertInt(mTypes, ENUM_SEARCH_TYPE.DIGITAL.value());

        // Every fragment starts with the same keyword and category id and differs only by type.
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(SearchListFragment.getInstance(mTypes[i], mKeyword, mCategoryId));
        }

        goodslistCategoryFtablayout.setViewPager(goodslistCategoryViewpager, mTitles, this, mFragments);
        // A limit equal to the tab count keeps every page in memory instead of recreating it when
        // it is swiped away.
        goodslistCategoryViewpager.setOffscreenPageLimit(mTitles.length);


        productSearchTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false in every case leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String mString = productSearchTv.getText().toString().trim();
                    // Input that is blank after trimming only shows a toast; the keyword and the
                    // fragments stay unchanged.
                    if (mString.equals("")) {
                        ToastUtil.toastShow(SearchListActivity.this, getResources().getString(R.string.please_input_search_keyword));
                    } else {
                        mKeyword = mString;
                        // The cast holds because initData adds only SearchListFragment instances
                        // to mFragments.
                        for (int i = 0; i < mFragments.size(); i++) {
                            ((SearchListFragment) mFragments.get(i)).setkeyword(mKeyword);
                        }

                        // Drops focus and hides the soft keyboard once the search is accepted.
                        productSearchTv.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);//输入法关闭
                        imm.hideSoftInputFromWindow(productSearchTv.getWindowToken(), 0);

                        SEARCH_RECORD_PRODUCT sp = new SEARCH_RECORD_PRODUCT();
                        sp.keyword = mString;
                        Date date = new Date();
                        // Time is stored as a 14-digit year-month-day-hour-minute-second number,
                        // so later searches compare as larger values.
                        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
                        sp.time = Long.parseLong(timeFormat.format(date));
                        sp.save();
                    }

                }
                return false;
            }
        });

        // Selects the first tab whose type equals mType. If none matches, for example SHOP while
        // the shop switch is off, the pager stays on the first tab.
        for (int i = 0; i < mTypes.length; i++) {
            if (mTypes[i] == mType) {
                goodslistCategoryViewpager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * The back arrow in the top bar closes the screen.
     */
    @OnClick(R.id.user_top_view_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
