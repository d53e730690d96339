/*
 * Drives the order confirmation screen: it loads the chosen goods, the user's addresses, prices,
 * coupons and invoice options, then submits a cart checkout and starts payment. onCreate fires the
 * first requests: cart or product details, depending on the entry type, plus the address list.
 * When the goods response arrives, getInitData builds the line items and requests the order price,
 * the available coupons and the invoice status. OnHttpResponse fills the screen from each response
 * and sometimes chains the next request. onActivityResult and onEvent take the user's picks for
 * shipping, address, coupon and invoice, and re-request the order price so the totals stay in
 * step.
 */
package module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXPayUtils;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import module.cart.container.CartDataCenter;
import module.cart.model.CartCheckoutModel;
import module.cart.model.CartGetModel;
import module.order.adapter.OrderConfirmGoodsAdapter;
import module.order.adapter.PromosAdapter;
import module.order.model.ConsigneeListModel;
import module.order.model.CouponAvailableModel;
import module.order.model.InvoiceContentListModel;
import module.order.model.InvoiceStatusGetModel;
import module.order.model.OrderPriceModel;
import module.product.model.ProductGetModel;
import module.protocol.CART_GOODS;
import module.protocol.CART_GOODS_GROUP;
import module.protocol.CONSIGNEE;
import module.protocol.COUPON;
import module.protocol.INVOICE_CONTENT;
import module.protocol.INVOICE_TYPE;
import module.protocol.ORDER_PRODUCT;
import module.protocol.ORDER_PROMO;
import module.protocol.PRODUCT_ATTRIBUTE;
import module.protocol.PRODUCT_STOCK;
import module.protocol.SHIPPING_PRODUCT;
import module.protocol.SHIPPING_VENDOR;
import module.protocol.V1CartCheckoutApi;
import module.protocol.V1CartGetApi;
import module.protocol.V1ConsigneeListApi;
import module.protocol.V1CouponAvailableApi;
import module.protocol.V1InvoiceContentListApi;
import module.protocol.V1InvoiceStatusGetApi;
import module.protocol.V1OrderPriceApi;
import module.protocol.V1ProductGetApi;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;
import uikit.component.NoScrollListView;

public class OrderConfirmActivty extends BaseActivity implements View.OnClickListener, HttpApiResponse {
	/**
	 * Intent extra key for the serializable list of CART_GOODS to confirm; with TYPE_FROM_GOODS
	 * the code reads only its first entry.
	 */
	public static final String CART = "cart";
	/**
	 * Intent extra key for a list of PRODUCT_ATTRIBUTE whose ids become the property ids sent with
	 * each ordered product.
	 */
	public static final String ATTACHMENT = "attachment";
	private ImageView mBack;
	private TextView mTitle;
	private ScrollView mScrollView;
	private LinearLayout mAddressView;
	private TextView mName;
	private TextView mMobile;
	private TextView mAddress;
	private LinearLayout mNoAddressView;
	private ListView mListView;
	private LinearLayout mShippingView;
	private TextView mShipping_title;
	private TextView mShippingType;
	private LinearLayout mInvoiceView;
	private TextView mInvoiceTitle;
	private TextView mInvoiceType;
	private LinearLayout mCouponView;
	private TextView mCouponTitle;
	private TextView mCouponType;
	private TextView mOrderTotal_title;
	private TextView mOrderTotalRmb;
	private TextView mOrderTotal;
	private TextView mGoodsTotal_title;
	private TextView mGoodsTotal;
	private TextView mGoodsTotalRmb;
	private TextView mShippingFee_title;
	private TextView mShippingFee;
	private TextView mShippingFeeRmb;
	private TextView mGoodsDiscount_title;
	private TextView mGoodsDiscount;
	private TextView mGoodsDiscountRmb;
	private View mGoodsDiscountLayout;
	private TextView mTotal_title;
	private TextView mTotal;
	private TextView mTotalRmb;
	private TextView mDiscount;
	private TextView mDiscountRmb;
	private LinearLayout mDiscountCouponLayout;
	private TextView mSubmit;
	private OrderConfirmGoodsAdapter mGoodsAdapter;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult; the five
	 * values are distinct, so each result reaches exactly one branch.
	 */
	private static final int SHIPPING_REQUEST = 0;
	private static final int ADDRESS_REQUEST = 1;
	private static final int COUPON_REQUEST = 4;
	private static final int CASHGIFT_REQUEST = 2;
	private static final int INVOICE_REQUEST = 3;
	private PromosAdapter mPromosAdapter;
	/**
	 * Goods subtotal: first summed locally in getInitData, then replaced by the server's
	 * product_price after each order price response; it is the amount sent to coupon queries and
	 * to the coupon screen.
	 */
	private double mProduct_Total_Price;
	private ConsigneeListModel mConsigneeListModel;
	private OrderPriceModel mOrderPriceModel;
	private CouponAvailableModel mCouponAvailableModel;
	private ImageView mNoAddress_image;
	private TextView mNoAddress_text;
	/**
	 * Set only by the invoice screen result; it decides whether the invoice fields or nulls are
	 * passed to checkout.
	 */
	private boolean mNeedInvoice = false;

