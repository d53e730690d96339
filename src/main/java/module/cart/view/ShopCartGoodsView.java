/*
 * Displays one cart entry and lets the user change its amount from the row. bindData fills the row
 * from a CART_GOODS and records its group and stock limit. The plus and minus buttons read the
 * shown amount, store the new value in mCount and send an update request. Dropping to zero instead
 * asks for confirmation and then deletes the entry. OnHttpResponse receives the update, delete and
 * cart-get replies. It updates CartDataCenter, posts Message objects on the EventBus, and after an
 * update re-fetches the cart to refresh the shown amount.
 */
package module.cart.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bootstrap.appContainer.ImageLoaderUtils;
import bootstrap.appContainer.ImageUtils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import module.cart.container.CartDataCenter;
import module.cart.model.CartDeleteModel;
import module.cart.model.CartGetModel;
import module.cart.model.CartUpdateModel;
import module.protocol.CART_GOODS;
import module.protocol.CART_GOODS_GROUP;
import module.protocol.V1CartDeleteApi;
import module.protocol.V1CartGetApi;
import module.protocol.V1CartUpdateApi;
import module.tradecore.TradeCore;
import module.tradecore.utils.ClickUtil;

import uikit.component.MyDialog;
import uikit.component.MyProgressDialog;

public class ShopCartGoodsView extends LinearLayout implements HttpApiResponse, View.OnClickListener {

    private Context mContext;
    private LinearLayout mGoodsView;
    private SimpleDraweeView mImage;
    private TextView mProperty;
    private TextView mName;
    private TextView mPrice;
    private ImageView mSubtract;
    private TextView mNum;
    private ImageView mAdd;
    private View mLine;

    private CartDeleteModel mCartDeleteModel;
    private CartUpdateModel mCartUpdateModel;
    private CartGetModel mCartGetModel;
    /**
     * The amount requested by the last plus or minus click; the update reply handler reads it, so
     * it is set before the request is sent.
     */
    private int mCount;
    /**
     * The stock limit from attr_stock, set in bindData; the plus button never requests more than
     * this.
     */
    private int mTotalCount;
    private CART_GOODS mGoods;
    private boolean isFirst = true;
    private CART_GOODS_GROUP mCart;

    public ShopCartGoodsView(Context context) {
        super(context);
        this.mContext = context;
    }

