/*
 * Builds one child view per product property and seeds the shared PropertiesDataCenter singleton
 * with the earlier choice. refresh recomputes price, stock and count whenever a child posts 10018.
 * Price and stock come from the stock row that holds every chosen single-choice attribute. With no
 * matching row the product's own price applies; with no stock rows at all, its good_stock applies.
 * Confirming and closing the sheet both go through done, which posts the choice and count on
 * EventBus and finishes.
 */
package module.product.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bootstrap.appContainer.ImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import module.product.container.PropertiesDataCenter;
import module.product.view.ProductPropertiesChildView;
import module.protocol.PRODUCT;
import module.protocol.PRODUCT_PROPERTY;
import module.protocol.PRODUCT_SELECT_ATTACHMENT;
import module.protocol.PRODUCT_SELECT_PROPERTIES;
import module.protocol.PRODUCT_STOCK;

import uikit.component.BaseActivity;

/**
 * Sheet for choosing a product's properties and quantity. Extras: "product", "button_type" (1, the
 * only one used: the button adds to the cart), "product_property" (the current choice) and
 * "product_count". The choice goes back to ProductGetActivity as 10017 (add to cart) or, when the
 * sheet is closed, 10019 (update the shown choice only).
 */
public class ProductPropertiesActivity extends BaseActivity implements View.OnClickListener {