	private SHIPPING_VENDOR mShipping;
	/**
	 * Becomes true once an address is known; the shipping row opens the shipping picker only while
	 * this is true and mConsignee is set.
	 */
	private boolean mHasShipping = false;
	private ImageView mInvoiceReturnIcon;
	private ImageView mAddressReturnIcon;
	private ImageView mCouponReturnIcon;
	private ImageView mShippingReturnIcon;

	private LinearLayout mMessageView;
	private TextView mMessageTitle;
	private EditText mMessageContent;

	private View mScoreView;
	private TextView mScoreTotal;
	private EditText mScoretNum;
	private int mScore;        //当前用户孜点
	private int mProductScore = 0;     //购买商品最高孜点
	private InvoiceStatusGetModel mInvoiceStatusGetModel;
	private InvoiceContentListModel mInvoiceContentListModel;
	private String mScoreRule;

	/**
	 * Filled in parallel by getInitData, one entry per goods item; the shipping picker receives
	 * the first list and price and checkout requests receive the second.
	 */
	private ArrayList<SHIPPING_PRODUCT> mShippingProducts = new ArrayList<SHIPPING_PRODUCT>();
	private ArrayList<ORDER_PRODUCT> mOrderProducts = new ArrayList<ORDER_PRODUCT>();
	private INVOICE_TYPE mInvoiceTypeS = null;
	private String mInvoiceHeader;
	private INVOICE_CONTENT mInvoiceContent;
	private COUPON mCoupon;

	private ImageView mConfirmAddressReturnIcon;
	private CONSIGNEE mConsignee;
	private NoScrollListView mPromosListView;

	private CartCheckoutModel mCheckModel;
	private List<CART_GOODS> mGoodsList = new ArrayList<CART_GOODS>();
	private ArrayList<String> mPropertyIds = new ArrayList<String>();
	/**
	 * Cart row ids of the goods being bought, collected only for TYPE_FROM_CART and sent with
	 * checkout.
	 */
	private ArrayList<String> mCheckoutCartIds = new ArrayList<String>();
	private List<PRODUCT_ATTRIBUTE> mAttachmentList = new ArrayList<PRODUCT_ATTRIBUTE>();
	private String mInvoiceHeaderTitle;
	private String mInvoiceNumber;
	private MyProgressDialog mProDialog;
	private CartGetModel mCartGetModel;
	private ProductGetModel mProductGetModel;

	/**
	 * Intent extra key for the entry type; a missing value falls back to TYPE_FROM_CART.
	 */
	public static final String TYPE = "type";
	public static final int TYPE_FROM_CART = 1;
	public static final int TYPE_FROM_GOODS = 2;
	private int mType;

