/*
 * Shows one product's detail page, loads the product and the cart count over the network, and
 * sends the user's chosen options and quantity to the cart. init reads the product id from the
 * intent, binds the goods view and starts the product request. OnHttpResponse takes the replies to
 * the product, cart-add and cart-quantity requests and updates the buy button and the cart badge.
 * Option choices come back from ProductPropertiesActivity as EventBus messages in onEvent, which
 * stores the selection and may send a cart-add request. The activity registers with EventBus on
 * create or on a new intent, and unregisters on destroy.
 */
package module.product.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.SESSION;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import module.cart.activity.CartGetActivity;
import module.cart.model.CartAddModel;
import module.cart.model.CartQuantityModel;
import module.product.container.ParabolaAnimation;
import module.product.model.ProductGetModel;
import module.product.view.GoodsDetailView;
import module.protocol.PRODUCT;
import module.protocol.PRODUCT_PROPERTY;
import module.protocol.PRODUCT_SELECT_ATTACHMENT;
import module.protocol.V1CartAddApi;
import module.protocol.V1CartQuantityApi;
import module.protocol.V1ProductGetApi;
import module.tradecore.TradeCore;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;

public class ProductGetActivity extends BaseActivity implements HttpApiResponse {

    /**
     * Stock copied from the loaded product in bindData; it is read only there, to set
     * isOutOfStock.
     */
    private int mProduct_count;

    /**
     * True when the loaded product has zero stock; bindData then greys out the buy button and
     * makes it unclickable.
     */
    private boolean isOutOfStock;

    @BindView(R.id.top_view_back)
    ImageView topViewBack;
    @BindView(R.id.top_view_title)
    TextView topViewTitle;
    @BindView(R.id.top_view_cart_img)
    ImageView topViewCartImg;
    @BindView(R.id.top_view_cart_count)
    TextView topViewCartCount;
    @BindView(R.id.product_get_goodsview)
    GoodsDetailView productGetGoodsview;
    @BindView(R.id.product_get_buy)
    Button productGetBuy;
    private View mView;