    private PRODUCT mProduct;
    /**
     * Quantity, kept at 1 or more.
     */
    private int mCount;
    private LinearLayout mContainer;
    private TextView mPrice;
    private TextView mStock;
    private TextView mNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProduct = (PRODUCT) getIntent().getSerializableExtra("product");
        if (mProduct == null) { // the product page had not loaded it yet
            finish();
            return;
        }
        setContentView(R.layout.activity_product_properties);
        mContainer = (LinearLayout) findViewById(R.id.product_properties_container);
        mPrice = (TextView) findViewById(R.id.product_properties_price);
        mStock = (TextView) findViewById(R.id.product_properties_stock);
        mNum = (TextView) findViewById(R.id.product_properties_num);
        // The empty area and the close button have no case of their own in onClick and fall to its
        // default branch.
        int[] clickable = {R.id.product_properties_empty, R.id.product_properties_close, R.id.product_properties_minus,
                R.id.product_properties_plus, R.id.product_properties_confirm};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        if (!mProduct.photos.isEmpty()) {
            ((SimpleDraweeView) findViewById(R.id.product_properties_img)).setImageURI(ImageUtils.getPhoto(mProduct.photos.get(0)));
        }
        // At least 1, even when the extra is 0 or negative.
        mCount = Math.max(1, getIntent().getIntExtra("product_count", 1));
        // The choice is restored before the rows are bound, so they show it.
        restoreChoice((List<PRODUCT_SELECT_ATTACHMENT>) getIntent().getSerializableExtra("product_property"));
        // Row i is bound to property i in refresh, so rows are added in property order. The
        // inflated root must be a ProductPropertiesChildView.
        for (int i = 0; i < mProduct.properties.size(); i++) {
            mContainer.addView(LayoutInflater.from(this).inflate(R.layout.activity_product_properties_item, mContainer, false));
        }
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        refresh();
    }

    /**
     * Puts the choice made earlier on the product page back into PropertiesDataCenter.
     */
    private void restoreChoice(List<PRODUCT_SELECT_ATTACHMENT> attachments) {
        PropertiesDataCenter center = PropertiesDataCenter.getInstance();
        // Clearing first keeps a previous product's choice out of the singleton.
        center.clear();
        if (attachments == null) {
            return;
        }
        for (PRODUCT_SELECT_ATTACHMENT attachment : attachments) {
            // The key concatenates two strings, e.g. property "3" and attribute "12" give "312".
            center.putSelectionMap(attachment.propertiesId + attachment.attribute.id, true);
            center.addAttachmentList(attachment);
            for (PRODUCT_PROPERTY property : mProduct.properties) {
                // Only single-choice properties go into ids, which a stock row must match.
                // Multi-choice attributes stay in the selection map and the attachment list.
                if (!property.is_multiselect && attachment.propertiesId.equals("" + property.id)) {
                    PRODUCT_SELECT_PROPERTIES ids = new PRODUCT_SELECT_PROPERTIES();
                    ids.propertiesId = attachment.propertiesId;
                    ids.attrsId = attachment.attribute.id;
                    center.addIds(ids);
                }
            }
        }
    }

    private void refresh() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((ProductPropertiesChildView) mContainer.getChildAt(i)).bindData(mProduct.properties.get(i), mProduct.stock, mProduct);
        }
        PRODUCT_STOCK row = matchedStock();
        String price = row == null ? mProduct.price
                : !TextUtils.isEmpty(row.promote_price) && Double.valueOf(row.promote_price) > 0 ? row.promote_price : row.price;
        mPrice.setText(getString(R.string.RMB_one) + price);
        int stock = available();
        // Blank while the choice is incomplete, when available returns -1.
        mStock.setText(stock < 0 ? "" : getString(R.string.screens_stock, stock));
        mNum.setText(String.valueOf(mCount));
    }

    /**
     * The stock row holding every chosen single-choice attribute, or null while a single-choice
     * property has no choice.
     */
    private PRODUCT_STOCK matchedStock() {
        PropertiesDataCenter center = PropertiesDataCenter.getInstance();
        for (PRODUCT_PROPERTY property : mProduct.properties) {
            // Any single-choice property still unchosen means no row can match yet.
            if (!property.is_multiselect && center.getProId(property) == null) {
                return null;
            }
        }
        for (PRODUCT_STOCK row : mProduct.stock) {
            // Attribute ids are split on non-word characters, e.g. "12|15" gives [12, 15].
            List<String> attrs = Arrays.asList(String.valueOf(row.goods_attr).trim().split("\\W+"));
            boolean all = true;
            // With no single-choice properties ids is empty, so the first row matches.
            for (PRODUCT_SELECT_PROPERTIES ids : center.getIds()) {
                all &= attrs.contains(ids.attrsId);
            }
            if (all) {
                return row;
            }
        }
        return null;
    }

    /**
     * Stock of the chosen combination (the product's own when it has no stock rows), -1 while the
     * choice is incomplete.
     */
    private int available() {
        // Without stock rows the product's own stock is used and is never -1.
        if (mProduct.stock.isEmpty()) {
            return mProduct.good_stock;
        }
        PRODUCT_STOCK row = matchedStock();
        return row == null ? -1 : row.stock_number;
    }

    /**
     * ProductPropertiesChildView posts 10018 after every tap on an attribute.
     */
    public void onEvent(Object event) {
        // The cast assumes every event delivered here is a Message.
        if (((Message) event).what == 10018) {
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Read before the switch, so plus and confirm both check the current choice.
        int stock = available();
        switch (v.getId()) {
            case R.id.product_properties_minus:
                mCount = Math.max(1, mCount - 1);
                mNum.setText(String.valueOf(mCount));
                break;
            case R.id.product_properties_plus:
                // The cap applies only when stock is known. Example: stock 3 and count 3 shows the
                // stock toast.
                if (stock >= 0 && mCount >= stock) {
                    ToastUtil.toastShow(this, getString(R.string.stock_error));
                } else {
                    mNum.setText(String.valueOf(++mCount));
                }
                break;
            case R.id.product_properties_confirm:
                // An incomplete choice is reported before an over-stock count.
                if (stock < 0) {
                    ToastUtil.toastShow(this, getString(R.string.screens_choose_properties));
                } else if (mCount > stock) {
                    ToastUtil.toastShow(this, getString(R.string.stock_error));
                } else {
                    done(10017);
                }
                break;
            default:
                // The close button and the empty area send 10019, so the product page keeps the
                // choice without adding to the cart.
                done(10019);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        done(10019);
    }

    private void done(int what) {
        Bundle bundle = new Bundle();
        // A copy goes into the bundle, so it does not share the singleton's list that
        // restoreChoice clears next time.
        bundle.putSerializable("property", new ArrayList<>(PropertiesDataCenter.getInstance().getAttachmentList()));
        bundle.putInt("num", mCount);
        // True only when confirming.
        bundle.putBoolean("add_cart", what == 10017);
        Message message = new Message();
        message.what = what;
        message.setData(bundle);
        EventBus.getDefault().post(message);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard also covers the early finish in onCreate, where the activity never registered.
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