	/**
	 * Binds every view, reads the intent extras and sends the first requests; all later screen
	 * updates come from OnHttpResponse once the answers arrive.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);

		// Registered here and unregistered in onDestroy, so onEvent receives bus messages only
		// while this screen exists.
		if (!EventBus.getDefault().isregister(this)) {
			EventBus.getDefault().register(this);
		}

		mBack = (ImageView) this.findViewById(R.id.user_top_view_back);
		mTitle = (TextView) this.findViewById(R.id.user_top_view_title);
		mScrollView = (ScrollView) this.findViewById(R.id.order_confirm_scroll);
		mAddressView = (LinearLayout) this.findViewById(R.id.order_confirm_address_view);
		mName = (TextView) this.findViewById(R.id.order_confirm_name);
		mMobile = (TextView) this.findViewById(R.id.order_confirm_mobile);
		mAddress = (TextView) this.findViewById(R.id.order_confirm_address);
		mNoAddressView = (LinearLayout) this.findViewById(R.id.order_confirm_no_address);
		mNoAddress_image = (ImageView) this.findViewById(R.id.addres_icon);
		mNoAddress_text = (TextView) this.findViewById(R.id.address_text);
		mListView = (ListView) this.findViewById(R.id.order_confirm_goods_list);
		mShippingView = (LinearLayout) this.findViewById(R.id.order_confirm_shipping_view);
		mShipping_title = (TextView) this.findViewById(R.id.order_confirm_shipping_type_title);
		mShippingType = (TextView) this.findViewById(R.id.order_confirm_shipping_type);
		mInvoiceView = (LinearLayout) this.findViewById(R.id.order_confirm_invoice_view);
		mInvoiceTitle = (TextView) this.findViewById(R.id.order_confirm_invoice_type_title);
		mInvoiceType = (TextView) this.findViewById(R.id.order_confirm_invoice_type);
		mCouponView = (LinearLayout) this.findViewById(R.id.order_confirm_coupon_view);
		mCouponTitle = (TextView) this.findViewById(R.id.order_confirm_coupon_title);
		mCouponType = (TextView) this.findViewById(R.id.order_confirm_coupon_type);
		mOrderTotalRmb = (TextView) this.findViewById(R.id.order_confirm_order_total_rmb);
		mOrderTotal_title = (TextView) this.findViewById(R.id.order_confirm_order_total_title);
		mOrderTotal = (TextView) this.findViewById(R.id.order_confirm_order_total);
		mGoodsTotal_title = (TextView) this.findViewById(R.id.order_confirm_goods_total_title);
		mGoodsTotal = (TextView) this.findViewById(R.id.order_confirm_goods_total);
		mGoodsTotalRmb = (TextView) this.findViewById(R.id.order_confirm_goods_total_rmb);
		mShippingFee_title = (TextView) this
				.findViewById(R.id.order_confirm_shipping_fee_title);
		mShippingFee = (TextView) this.findViewById(R.id.order_confirm_shipping_fee);
		mShippingFeeRmb = (TextView) this.findViewById(R.id.order_confirm_shipping_fee_rmb);
		mPromosListView = (NoScrollListView) this.findViewById(R.id.promos_listview);
		mGoodsDiscount_title = (TextView) this.findViewById(R.id.order_confirm_goods_discount_title);
		mGoodsDiscount = (TextView) this.findViewById(R.id.order_confirm_goods_discount);
		mGoodsDiscountRmb = (TextView) this.findViewById(R.id.order_confirm_goods_discount_rmb);
		mGoodsDiscountLayout = this.findViewById(R.id.order_confirm_goods_discount_layout);
		mTotal_title = (TextView) this.findViewById(R.id.order_confirm_total_title);
		mTotal = (TextView) this.findViewById(R.id.order_confirm_total);
		mTotalRmb = (TextView) this.findViewById(R.id.order_confirm_total_rmb);
		mDiscountCouponLayout = (LinearLayout) this.findViewById(R.id.order_confirm_discount_coupon_layout);
		mDiscount = (TextView) this.findViewById(R.id.order_confirm_discount);
		mDiscountRmb = (TextView) this.findViewById(R.id.order_confirm_discount_rmb);
		mSubmit = (TextView) this.findViewById(R.id.order_confirm_submit);
		mScoretNum = (EditText) this.findViewById(R.id.order_confirm_point_num);
		mMessageView = (LinearLayout) this.findViewById(R.id.order_confirm_message_view);
		mMessageContent = (EditText) this.findViewById(R.id.order_confirm_message_content);
		mScoreTotal = (TextView) this.findViewById(R.id.order_confirm_point_total);
		mScoreView = this.findViewById(R.id.order_confirm_point_view);
		mMessageTitle = (TextView) this.findViewById(R.id.order_confirm_message_title);
		mAddressReturnIcon = (ImageView) this.findViewById(R.id.address_return_icon);
		mShippingReturnIcon = (ImageView) this.findViewById(R.id.order_confirm_shipping_return_icon);
		mCouponReturnIcon = (ImageView) this.findViewById(R.id.order_confirm_coupon_return_icon);
		mInvoiceReturnIcon = (ImageView) this.findViewById(R.id.order_confirm_invoice_return_icon);
		mConfirmAddressReturnIcon = (ImageView) this.findViewById(R.id.order_confirm_address_return_icon);
		mTitle.setText(this.getResources().getString(R.string.sure_order));
		mType = getIntent().getIntExtra(TYPE, TYPE_FROM_CART);
		if (this.getIntent().hasExtra(CART)) {
			mGoodsList = (List<CART_GOODS>) this.getIntent().getSerializableExtra(CART);
		}
		// Chooses the goods source: the whole cart is fetched and later filtered to the passed
		// goods, or a single product is fetched by the id of the first passed item.
		if (mType == TYPE_FROM_CART) {
			//从购物车进入
			mCartGetModel = new CartGetModel(this);
			mCartGetModel.CartGet(this, null);
		} else {
			//从商品详情进入
			mProductGetModel = new ProductGetModel(this);
			// This branch needs at least one entry in mGoodsList; with no CART extra the list is
			// empty and get(0) throws.
			mProductGetModel.ProductGet(this, mGoodsList.get(0).product.id);
		}
		// Each attachment contributes one id string; getInitData later splits these on commas.
		if (this.getIntent().hasExtra(ATTACHMENT)) {
			mPropertyIds.clear();
			mAttachmentList = (List<PRODUCT_ATTRIBUTE>) this.getIntent().getSerializableExtra(
					ATTACHMENT);
			for (PRODUCT_ATTRIBUTE attachment : mAttachmentList) {
				mPropertyIds.add(attachment.id);
			}
		}
		mBack.setOnClickListener(this);
		mAddressView.setOnClickListener(this);
		mNoAddressView.setOnClickListener(this);
		mShippingView.setOnClickListener(this);
		mCouponView.setOnClickListener(this);
		mInvoiceView.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
		mProDialog = new MyProgressDialog(this);
		// Message and score rows start hidden, and so do the discount rows; the order price
		// response shows the discount rows only when their amounts are non-zero.
		mMessageView.setVisibility(View.GONE);
		mInvoiceView.setVisibility(View.VISIBLE);
		mCouponView.setVisibility(View.VISIBLE);
		mScoreView.setVisibility(View.GONE);
		mGoodsDiscountLayout.setVisibility(View.GONE);
		mDiscountCouponLayout.setVisibility(View.GONE);
		mOrderPriceModel = new OrderPriceModel(this);
		mConsigneeListModel = new ConsigneeListModel(this);
		// The address list is requested in parallel with the goods request, so mConsignee may
		// still be null when getInitData asks for the first order price.
		mConsigneeListModel.getConsigneeLists(this, mProDialog.mDialog, false);
		mCheckModel = new CartCheckoutModel(this);
		mInvoiceStatusGetModel = new InvoiceStatusGetModel(this);
		mCouponAvailableModel = new CouponAvailableModel(this);
		mInvoiceContentListModel = new InvoiceContentListModel(this);
		// getInitData appends to these lists without clearing them, so this clear is the only
		// reset.
		mShippingProducts.clear();
		mOrderProducts.clear();
		// mProduct_Total_Price is still 0 here, so all three totals show the formatted zero until
		// the price response replaces them.
		mGoodsTotal.setText(Utils.formatBalance("" + mProduct_Total_Price));
		mOrderTotal.setText(Utils.formatBalance("" + mProduct_Total_Price));
		mTotal.setText(Utils.formatBalance("" + mProduct_Total_Price));
		mShippingFeeRmb.setVisibility(View.GONE);
		mShippingFee.setText(this.getResources().getString(R.string.no_shipping_free));
		mListView.setFocusable(false);
		mScrollView.smoothScrollTo(0, 0);

		// Caps the typed score at the smaller of the user's score and the product's maximum score.
		mScoretNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!s.toString().equals("")) {
					int selectionStart = mScoretNum.getSelectionStart();
					// The listener is removed before setText so that rewriting the text does not
					// call onTextChanged again, and it is added back at the end.
					mScoretNum.removeTextChangedListener(this);
					String temp = s.toString();
					int num = Integer.valueOf(temp);

					// Example: with mScore 50 and mProductScore 30 the else branch runs, so typing
					// 40 becomes 30; with mProductScore 80 and mScore 50, typing 60 becomes 50.
					if (mProductScore > mScore) {
						if (num > mScore) {
							num = mScore;
						}
					} else {
						if (num > mProductScore) {
							num = mProductScore;
						}
					}

					mScoretNum.setText("" + num);
					// When clamping shortens the text, the old cursor can lie past its end.
					// Example: typing 305 with the cursor at 3 clamps to 30, and the cursor moves
					// to the end at 2.
					if (selectionStart > mScoretNum.getText().toString().length()) {
						mScoretNum.setSelection(mScoretNum.getText().toString().length());
					} else {
						mScoretNum.setSelection(selectionStart);
					}
					mScoretNum.addTextChangedListener(this);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mScoretNum.getText().toString().trim() != null
						&& mScoretNum.getText().toString().trim().length() > 0) {
					int num = Integer.parseInt(mScoretNum.getText().toString().trim());
					int num2 = mScore;
				}
			}
		});

	}

	/**
	 * 初始化数据
	 */
	private void getInitData() {
		// Each goods item yields one SHIPPING_PRODUCT and one ORDER_PRODUCT at the same index, and
		// its price is added to the subtotal before the three follow-up requests go out.
		for (int i = 0; i < mGoodsList.size(); i++) {
			SHIPPING_PRODUCT pro = new SHIPPING_PRODUCT();
			CART_GOODS goods = mGoodsList.get(i);
			pro.goods_id = goods.product.id + "";
			pro.num = goods.amount + "";
			mShippingProducts.add(pro);
			ORDER_PRODUCT product = new ORDER_PRODUCT();

			if (mType == TYPE_FROM_CART) {
				if (mPropertyIds.size() > 0) {
					// In cart mode the i-th attachment id is read as a comma-separated property
					// list for the i-th goods item, so the attachments must be in goods order and
					// there must be at least as many as goods.
					String[] split = mPropertyIds.get(i).split(",");
					for (String str : split) {
						product.property.add(str);
					}
				} else {
					product.property = new ArrayList<>();
				}
			} else {
				//从商品来
				if (mPropertyIds.size() > 0) {
					// In product mode the single product shares the whole mPropertyIds list itself
					// rather than a copy.
					product.property = mPropertyIds;
				} else {
					product.property = new ArrayList<>();
				}
			}

			product.goods_id = goods.product.id + "";
			product.num = goods.amount + "";
			mOrderProducts.add(product);
			// Items with an empty price add nothing to the subtotal.
			if (!TextUtils.isEmpty(goods.price)) {
				mProduct_Total_Price = mProduct_Total_Price + goods.amount
						* Double.parseDouble(goods.price);
				// The running sum is rounded half-up to two decimals after each item. Example: 3 ×
				// 19.99 gives 59.97, and adding 1 × 0.005 gives 59.975, which rounds to 59.98.
				mProduct_Total_Price = new BigDecimal(mProduct_Total_Price).setScale(2,
						BigDecimal.ROUND_HALF_UP).doubleValue();
			}
			// Only cart entries carry a cart row id for checkout; a product bought directly adds
			// none.
			if (mType == TYPE_FROM_CART) {
				mCheckoutCartIds.add(goods.id);
			}
		}

		//订单价格
		mOrderPriceModel.getOrderPrice(this, mOrderProducts, mConsignee, mShipping, mCoupon,
				mScoretNum.getText().toString().trim(), mProDialog.mDialog);

		//可用优惠券
		mCouponAvailableModel.getCouponAvailable(this, mProduct_Total_Price + "", true);

		//发票状态
		mInvoiceStatusGetModel.InvoiceStatusGet(this);

		// The score field accepts focus only when a maximum product score is set; with 0 the user
		// cannot type into it.
		if (mProductScore == 0) {
			mScoretNum.setFocusable(false);
			mScoretNum.setFocusableInTouchMode(false);
		} else {
			mScoretNum.setFocusable(true);
			mScoretNum.setFocusableInTouchMode(true);
		}

	}

