/*
 * Shows a product list as five tabs that share one keyword and category filter but differ in sort
 * order. initData reads both filters from the launching Intent and sets the header to list or
 * search mode. It then builds parallel arrays of titles, sort keys and sort values and creates one
 * ProductListFragment per title for the tab layout and pager.
 */
package module.product.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;

import foundation.helper.Utils;

import java.util.ArrayList;

import module.product.fragment.ProductListFragment;
import module.protocol.ENUM_SORT_KEY;
import module.protocol.ENUM_SORT_VALUE;

import uikit.component.BaseFragmentActivity;
import uikit.component.WrapSlidingTabLayout;

/**
 * 商品列表
 */


public class ProductListActivity extends BaseFragmentActivity {
    @BindView(R.id.product_search_ftablayout)
    WrapSlidingTabLayout productSearchFtablayout;
    @BindView(R.id.product_search_img)
    ImageView productSearchImg;
    @BindView(R.id.product_search_tv)
    TextView productSearchTv;
    @BindView(R.id.product_search_view)
    RelativeLayout productSearchView;
    @BindView(R.id.product_search_viewpager)
    ViewPager productSearchViewpager;
    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    TextView userTopViewTitle;
    /**
     * Intent extra keys read in initData; a caller may supply a category id, a search keyword,
     * both or neither.
     */
    public final static String CATEGORY_ID = "category_id";
    public final static String KEYWORD = "keyword";
    private String mCategoryId;
    private String mKeyword;
    /**
     * One fragment per tab, in the same order as mTitles; filled once in initData.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;
    /**
     * mSortKey and mSortValue run parallel to mTitles: entry i gives the sort field and direction
     * for tab i.
     */
    private int[] mSortKey;
    private int[] mSortValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // Binding must follow setContentView so the annotated views exist, and must precede
        // initData, which uses them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Resources resources = getResources();
        userTopViewTitle.setText(resources.getString(R.string.product_list));
        Intent intent = getIntent();
        mCategoryId = intent.getStringExtra(CATEGORY_ID);
        // Null or empty extras become an empty string, so every fragment receives a non-null
        // filter.
        if (TextUtils.isEmpty(mCategoryId))
            mCategoryId = "";
        mKeyword = intent.getStringExtra(KEYWORD);
        // Without a keyword the header keeps the product list title and plain search icon; with
        // one it switches to the search title and selected icon and shows the keyword in the
        // search bar.
        if (TextUtils.isEmpty(mKeyword)) {
            mKeyword = "";
            productSearchImg.setImageResource(R.drawable.icon_search_shop);
        } else {
            userTopViewTitle.setText(resources.getString(R.string.search_title));
            productSearchImg.setImageResource(R.drawable.icon_search_shop_sel);
            productSearchTv.setText(mKeyword);
            productSearchTv.setTextColor(resources.getColor(R.color.text_color_27282D));
        }

        mTitles = new String[0];
        mTitles = Utils.insert(mTitles,resources.getString(R.string.product_list_default));
        mTitles = Utils.insert(mTitles,resources.getString(R.string.product_list_sale));
        mTitles = Utils.insert(mTitles,resources.getString(R.string.product_list_date));
        mTitles = Utils.insert(mTitles,resources.getString(R.string.product_list_price_desc));
        mTitles = Utils.insert(mTitles,resources.getString(R.string.product_list_price_asc));

        // Tabs 3 and 4 both sort by PRICE and differ only in mSortValue, so tab 3 gets (PRICE,
        // DESC) and tab 4 gets (PRICE, ASC).
        mSortKey = new int[0];
        mSortKey = Utils.insertInt(mSortKey,ENUM_SORT_KEY.DEFAULT.value());
        mSortKey = Utils.insertInt(mSortKey,ENUM_SORT_KEY.SALE.value());
        mSortKey = Utils.insertInt(mSortKey,ENUM_SORT_KEY.DATE.value());
        mSortKey = Utils.insertInt(mSortKey,ENUM_SORT_KEY.PRICE.value());
        mSortKey = Utils.insertInt(mSortKey,ENUM_SORT_KEY.PRICE.value());
        mSortValue = new int[0];
        mSortValue = Utils.insertInt(mSortValue,ENUM_SORT_VALUE.DEFAULT.value());
        mSortValue = Utils.insertInt(mSortValue,ENUM_SORT_VALUE.DEFAULT.value());
        mSortValue = Utils.insertInt(mSortValue,ENUM_SORT_VALUE.DEFAULT.value());
        mSortValue = Utils.insertInt(mSortValue,ENUM_SORT_VALUE.DESC.value());
        mSortValue = Utils.insertInt(mSortValue,ENUM_SORT_VALUE.ASC.value());

        // The loop is bounded by mTitles, so both sort arrays need at least as many entries; a new
        // tab must be added to all three arrays at the same position.
        for(int i = 0;i<mTitles.length;++i){
            mFragments.add(ProductListFragment.getInstance(mKeyword, mCategoryId, "", mSortKey[i], mSortValue[i]));
        }
        productSearchFtablayout.setViewPager(productSearchViewpager, mTitles, this, mFragments);
    }

    @OnClick({R.id.user_top_view_back, R.id.product_search_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:
                finish();
                break;
            // The search screen is started without extras, so the current keyword is not carried
            // over.
            case R.id.product_search_view:
                startActivity(new Intent(this, ProductSearchActivity.class));
                break;
        }
    }
}