    public ShopCartGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ShopCartGoodsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor the child views and models are not set up, so the row stays static
        // there.
        if (isInEditMode()) {
            return;
        }
        init();
    }

    private void init() {
        mCartDeleteModel = new CartDeleteModel(mContext);
        mCartUpdateModel = new CartUpdateModel(mContext);
        mCartGetModel = new CartGetModel(mContext);
        mGoodsView = ((LinearLayout) findViewById(R.id.shop_cart_goods_view));
        mImage = (SimpleDraweeView) findViewById(R.id.shop_cart_goods_item_image);
        mName = ((TextView) findViewById(R.id.shop_cart_goods_item_name));
        mProperty = ((TextView) findViewById(R.id.shop_cart_goods_item_property));
        mPrice = ((TextView) findViewById(R.id.shop_cart_goods_item_price));
        mSubtract = ((ImageView) findViewById(R.id.shop_cart_goods_item_subtract));
        mNum = ((TextView) findViewById(R.id.shop_cart_goods_item_num));
        mAdd = ((ImageView) findViewById(R.id.shop_cart_goods_item_add));
        mLine = findViewById(R.id.shop_cart_goods_item_line);

        mNum.setOnClickListener(this);
        mSubtract.setOnClickListener(this);
        mAdd.setOnClickListener(this);

        // The whole row opens the goods detail by product id; it reads mGoods, so bindData must
        // have run before the row is clicked.
        mGoodsView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TradeCore.getInstance().toGoodsDetail(mContext, mGoods.product.id);
            }
        });

    }

    /**
     * Relies on the views found in init, so it must be called after inflation; isLast hides the
     * divider under the final row.
     */
    public void bindData(CART_GOODS goods, CART_GOODS_GROUP cart, boolean isLast) {
        mGoods = goods;
        mCart = cart;
        // The image is set only when there is a product and its first photo is non-null; otherwise
        // the previous image stays.
        if (mGoods.product != null && mGoods.product.photos.size() > 0 && mGoods.product.photos.get(0) != null) {
            ImageLoaderUtils.getInstance().setImage(mImage, ImageUtils.getPhoto(mGoods.product.photos.get(0)));
        }
        if (mGoods.property.length() > 0) {
            mProperty.setVisibility(View.VISIBLE);
            // Colons become single spaces, and each CR, LF or comma becomes two spaces, e.g.
            // "color:red,size:L" turns into "color red  size L".
            String remove = mGoods.property.replace(":", " ");
            Pattern p = Pattern.compile("\r|\n|,");
            Matcher m = p.matcher(remove);
            remove = m.replaceAll("  ");
            mProperty.setText(remove);
        } else {
            // INVISIBLE rather than GONE keeps the property line's space, so rows keep the same
            // layout.
            mProperty.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(mGoods.price)) {
            mPrice.setText(mContext.getResources().getString(R.string.RMB_one) + Utils.formatBalance(mGoods.price));
        } else {
            mPrice.setText("");
        }

        // This text is the source the click handlers parse, so it must always hold a plain
        // integer.
        mNum.setText("" + mGoods.amount);
        mName.setText(mGoods.product.name);

        mTotalCount = mGoods.attr_stock;
        if (isLast) {
            mLine.setVisibility(GONE);
        } else {
            mLine.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_cart_goods_item_subtract:
                // Repeated rapid taps are ignored, so only one request starts per quick burst.
                if (ClickUtil.isFastClick()) {
                    return;
                } else {
                    // With "3" shown, an update for 2 is sent; with "1" shown the count reaches 0
                    // and the delete dialog opens instead.
                    mCount = Integer.valueOf(mNum.getText().toString());
                    mCount--;
                    if (mCount > 0) {
                        mCartUpdateModel.CartUpdate(this, mGoods.id, mCount, MyProgressDialog.getProgressDialog(mContext));
                    } else {
                        if (mContext != null) {
                            final MyDialog mDialog = new MyDialog(mContext, getResources().getString(R.string.delete_product), getResources()
                                    .getString(R.string.delete_product_message));
                            mDialog.negative.setText(getResources().getString(R.string.delete_product_dialog_sure));
                            mDialog.negative.setTextColor(getResources().getColor(R.color.text_color_999999));
                            mDialog.positive.setText(getResources().getString(R.string.delete_product_dialog_cancle));
                            mDialog.positive.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                }
                            });
                            // The negative button carries the confirm label and performs the
                            // delete; the positive button only closes the dialog.
                            mDialog.negative.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                    mCartDeleteModel.CartDelete(ShopCartGoodsView.this, mGoods.id,
                                            MyProgressDialog.getProgressDialog(mContext));
                                }
                            });
                            mDialog.show();
                        }
                    }
                }
                break;
            case R.id.shop_cart_goods_item_add:
                if (ClickUtil.isFastClick()) {
                    return;
                } else {
                    mCount = Integer.valueOf(mNum.getText().toString());
                    // With a stock of 5, a shown 4 sends an update for 5, while a shown 5 only
                    // shows the stock toast and sends nothing.
                    if (mCount < mTotalCount) {
                        mCount++;
                        mCartUpdateModel.CartUpdate(this, mGoods.id, mCount, MyProgressDialog.getProgressDialog(mContext));
                    } else {
                        ToastUtil.toastShow(mContext, getResources().getString(R.string.stock_error));
                    }

                }
                break;
            case R.id.shop_cart_goods_item_num:
                break;
            default:
                break;
        }
    }

    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // Dispatch uses exact class equality, so only these three api classes are handled, and any
        // other reply is ignored.
        if (httpApi.getClass() == V1CartUpdateApi.class) {
            // The update branch records the new amount, re-fetches the cart (whose reply returns
            // through the V1CartGetApi branch), and posts message 10013 with the goods and new
            // count, then 10012 with no payload.
            CartDataCenter.getInstance().modifyGoods(mGoods, mCount);
            mCartGetModel.CartGet(this, null);
            Message msg = new Message();
            msg.what = 10013;
            msg.obj = mGoods;
            msg.arg1 = mCount;
            EventBus.getDefault().post(msg);
            Message msg2 = new Message();
            msg2.what = 10012;
            EventBus.getDefault().post(msg2);

        } else if (httpApi.getClass() == V1CartDeleteApi.class) {
            // The delete branch posts 10014 with the removed goods before unChoiceGoods runs, and
            // then posts 10012.
            Message msg = new Message();
            msg.what = 10014;
            msg.obj = mGoods;
            EventBus.getDefault().post(msg);
            CartDataCenter.getInstance().unChoiceGoods(mGoods, mCart);
            Message msg2 = new Message();
            msg2.what = 10012;
            EventBus.getDefault().post(msg2);
        } else if (httpApi.getClass() == V1CartGetApi.class) {
            // Only the first group's goods are marked as chosen, and they are marked against this
            // row's own group, mCart.
            ArrayList<CART_GOODS> goods = mCartGetModel.goods_groups.get(0).goods;
            for (int i = 0; i < goods.size(); i++) {
                CartDataCenter.getInstance().choiceGoods(goods.get(i), mCart);
            }
            // Every group is scanned, and any entry whose id matches this row's goods sets the
            // displayed amount to the server's value.
            for (CART_GOODS_GROUP group : mCartGetModel.goods_groups) {
                for (CART_GOODS good : group.goods) {
                    if (good.id.equals(mGoods.id)) {
                        mNum.setText("" + good.amount);
                    }
                }
            }
        }
    }

    /**
     * Clears the view's focus and hides the soft keyboard through the view's window token.
     */
    public void closeKeyBoard(View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