	/**
	 * Lets the coupon count label be written only on the first coupon response that has coupons,
	 * so later responses do not overwrite a coupon the user picked.
	 */
	private boolean isShow = true;

	/**
	 * Opens the picker screens for address, shipping, invoice and coupon, each with its current
	 * selection so that it can be preselected, and validates the order before checkout on submit.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.user_top_view_back:
				this.finish();
				break;
			case R.id.order_confirm_address_view://选择收货地址
				// Changing the address clears the chosen shipping vendor and resets its label,
				// because the shipping picker is queried per address; submit then stays blocked
				// until shipping is picked again.
				mShippingType.setText(this.getResources().getString(R.string.order_shipping_type));
				mShipping = null;
				intent = new Intent(this, AddressActivity.class);
				if (mConsignee != null) {
					intent.putExtra("consignee", mConsignee);
					intent.putExtra("is_use", true);
				}
				this.startActivityForResult(intent, ADDRESS_REQUEST);
				break;
			case R.id.order_confirm_no_address:
				intent = new Intent(this, AddAddressActivity.class);
				intent.putExtra("isUse", true);
				startActivityForResult(intent, ADDRESS_REQUEST);
				break;
			case R.id.order_confirm_shipping_view://配送方式
				// The shipping picker needs the address id and the per-goods quantities, so it
				// opens only after an address is known.
				if (mHasShipping && mConsignee != null) {
					intent = new Intent(this, ShippingActivity.class);
					intent.putExtra("shipping", mShipping);
					intent.putExtra("address_id", mConsignee.id);
					intent.putExtra("product_id", mShippingProducts);
					this.startActivityForResult(intent, SHIPPING_REQUEST);
				} else {
					ToastUtil.toastShow(this, this.getResources().getString(
							R.string.please_input_address));
				}
				break;
			case R.id.order_confirm_invoice_view://发票
				intent = new Intent(this, InvoiceActivity.class);
				intent.putExtra("content", mInvoiceContent);
				intent.putExtra("type", mInvoiceTypeS);
				intent.putExtra("header", mInvoiceHeader);
				intent.putExtra("not", mNeedInvoice);
				intent.putExtra("invoice_title", mInvoiceHeaderTitle);
				intent.putExtra("invoice_number", mInvoiceNumber);
				this.startActivityForResult(intent, INVOICE_REQUEST);
				break;
			case R.id.order_confirm_coupon_view://优惠券
				intent = new Intent(this, AvaliableCouponActivity.class);
				// Passes the current subtotal, which after a price response is the server's
				// product_price, so the coupon screen can judge which coupons apply.
				intent.putExtra("goods_total", mProduct_Total_Price);
				intent.putExtra("selected_coupon", mCoupon);
				startActivityForResult(intent, COUPON_REQUEST);
				break;
			case R.id.order_confirm_submit: {
				// Checks run in order: address, then shipping, then invoice. Each failure shows a
				// toast and stops before any request is sent.
				if (mConsignee == null) {
					ToastUtil.toastShow(this, this.getResources()
							.getString(R.string.please_input_address));
					return;
				}
				//配送方式
				if (mShipping == null) {
					ToastUtil.toastShow(this, this.getResources()
							.getString(R.string.order_shipping_type));
					return;
				}
				// While the invoice row is shown, its label still being the placeholder text means
				// no invoice choice was made, so submit is refused.
				if (mInvoiceView.getVisibility() == View.VISIBLE) {
					if (mInvoiceType.getText().toString()
							.equals(this.getResources().getString(R.string.order_invoice_type))) {
						ToastUtil.toastShow(this, this.getResources().getString(
								R.string.order_invoice_type));
						return;
					}
				}
				if (mType == TYPE_FROM_GOODS) {
					return;//从商品进入时不提交
				}
				// With an invoice, the type, content, title and number go to checkout; without
				// one, those four arguments are null.
				if (mNeedInvoice) {
					if (mInvoiceTypeS == null) {
						// A missing invoice type is replaced by an empty INVOICE_TYPE before
						// checkout.
						mInvoiceTypeS = new INVOICE_TYPE();
						mCheckModel.CartCheckout(this, mConsignee.id, mShipping.id, mInvoiceTypeS,
								mInvoiceContent, mInvoiceHeaderTitle, mInvoiceNumber, mCoupon,
								mMessageContent.getText().toString().trim(),
								mScoretNum.getText().toString().trim(), mCheckoutCartIds,
								mGoodsDiscount.getText().toString().trim(), mProDialog.mDialog);
					} else {
						mCheckModel.CartCheckout(this, mConsignee.id, mShipping.id, mInvoiceTypeS,
								mInvoiceContent, mInvoiceHeaderTitle, mInvoiceNumber, mCoupon,
								mMessageContent.getText().toString().trim(),
								mScoretNum.getText().toString().trim(), mCheckoutCartIds,
								mGoodsDiscount.getText().toString().trim(), mProDialog.mDialog);
					}
				} else {
					mCheckModel.CartCheckout(this, mConsignee.id, mShipping.id, null, null, null,
							null, mCoupon, mMessageContent.getText().toString().trim(),
							mScoretNum.getText().toString().trim(), mCheckoutCartIds,
							mGoodsDiscount.getText().toString().trim(), mProDialog.mDialog);
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Routes each finished request by its API class and updates the screen; some branches chain
	 * the next request, such as goods to price, coupons and invoice status, or invoice status to
	 * invoice contents.
	 */
	@Override
	public void OnHttpResponse(HttpApi api) {
		if (api.getClass().equals(V1ConsigneeListApi.class)) {
			// With at least one address the address card is shown and submit gets its active
			// colour; with none the add-address prompt is shown and shipping stays locked.
			if (mConsigneeListModel.consignees.size() > 0) {
				mAddressView.setVisibility(View.VISIBLE);
				mNoAddressView.setVisibility(View.GONE);
				for (int i = 0; i < mConsigneeListModel.consignees.size(); i++) {
					if (mConsigneeListModel.consignees.get(i).is_default) {
						mConsignee = mConsigneeListModel.consignees.get(i);
						break;
					}
				}
				// Falls back to the first address when none is flagged as default.
				if (mConsignee == null && mConsigneeListModel.consignees.size() > 0) {
					mConsignee = mConsigneeListModel.consignees.get(0);
				}
				mName.setText(mConsignee.name);
				mMobile.setText(mConsignee.mobile);
				// Region names are joined without a separator, followed by two spaces and the
				// street address. Example: regions A and B with address X show as AB  X.
				String region = "";
				for (int i = 0; i < mConsignee.regions.size(); i++) {
					region = region + mConsignee.regions.get(i).name;
				}
				mAddress.setText(region + "  " + mConsignee.address);
				mHasShipping = true;
				mSubmit.setBackgroundResource(R.color.text_color_18C5D8);
			} else {
				mAddressView.setVisibility(View.GONE);
				mNoAddressView.setVisibility(View.VISIBLE);
				mHasShipping = false;
				mSubmit.setBackgroundResource(R.color.text_color_C0C0C0);
			}
		} else if (api.getClass().equals(V1CartCheckoutApi.class)) {
			// After checkout succeeds, message code 10026 is posted on the bus, payment starts for
			// the new order id, and the cart selection is cleared.
			Message msg1 = new Message();
			msg1.what = 10026;//购物车变化
			EventBus.getDefault().post(msg1);

			WXPayUtils.getInstance().toPay(OrderConfirmActivty.this, mCheckModel.mOrder.id);

			CartDataCenter.getInstance().clearSelect();
		} else if (api.getClass().equals(V1InvoiceStatusGetApi.class)) {
			// Only when is_provided equals 1 are the invoice contents requested; that response
			// then decides again whether the invoice row stays visible.
			if (mInvoiceStatusGetModel.is_provided == 1) {
				mInvoiceContentListModel.getInvoiceContentList(OrderConfirmActivty.this);
				mInvoiceView.setVisibility(View.VISIBLE);
			} else {
				mInvoiceView.setVisibility(View.GONE);
			}
		} else if (api.getClass().equals(V1CouponAvailableApi.class)) {
			if (mCouponAvailableModel.coupons.size() > 0) {
				// The count label is written once, guarded by isShow; a response with no coupons
				// always switches the label to the no-coupon text.
				if (!TextUtils.isEmpty(mCouponType.toString()) && isShow) {
					mCouponType.setText(mCouponAvailableModel.coupons.size()
							+ this.getResources().getString(R.string.avalibale_coupon));
					isShow = false;
				}
			} else {
				mCouponType.setText(this.getResources().getString(R.string.short_of_coupons));
			}
		} else if (api.getClass().equals(V1OrderPriceApi.class)) {
			// The server price response overrides the local totals, and the coupon query is
			// repeated with the server's product price.
			mGoodsTotal.setText(Utils.formatBalance(mOrderPriceModel.order_price.product_price));
			mOrderTotal.setText(Utils.formatBalance(mOrderPriceModel.order_price.total_price));
			// From here on, mProduct_Total_Price holds the server's product_price rather than the
			// local goods sum. Coupons are re-requested with that value, and the coupon screen
			// receives it.
			mProduct_Total_Price = Double.parseDouble(mOrderPriceModel.order_price.product_price);
			mCouponAvailableModel.getCouponAvailable(this, mProduct_Total_Price + "", true);
			mTotal.setText(Utils.formatBalance(mOrderPriceModel.order_price.total_price));
			// Amounts below 0.001 are treated as zero: the shipping fee shows the free-shipping
			// text without the currency sign, and the member discount row is hidden.
			if (Double.parseDouble(mOrderPriceModel.order_price.shipping_price) < 0.001) {
				mShippingFeeRmb.setVisibility(View.GONE);
				mShippingFee.setText(this.getResources().getString(R.string.no_shipping_free));
			} else {
				mShippingFeeRmb.setVisibility(View.VISIBLE);
				mShippingFee.setText(Utils.formatBalance(mOrderPriceModel.order_price.shipping_price));
			}
			if (Double.parseDouble(mOrderPriceModel.order_price.member_discount) < 0.001) {
				mGoodsDiscountLayout.setVisibility(View.GONE);
				mGoodsDiscount.setText(this.getResources().getString(R.string.zero_order));
			} else {
				mGoodsDiscountLayout.setVisibility(View.VISIBLE);
				mGoodsDiscount.setText(Utils.formatBalance(mOrderPriceModel.order_price.member_discount));
			}
			double cashgift = 0;
			// Only promos named cashgift are counted; if several appear, the last one's price is
			// shown, and a zero total hides the row.
			for (int i = 0; i < mOrderPriceModel.order_price.promos.size(); i++) {
				ORDER_PROMO order_promo = mOrderPriceModel.order_price.promos.get(i);
				if (order_promo.promo.equals("cashgift")) {
					cashgift = Double.parseDouble(order_promo.price);
				}
			}
			if (cashgift != 0) {
				mDiscount.setText(Utils.formatBalance(cashgift + ""));
				mDiscountCouponLayout.setVisibility(View.VISIBLE);
			} else {
				mDiscountCouponLayout.setVisibility(View.GONE);
			}
		} else if (api.getClass().equals(V1CartGetApi.class)) {
			// Flattens all cart groups, then keeps the cart entries whose id matches a passed
			// goods item, so prices and amounts come from the fresh cart rather than the intent.
			ArrayList<CART_GOODS> temp = new ArrayList<CART_GOODS>();
			ArrayList<CART_GOODS> goodsList = new ArrayList<CART_GOODS>();
			for (CART_GOODS_GROUP cart_goods_group : mCartGetModel.goods_groups) {
				for (CART_GOODS cart_goods : cart_goods_group.goods) {
					temp.add(cart_goods);
				}
			}
			// An id that appears twice in mGoodsList adds the cart entry twice, and passed goods
			// missing from the cart are dropped.
			for (CART_GOODS cart_goods : temp) {
				for (CART_GOODS data_goods : mGoodsList) {
					if (cart_goods.id.equals(data_goods.id)) {
						goodsList.add(cart_goods);
					}
				}
			}
			mGoodsList.clear();
			mGoodsList.addAll(goodsList);
			// getInitData runs before the adapter is set, so the line items and follow-up requests
			// use the filtered list.
			getInitData();
			mGoodsAdapter = new OrderConfirmGoodsAdapter(this, mGoodsList);
			mListView.setAdapter(mGoodsAdapter);
		} else if (api.getClass().equals(V1ProductGetApi.class)) {
			CART_GOODS data_goods = new CART_GOODS();
			CART_GOODS cart_goods = mGoodsList.get(0);
			data_goods.product = mProductGetModel.mProduct;
			data_goods.amount = cart_goods.amount;
			data_goods.property = cart_goods.property;
			data_goods.attrs = cart_goods.attrs;

			// The price comes from the stock entry whose id, as text, equals the item's attrs; a
			// positive non-empty promote price wins over the regular price. If no stock id
			// matches, price is not assigned here.
			for (PRODUCT_STOCK stock : mProductGetModel.mProduct.stock) {
				String stockId = stock.id + "";
				if (stockId.equals(cart_goods.attrs)) {
					if (stock.promote_price.length() > 0 &&
							Double.valueOf(stock.promote_price) > 0) {
						data_goods.price = String.valueOf(stock.promote_price);
					} else {
						data_goods.price = String.valueOf(stock.price);
					}
				}
			}

			// The fetched product replaces the passed item, keeping its amount, property and
			// attrs, before the line items are built.
			mGoodsList.clear();
			mGoodsList.add(data_goods);

			getInitData();
			mGoodsAdapter = new OrderConfirmGoodsAdapter(this, mGoodsList);
			mListView.setAdapter(mGoodsAdapter);
		} else if (api.getClass().equals(V1InvoiceContentListApi.class)) {
			if (mInvoiceContentListModel.contents.size() > 0) {
				mInvoiceView.setVisibility(View.VISIBLE);
			} else {
				mInvoiceView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Handles only RESULT_OK results; each branch stores the pick and updates its label, and the
	 * shipping and coupon branches re-request the order price so the totals match.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == SHIPPING_REQUEST) {
				mShipping = (SHIPPING_VENDOR) data.getSerializableExtra("shipping");
				if (mShipping != null) {
					mShippingType.setText(mShipping.name);
					// A fee below 0.001 counts as free shipping; the later price response also
					// sets these views.
					if (Double.parseDouble(mShipping.fee) < 0.001) {
						mShippingFeeRmb.setVisibility(View.GONE);
						mShippingFee.setText(this.getResources().getString(R.string.no_shipping_free));
					} else {
						mShippingFeeRmb.setVisibility(View.VISIBLE);
						mShippingFee.setText(Utils.formatBalance(mShipping.fee));
					}
				}
				// The order price is re-requested even when the shipping extra was null, in which
				// case mShipping is cleared.
				mOrderPriceModel.getOrderPrice(this, mOrderProducts, mConsignee, mShipping, mCoupon,
						mScoretNum.getText().toString().trim(), mProDialog.mDialog);
			} else if (requestCode == ADDRESS_REQUEST) {
				// The returned consignee is shown at once; shipping becomes unlockable, but
				// mShipping keeps whatever value it had.
				mHasShipping = true;
				mAddressView.setVisibility(View.VISIBLE);
				mNoAddressView.setVisibility(View.GONE);
				mConsignee = (CONSIGNEE) data.getSerializableExtra("consignee");
				mName.setText(mConsignee.name);
				mMobile.setText(mConsignee.mobile);
				String region = "";
				for (int i = 0; i < mConsignee.regions.size(); i++) {
					region = region + mConsignee.regions.get(i).name;
				}
				mAddress.setText(region + "  " + mConsignee.address);
				mSubmit.setBackgroundResource(R.color.text_color_18C5D8);
			} else if (requestCode == COUPON_REQUEST) {
				// A coupon name wins; with no coupon, the is_used_coupon flag picks between the
				// don't-use text and the count from the coupon model's total.
				mCoupon = (COUPON) data.getSerializableExtra("selected_coupon");
				boolean is_used_coupon = data.getBooleanExtra("is_used_coupon", false);
				if (mCoupon != null) {
					mCouponType.setText(mCoupon.name);
				} else {
					if (!is_used_coupon) {
						mCouponType.setText(this.getResources().getString(R.string.dont_use_coupon));
					} else {
						mCouponType.setText(mCouponAvailableModel.total
								+ this.getResources().getString(R.string.avalibale_coupon));
					}
				}
				mOrderPriceModel.getOrderPrice(this, mOrderProducts, mConsignee, mShipping, mCoupon,
						mScoretNum.getText().toString().trim(), mProDialog.mDialog);
			}
			else if (requestCode == INVOICE_REQUEST) {
				// When an invoice is needed, all invoice fields are taken from the result.
				if (data.getBooleanExtra("invoice_need", false)) {// 需要发票
					this.mNeedInvoice = true;
					mInvoiceContent = (INVOICE_CONTENT) data.getSerializableExtra("invoice_content");
					mInvoiceTypeS = (INVOICE_TYPE) data.getSerializableExtra("invoice_type");
					mInvoiceHeader = (String) data.getSerializableExtra("invoice_header");
					mInvoiceHeaderTitle = (String) data.getSerializableExtra("invoice_title");
					mInvoiceNumber = (String) data.getSerializableExtra("invoice_number");
					// With no content chosen, the label goes back to the placeholder, which blocks
					// submit while the row is visible.
					if (mInvoiceContent != null) {
						mInvoiceType.setText(mInvoiceContent.name);
					} else {
						mInvoiceType.setText(this.getResources().getString(
								R.string.order_invoice_type));
					}
				} else {// 不要发票
					// Declining an invoice still stores the returned type, but checkout sends null
					// invoice fields because mNeedInvoice is false.
					mInvoiceTypeS = (INVOICE_TYPE) data.getSerializableExtra("invoice_type");
					mInvoiceType.setText(this.getResources().getString(R.string.order_invoice_no));
					this.mNeedInvoice = false;
				}
			}
		}
	}

