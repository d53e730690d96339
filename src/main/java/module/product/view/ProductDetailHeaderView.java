/*
 * Shows the top of a product detail page: a photo banner with a position counter and arrow
 * buttons, the product name, a main and a struck-through price, a summary of the chosen
 * attributes, and a hint text above the footer. The views are looked up once after inflation, and
 * bindData then fills them from a PRODUCT. setProperties replaces the stored selection and count
 * that the attribute row shows and later hands to ProductPropertiesActivity when tapped. The view
 * is registered on EventBus while attached, and onEvent swaps the footer hint text when Message
 * 10010 arrives.
 */
package module.product.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.SESSION;

import bootstrap.appContainer.ImageUtils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.stx.xhb.xbanner.XBanner;

import foundation.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import module.home.bean.ImagesBean;
import module.product.activity.ProductPropertiesActivity;
import module.protocol.ENUM_IS_VIP;
import module.protocol.PRODUCT;
import module.protocol.PRODUCT_SELECT_ATTACHMENT;
import module.protocol.PRODUCT_STOCK;
import module.protocol.USER;
import module.tradecore.TradeCore;

public class ProductDetailHeaderView extends LinearLayout implements View.OnClickListener {
    /**
     * Kept from the constructor because onClick needs it to start the properties activity and the
     * price code reads string resources through it.
     */
    private Context mContext;
    private TextView mHeaderGoodsName, mHeaderGoodsPrice, mHeaderGoodsDisountPrice;
    private TextView mHeaderSelectAttrText;
    private XBanner mHeaderGoodsXBanner;
    private TextView mHeaderGoodsPosition, mHeaderGoodsTotal, mHeaderToFooter;
    private ImageView mHeaderGoodsSlideLeft, mHeaderGoodsSlideRight;
    private RelativeLayout mHeaderSelectAttrLayout;
    /**
     * Stays null until bindData receives a non-null product; onClick checks it before opening the
     * properties screen.
     */
    private PRODUCT mProduct = null;
    /**
     * Current attribute selection, empty at first; setProperties stores the caller's list
     * reference itself, and onClick and bindData both read it.
     */
    private List<PRODUCT_SELECT_ATTACHMENT> mAttachmentList = new ArrayList<>();
    /**
     * Chosen quantity, starting at 1; it is passed to the properties screen as "product_count" and
     * shown by setProperties.
     */
    private int mProductCount = 1;
    YsnowScrollViewPageOne mPagerOne;
    public ProductDetailHeaderView(Context context) {
        this(context, null);
    }