    private PRODUCT mProduct;
    private MyProgressDialog mProDialog;
    private ProductGetModel mProductGetModel;
    private CartQuantityModel mCartQuantityModel;
    private CartAddModel mCartAddModel;
    /**
     * Intent extra key under which callers put the product id as an int; init reads it with a
     * default of 0.
     */
    public static String PRODUCT_ID = "product_id";
    /**
     * 0 means no id was supplied: the goods view is not bound, and the buy button does nothing.
     */
    private int mProduct_id = 0;
    //商品加入购物车动画
    private int[] srcLocation = new int[2];//起始坐标
    private int AnimationDuration = 400;//动画时长
    private List<PRODUCT_SELECT_ATTACHMENT> mAttachmentList = new ArrayList<>();//商品已选属性列表
    private int mGoodsCount = 1;//商品数量
    private boolean is_add_cart_from_pro = true;//在商品详情页面选择的商品信息是否要添加到购物车
    private boolean isFirstAddCart = false;//判断是否是第一次添加购物车（购物车数量为1时，数量标签显示有延迟）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = LayoutInflater.from(this).inflate(R.layout.activity_product_get, null);
        setContentView(mView);
        // Binding has to run before init, because init writes to topViewTitle and hands
        // productGetGoodsview its data.
        ButterKnife.bind(this);
        // The isregister check matters because onNewIntent repeats this step, and registering the
        // same subscriber twice would deliver each event twice.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets init's getIntent() read the new product id instead of
        // the one that first launched this activity.
        setIntent(intent);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        // init creates a fresh dialog and fresh models and requests the product for the new id.
        init();
    }

    @OnClick({R.id.top_view_back, R.id.top_view_cart_img, R.id.product_get_buy})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.top_view_back:
                finish();
                break;
            case R.id.top_view_cart_img://进入购物车页面
                // The cart page needs a logged-in session; otherwise TradeCore's login flow is
                // started and the cart is not opened.
                if (SESSION.getInstance().getIsLogin()) {
                    intent = new Intent(ProductGetActivity.this, CartGetActivity.class);
                    startActivity(intent);
                } else {
                    TradeCore.getInstance().userLogin();
                }
                break;
            case R.id.product_get_buy:
                // Buy is ignored until a product id is known. The properties screen receives the
                // current product, the selected attributes and the count so it can pre-fill them;
                // button_type 1 is passed through unchanged.
                if (mProduct_id != 0) {
                    if (!SESSION.getInstance().getIsLogin()) {
                        TradeCore.getInstance().userLogin();
                    } else {
                        intent = new Intent(ProductGetActivity.this, ProductPropertiesActivity.class);
                        intent.putExtra("product", mProduct);
                        intent.putExtra("button_type", 1);
                        // The cast is needed because putExtra has no List overload; the value is
                        // an ArrayList at runtime, or whatever list a later event stored.
                        intent.putExtra("product_property", (Serializable) mAttachmentList);
                        intent.putExtra("product_count", mGoodsCount);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    public void init() {
        mProDialog = new MyProgressDialog(this);
        topViewTitle.setText(getResources().getString(R.string.goods_detail));
        //如果参数为空，默认提供一个0的值
        mProduct_id = getIntent().getIntExtra(PRODUCT_ID, 0);
        if (mProduct_id != 0) {
            productGetGoodsview.bindData(mProduct_id);
        }
        mCartAddModel = new CartAddModel(this);
        mCartQuantityModel = new CartQuantityModel(this);
        mProductGetModel = new ProductGetModel(this);
        // The product request is sent even when the id is 0.
        mProductGetModel.ProductGet(this, mProduct_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the page returns to the front, for example after the cart page, so the
        // badge matches the server count.
        if (SESSION.getInstance().getIsLogin()) {
            mCartQuantityModel.CartQuantity(this);
        } else {
            topViewCartCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * head messagewhat类型分发控制
     *
     * @param message
     */
    public void onEvent(Object message) {
        // The cast assumes every object posted to this subscriber is an android.os.Message.
        Message msg = (Message) message;
        if (msg.what == 10016) {//关闭页面
            finish();
        } else if (msg.what == 10017) {//已选属性及数量，可能需要加入购物车
            Bundle bundle = msg.getData();
            mAttachmentList = (List<PRODUCT_SELECT_ATTACHMENT>) bundle.getSerializable("property");
            // The count defaults to 0 and the add-to-cart flag defaults to true when the bundle
            // lacks those keys.
            mGoodsCount = bundle.getInt("num", 0);
            is_add_cart_from_pro = bundle.getBoolean("add_cart", true);
            productGetGoodsview.setProperties(mAttachmentList, mGoodsCount);
            //判断是否要进行添加购物车操作
            if (is_add_cart_from_pro) {
                // Attribute ids are collected in the order of the product's properties, not the
                // order of the selection. For example, properties 5 then 7, with selections for
                // "7" (attribute 21) and "5" (attribute 13), give [13, 21]. Property ids are
                // compared as text, because propertiesId is a string.
                ArrayList propertyIds = new ArrayList<>();
                for (int i = 0; i < mProduct.properties.size(); i++) {
                    PRODUCT_PROPERTY property = mProduct.properties.get(i);
                    for (int j = 0; j < mAttachmentList.size(); j++) {
                        PRODUCT_SELECT_ATTACHMENT attachment = mAttachmentList.get(j);
                        if (("" + property.id).equals(attachment.propertiesId)) {
                            propertyIds.add(attachment.attribute.id);
                        }
                    }
                }
                // The product id is sent as a string, and the progress dialog is handed to the
                // model so it can show it during the request.
                mCartAddModel.CartAdd(this, "" + mProduct.id,
                        propertyIds, mGoodsCount, mProDialog.mDialog);
            }
        } else if (msg.what == 10019) {//仅更新已选属性及数量
            Bundle bundle = msg.getData();
            mAttachmentList = (List<PRODUCT_SELECT_ATTACHMENT>) bundle.getSerializable("property");
            mGoodsCount = bundle.getInt("num", 0);
            productGetGoodsview.setProperties(mAttachmentList, mGoodsCount);//给出当前商品已选属性及其数量
        } else if (msg.what == 10020) {//添加购物车动画
            //购物车数量控件显示
            topViewCartCount.setVisibility(View.VISIBLE);

            // The cart icon shakes in two steps played one after the other: rotation 0→9→0→-9
            // degrees over 400 ms, then -9→0 over 150 ms, so it comes to rest upright.
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(topViewCartImg, "rotation", 0f, 9f, 0f, -9f);
            animator1.setInterpolator(new AccelerateInterpolator());
            animator1.setDuration(AnimationDuration);
            AnimatorSet animSet3 = new AnimatorSet();
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(topViewCartImg, "rotation", -9f, 0f);
            animator3.setInterpolator(new AccelerateInterpolator());
            animator3.setDuration(150L);
            List<Animator> animators = new ArrayList<>();
            animators.add(animator1);
            animators.add(animator3);
            animSet.playSequentially(animators);
            animSet.start();
        }
    }

    /**
     * 网络请求回调方法
     *
     * @param api
     */
    @Override
    public void OnHttpResponse(HttpApi api) {
        // Replies are told apart by the exact runtime class of the api object, so subclasses of
        // these APIs would match no branch.
        if (api.getClass() == V1CartAddApi.class) {
            ToastUtil.toastShow(this, getResources().getString(R.string.shoping_has_been_added));
            // A count of zero before this add marks the first item. The flag keeps the badge
            // hidden when the count reply arrives, and the badge is shown later by the animation
            // event. The count is then requested again.
            if (!"".equals(mCartQuantityModel.mQuantity)
                    && Integer.valueOf(mCartQuantityModel.mQuantity) == 0) {//判断是否是第一次添加商品到购物车(购物车数量为空)
                isFirstAddCart = true;
                addCartAnimation();
            }
            mCartQuantityModel.CartQuantity(this);
        } else if (api.getClass() == V1CartQuantityApi.class) {
            // The badge caps at "99+": for example 150 shows "99+", 42 shows "42", and 0 hides the
            // badge.
            Integer quantity = Integer.valueOf(mCartQuantityModel.mQuantity);
            if (quantity > 0) {
                if (quantity > 99) {
                    topViewCartCount.setText("99+");
                } else {
                    topViewCartCount.setText("" + quantity);
                }
                if (!isFirstAddCart) {//如果是第一次添加购物车则不显示，执行动画后再显示
                    topViewCartCount.setVisibility(View.VISIBLE);
                }
            } else {
                topViewCartCount.setVisibility(View.INVISIBLE);
            }
        } else if (api.getClass() == V1ProductGetApi.class) {
            // The model keeps the parsed product; it is copied here before bindData reads it.
            mProduct = mProductGetModel.mProduct;
            bindData();
        }
    }

    private void bindData() {
        // A missing product disables buying in the same way zero stock does.
        if (mProduct != null) {
            mProduct_count = mProduct.good_stock;
            if (mProduct_count == 0) {
                isOutOfStock = true;
            } else {
                isOutOfStock = false;
            }
            if (isOutOfStock) { //无库存时禁用购买按钮
                productGetBuy.setBackgroundColor(getResources().getColor(R.color.text_color_999999));
                productGetBuy.setClickable(false);
            }
        } else {
            productGetBuy.setBackgroundColor(getResources().getColor(R.color.text_color_999999));
            productGetBuy.setClickable(false);
        }

    }

    /*
    *@DESCRIPTION:添加购物车加入动画
    */
    private void addCartAnimation() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The start point is measured only once. Its y is the buy button's window position, and
        // its x is replaced by half the screen width, so on a 1080 px wide screen the ball starts
        // at x 540.
        if (srcLocation[0] == 0 && srcLocation[1] == 0) {
            productGetBuy.getLocationInWindow(srcLocation);
            srcLocation[0] = getResources().getDisplayMetrics().widthPixels / 2;
            srcLocation[1] = srcLocation[1];
        }
        //小球view
        TextView mTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.add_cart_animation_view, null);
        // A new ball view is inflated for each add. It shows the quantity just added and flies to
        // the cart badge's window position.
        mTextView.setText("" + mGoodsCount);
        int cartCountLoc[] = new int[2];
        topViewCartCount.getLocationInWindow(cartCountLoc);
        final int[] dstLocation = new int[2];
        dstLocation[0] = cartCountLoc[0];
        dstLocation[1] = cartCountLoc[1];
        ParabolaAnimation mAnim = new ParabolaAnimation();
        // ParabolaAnimation receives the ball view, this activity, and both points in window
        // coordinates.
        mAnim.parabola(mTextView, this, srcLocation, dstLocation);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect outRect = new Rect();
        // Recomputed on every focus change: the pager gets the content area's height minus 165 dp.
        // For example, a 1800 px content area at density 3 gives about 1800 − 495 = 1305 px.
        getWindow().findViewById(android.R.id.content).getDrawingRect(outRect);
        productGetGoodsview.setPagerHeight(outRect.height() - Utils.dip2px(this, 165.0F));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate and onNewIntent, so events stop reaching the
        // finished activity.
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