	/**
	 * Receives every bus event and casts it to Message. Code 10028 carries a CONSIGNEE in obj to
	 * show, or null to show the add-address prompt, and code 10033 closes the screen.
	 */
	public void onEvent(Object arg0) {
		Message msg = (Message) arg0;
		if (msg.what == 10028) {//收货地址变化
			mConsignee = (CONSIGNEE) msg.obj;
			// This mirrors the address result handler but leaves mShipping unchanged and does not
			// request a new price.
			if (mConsignee != null) {
				mHasShipping = true;
				mAddressView.setVisibility(View.VISIBLE);
				mNoAddressView.setVisibility(View.GONE);
				mName.setText(mConsignee.name);
				mMobile.setText(mConsignee.mobile);
				String region = "";
				for (int i = 0; i < mConsignee.regions.size(); i++) {
					region = region + mConsignee.regions.get(i).name;
				}
				mAddress.setText(region + "  " + mConsignee.address);
				mSubmit.setBackgroundResource(R.color.text_color_18C5D8);
			} else {
				mAddressView.setVisibility(View.GONE);
				mNoAddressView.setVisibility(View.VISIBLE);
				mSubmit.setBackgroundResource(R.color.text_color_C0C0C0);
			}
		} else if (msg.what == 10033) {
			this.finish();
		}
	}

	/**
	 * Unregisters from the bus only if registered, matching the guarded registration in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isregister(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