    public ProductDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only records the context; child views are looked up later in onFinishInflate, because they
     * do not exist until inflation has finished.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProductDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview init is skipped, so there are no view lookups and no
        // EventBus registration there.
        if (isInEditMode()) {
            return;
        }
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isregister guard is needed because init may already have registered the view at
        // inflation, and registering twice must be avoided.
        if (!isInEditMode() && !EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events reaching a view that is off screen;
        // onAttachedToWindow registers it again if it is reattached.
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    private void init() {
        // Registers as soon as inflation is done, before the view is attached, so events posted in
        // between are still received.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        mPagerOne = (YsnowScrollViewPageOne) findViewById(R.id.product_detail_header_scroll_viewpager);
        mHeaderGoodsXBanner = (XBanner) findViewById(R.id.product_detail_header_xbanner);
        mHeaderGoodsSlideLeft = (ImageView) findViewById(R.id.product_detail_header_slide_left);
        mHeaderGoodsSlideRight = (ImageView) findViewById(R.id.product_detail_header_slide_right);
        mHeaderGoodsPosition = (TextView) findViewById(R.id.product_detail_header_tv_position);
        mHeaderGoodsTotal = (TextView) findViewById(R.id.product_detail_header_tv_total);
        mHeaderGoodsName = (TextView) findViewById(R.id.product_detail_header_goods_name);
        mHeaderGoodsPrice = (TextView) findViewById(R.id.product_detail_header_goods_price);
        mHeaderGoodsDisountPrice = (TextView) findViewById(R.id.product_detail_header_goods_discount_price);
        mHeaderSelectAttrLayout = (RelativeLayout) findViewById(R.id.product_detail_header_select_goods_attr);
        mHeaderSelectAttrText = (TextView) findViewById(R.id.product_detail_header_select_goods_attr_text);
        mHeaderToFooter = (TextView) findViewById(R.id.product_detail_toFooterView);

        //原价加删除线
        mHeaderGoodsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the attribute row and the two arrows get click handling; the footer hint text is
        // not clickable here.
        mHeaderSelectAttrLayout.setOnClickListener(this);
        mHeaderGoodsSlideLeft.setOnClickListener(this);
        mHeaderGoodsSlideRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_detail_header_slide_left:
                if (mHeaderGoodsXBanner != null) {
                    // Steps back one page from the banner's current item; what happens below the
                    // first page is left to XBanner.
                    mHeaderGoodsXBanner.setBannerCurrentItem(mHeaderGoodsXBanner.getBannerCurrentItem() - 1);
                }
                break;
            case R.id.product_detail_header_slide_right:
                if (mHeaderGoodsXBanner != null) {
                    mHeaderGoodsXBanner.setBannerCurrentItem(mHeaderGoodsXBanner.getBannerCurrentItem() + 1);
                }
                break;
            case R.id.product_detail_header_select_goods_attr:
                // With no bound product a tap on the attribute row is ignored.
                if (mProduct != null) {
                    Intent intent = new Intent(mContext, ProductPropertiesActivity.class);
                    intent.putExtra("product", mProduct);
                    intent.putExtra("button_type", 1);
                    // Extras are the product, button_type 1, the current selection cast to
                    // Serializable, and the quantity.
                    intent.putExtra("product_property", (Serializable) mAttachmentList);
                    intent.putExtra("product_count", mProductCount);
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    //绑定头部数据
    public void bindData(PRODUCT product, boolean isTrue) {
        // A null product hides the banner and arrows, sets the counter to 0, hides the original
        // price and disables the attribute row; the name, main price and attribute text keep their
        // earlier values.
        if (product != null) {
            mProduct = product;
            // Shows the total as "/N", for example "/3" next to a position of "1" when there are
            // three photos.
            mHeaderGoodsTotal.setText("/" + mProduct.photos.size());
            if (mProduct.photos.size() > 0) {
                mHeaderGoodsPosition.setText("1");
                mHeaderGoodsXBanner.setVisibility(VISIBLE);
                mHeaderGoodsSlideLeft.setVisibility(VISIBLE);
                mHeaderGoodsSlideRight.setVisibility(VISIBLE);
                // The adapter reads the mProduct field each time a page loads, so it always uses
                // the most recently bound product and indexes its photos by page position.
                mHeaderGoodsXBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        ((SimpleDraweeView) view).setImageURI(Uri.parse(ImageUtils.getPhoto(mProduct.photos.get(position))));
                    }
                });
                // Builds one ImagesBean per photo in the same order, so page position N matches
                // photos.get(N) in the adapter above.
                List<ImagesBean> mDatas = new ArrayList<>();
                for (int i = 0; i < mProduct.photos.size(); i++) {
                    mDatas.add(new ImagesBean(ImageUtils.getPhoto(mProduct.photos.get(i))));
                }
                mHeaderGoodsXBanner.setBannerData(R.layout.xbanner_image_fresco, mDatas);
            } else {
                mHeaderGoodsPosition.setText("0");
                mHeaderGoodsXBanner.setVisibility(GONE);
                mHeaderGoodsSlideLeft.setVisibility(GONE);
                mHeaderGoodsSlideRight.setVisibility(GONE);
            }
            // Set even when there are no photos; onPageSelected shows a 1-based position, so page
            // 0 shows "1".
            mHeaderGoodsXBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mHeaderGoodsPosition.setText(position + 1 + "");
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            //商品名称
            mHeaderGoodsName.setText(TextUtils.isEmpty(mProduct.name) ? "" : mProduct.name);

            //判断是价格显示
            if (mProduct.stock.size() > 0) {
                // Only the first stock entry decides the prices when stock entries exist.
                PRODUCT_STOCK productStock = mProduct.stock.get(0);
                // The promotional price is used only if it is non-empty and parses above zero. For
                // example, "0" or "" falls back to price, while "12.5" shows as is. A non-numeric
                // string makes Double.valueOf throw NumberFormatException.
                if (productStock.promote_price.length() > 0 && Double.valueOf(productStock.promote_price) > 0l) {
                    mHeaderGoodsDisountPrice.setText(mContext.getResources().getString(R.string.RMB_one) + productStock.promote_price);
                } else {
                    mHeaderGoodsDisountPrice.setText(mContext.getResources().getString(R.string.RMB_one) + productStock.price);
                }
                // The struck-through original price is shown only when origin_price parses above
                // zero; otherwise it is hidden.
                if (productStock.origin_price.length() > 0 && Double.valueOf(productStock.origin_price) > 0l) {
                    mHeaderGoodsPrice.setVisibility(View.VISIBLE);
                    mHeaderGoodsPrice.setText(mContext.getResources().getString(R.string.RMB_one) + productStock.origin_price);
                } else {
                    mHeaderGoodsPrice.setVisibility(View.GONE);
                }
            } else {
                // With no stock entries, the prices depend on whether a user is logged in and
                // whether that user is a VIP.
                USER user = SESSION.getInstance().getUserInfo();
                //没登陆就不显示价格
                if (user == null) {
                    // With no user, a login is requested and both price views keep whatever they
                    // showed before.
                    TradeCore.getInstance().userLogin();
                } else {
                    //是vip
                    if (user.is_vip == ENUM_IS_VIP.TRUE.value()) {
                        // A VIP sees current_price as the main price and price as the
                        // struck-through original.
                        mHeaderGoodsDisountPrice.setText(mContext.getResources().getString(R.string.RMB_one) + mProduct.current_price);
                        mHeaderGoodsPrice.setVisibility(View.VISIBLE);
                        mHeaderGoodsPrice.setText(mContext.getResources().getString(R.string.RMB_one) + mProduct.price);
                    } else {//不是vip
                        //折扣价
                        if (mProduct.discount.length() > 0 && Double.valueOf(mProduct.discount) > 0l) {
                            // For a non-VIP with a discount above zero, the discount becomes the
                            // main price and price is shown struck through.
                            mHeaderGoodsDisountPrice.setText(mContext.getResources().getString(R.string.RMB_one) + mProduct.discount);
                            mHeaderGoodsPrice.setVisibility(View.VISIBLE);
                            mHeaderGoodsPrice.setText(mContext.getResources().getString(R.string.RMB_one) + mProduct.price);
                        } else {
                            // With no discount, price becomes the main price and the
                            // strike-through view is hidden; an empty price leaves the main price
                            // text unchanged.
                            if (!TextUtils.isEmpty(mProduct.price)) {
                                mHeaderGoodsPrice.setVisibility(View.GONE);
                                mHeaderGoodsDisountPrice.setText(mContext.getResources().getString(R.string.RMB_one) + mProduct.price);
                            } else {
                                mHeaderGoodsPrice.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            //设置产品属性名称
            if (mAttachmentList.size() > 0) {
                // An existing selection is applied again so that rebinding keeps it; with no
                // selection the row falls back to the prompt built from the property names.
                setProperties(mAttachmentList, mProductCount);
            } else {
                mHeaderSelectAttrText.setText(getPropertiesName(mProduct));
            }

            // When isTrue is true the row is made unclickable, so onClick never opens the
            // properties screen for it.
            if (isTrue) {
                mHeaderSelectAttrLayout.setClickable(false);
            } else {
                mHeaderSelectAttrLayout.setClickable(true);
            }

        } else {
            mHeaderGoodsPosition.setText("0");
            mHeaderGoodsXBanner.setVisibility(GONE);
            mHeaderGoodsSlideLeft.setVisibility(GONE);
            mHeaderGoodsSlideRight.setVisibility(GONE);
            mHeaderGoodsPrice.setVisibility(View.GONE);
            mHeaderSelectAttrLayout.setClickable(false);
        }

    }

    /**
     * Expects every delivered event to be a Message. For what 10010, arg1 0 shows the view_details
     * text and arg1 1 shows pull_back_product; other values change nothing.
     */
    public void onEvent(final Object event) {
        Message message = (Message) event;
        if (message.what == 10010) {
            if (message.arg1 == 0) {
                mHeaderToFooter.setText(mContext.getResources().getText(R.string.view_details));
            } else if (message.arg1 == 1) {
                mHeaderToFooter.setText(mContext.getResources().getText(R.string.pull_back_product));
            }
        }
    }

    //获取属性要显示的名字、多个属性就拼接逗号连接的字符串
    private String getPropertiesName(PRODUCT product) {
        // Builds please_select, then each distinct non-empty property name followed by a
        // full-width comma, then count_category. Trace for the names [Color, Size, Color, ""]:
        // Color and Size are kept, the second Color is already in mergelist, and "" is skipped,
        // giving please_select + "Color，Size，" + count_category.
        String name = getResources().getString(R.string.please_select);
        List<String> slist = new ArrayList<>();
        List<String> mergelist = new ArrayList<>();
        for (int i = 0; i < product.properties.size(); i++) {
            slist.add(product.properties.get(i).name);
        }
        //去掉重复的元素
        Iterator<String> it = slist.iterator();
        while (it.hasNext()) {
            String obj = it.next();
            if (mergelist.contains(obj)) {
                it.remove();
            } else if (obj.length() > 0) {
                mergelist.add(obj);
            }
        }
        for (int j = 0; j < mergelist.size(); j++) {
            name += mergelist.get(j).toString() + "，";
        }
        name = name + getResources().getString(R.string.count_category);
        return name;
    }

    //设置产品属性
    public void setProperties(List<PRODUCT_SELECT_ATTACHMENT> attachmentList, int mcount) {
        // Stores both values so a later bindData or tap on the row reuses them.
        mProductCount = mcount;
        mAttachmentList = attachmentList;
        String mName = "";
        // Joins each attachment's attr_name followed by the comma resource, leaving a trailing
        // comma.
        for (int i = 0; i < mAttachmentList.size(); i++) {
            mName += mAttachmentList.get(i).attribute.attr_name + getResources().getString(R.string.comma);
        }

        // With attachments the text is selected + names + count + mcount. With no attachments but
        // a positive count, the names are left out. Otherwise the prompt from getPropertiesName is
        // shown, which needs mProduct to be set.
        if (mAttachmentList.size() > 0) {
            mHeaderSelectAttrText.setText(getResources().getString(R.string.selected) + mName + getResources().getString(R.string.count) + mcount);
        } else if (mcount > 0) {
            mHeaderSelectAttrText.setText(getResources().getString(R.string.selected) + getResources().getString(R.string.count) + mcount);
        } else {
            mHeaderSelectAttrText.setText(getPropertiesName(mProduct));
        }
    }
}
