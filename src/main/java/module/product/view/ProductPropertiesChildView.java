/*
 * Shows one property of a product as a title plus one tag per attribute value, laid out in a
 * HotSearchFlowView. bindData rebuilds every tag and styles it as checked, selectable or disabled
 * by asking the shared PropertiesDataCenter singleton about its selection map, selected id pairs
 * and stock matches. A tap on a tag changes that shared state, adding or removing the selection,
 * and then posts Message 10018 on EventBus. The tags are not restyled by the tap itself.
 */
package module.product.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import module.product.container.PropertiesDataCenter;
import module.protocol.PRODUCT;
import module.protocol.PRODUCT_ATTRIBUTE;
import module.protocol.PRODUCT_PROPERTY;
import module.protocol.PRODUCT_SELECT_ATTACHMENT;
import module.protocol.PRODUCT_SELECT_PROPERTIES;
import module.protocol.PRODUCT_STOCK;

/**
 * 属性选择单个view
 */
public class ProductPropertiesChildView extends LinearLayout {
    private Context mContext;
    private TextView mName;
    private HotSearchFlowView mFlowView;
    /**
     * Holds the tag text views from the latest bindData; it is cleared at the start of each bind.
     */
    private List<TextView> mTextViewList = new ArrayList<>();
    /**
     * Stock list from the last bindData, passed to isHas when checking each value against stock.
     */
    private ArrayList<PRODUCT_STOCK> mStock;
    /**
     * Status values that setTextView turns into a color, a background and an enabled state.
     */
    public static final int STATUS_CHECKED = 0;//可选已选中
    public static final int STATUS_CHECK = 1;//可选未选中
    public static final int STATUS_UNCHECK = 2;//不可选未选中

    public ProductPropertiesChildView(Context context) {
        this(context, null);
    }

    public ProductPropertiesChildView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProductPropertiesChildView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }
        init();
    }

    /**
     * Runs only after inflation and outside edit mode, so bindData needs both lookups to have
     * happened first.
     */
    private void init() {
        mName = (TextView) findViewById(R.id.product_properties_child_name);
        mFlowView = (HotSearchFlowView) findViewById(R.id.product_properties_child_flow_view);
    }

    public void bindData(final PRODUCT_PROPERTY property, ArrayList<PRODUCT_STOCK> stock, final PRODUCT product) {
        // A multi-select property gets the multiple_choices suffix after its name.
        if (property.is_multiselect) {
            mName.setText(property.name + getResources().getString(R.string.multiple_choices));
        } else {
            mName.setText(property.name);
        }
        mStock = stock;
        // Clearing both the list and the flow view keeps repeated binds from adding duplicate
        // tags.
        mTextViewList.clear();
        mFlowView.removeAllViews();
        // One zero-margin params object is shared by every tag added below.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        lp.topMargin = 0;
        lp.bottomMargin = 0;
        for (int j = 0; j < property.attrs.size(); j++) {
            final View view = View.inflate(mContext, R.layout.product_properties_tag, null);
            // The index j is stored as a tag so the click handler can find the attribute again.
            view.setTag(j);
            TextView textView = (TextView) view.findViewById(R.id.product_properties_tag_text);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            final PRODUCT_ATTRIBUTE productAttribute = property.attrs.get(j);
            boolean mIsHas = false;
            //是否可选择并包含在全部库存中
            if (!PropertiesDataCenter.getInstance().getMapSelection(String.valueOf(property.id + productAttribute.id))) {
                if (!property.is_multiselect) {//多选不验证
                    PRODUCT_SELECT_PROPERTIES temp = new PRODUCT_SELECT_PROPERTIES();
                    temp.attrsId = property.attrs.get(j).id;
                    temp.propertiesId = "" + property.id;
                    PropertiesDataCenter.getInstance().addIds(temp);
                    mIsHas = PropertiesDataCenter.getInstance().isHas(mStock, product);
                    PropertiesDataCenter.getInstance().removeIds(temp);
                }
            }

            /**
             * 判断是否有包含在库存中的属性值
             * 1、有时显示正常颜色、没有变灰无法选择
             * 2、无时看是否已经选中
             * 3、已选中显示正常颜色
             * 4、未选中判断所选的属性能否包含该值，能显示正常颜色（选择单个属性，修改另个属性的属性值）、不能变灰无法选择（选择多个属性、并多个属性的值相等，但是不包括在库存，不可选）
             */
            if (mIsHas) {//判断是否有包含在库存中的属性值
                if (PropertiesDataCenter.getInstance().getMapSelection(String.valueOf(property.id + productAttribute.id))) {
                    setTextView(textView, STATUS_CHECKED);
                } else {
                    setTextView(textView, STATUS_CHECK);
                }
            } else {
                //判断是否已经选中
                if (PropertiesDataCenter.getInstance().getMapSelection(String.valueOf(property.id + productAttribute.id))) {
                    setTextView(textView, STATUS_CHECKED);
                } else {//能否被选择
                    //判断被选择的属性
                    String proId = PropertiesDataCenter.getInstance().getProId(property);
                    ArrayList<String> attrIds = new ArrayList<>();
                    attrIds.add(property.attrs.get(j).id);
                    if (PropertiesDataCenter.getInstance().getIds().size() == 1 && PropertiesDataCenter.getInstance().getAllAttrIds().containsAll(attrIds) && (property.id + "").equals(proId)) {
                        setTextView(textView, STATUS_CHECK);
                    } else {
                        setTextView(textView, STATUS_UNCHECK);
                    }
                }
            }
            /**多选 颜色设置*/
            if (property.is_multiselect) {
                // Multi-select values override the status chosen above: they are never disabled,
                // only checked or selectable.
                if (PropertiesDataCenter.getInstance().getMapSelection(String.valueOf(property.id + productAttribute.id))) {
                    setTextView(textView, STATUS_CHECKED);
                } else {
                    setTextView(textView, STATUS_CHECK);
                }
            }
            textView.setText(property.attrs.get(j).attr_name);
            // The index is also stored on the text view, because that is the view the click
            // listener receives.
            textView.setTag(j);
            mTextViewList.add(textView);
            textView.setOnClickListener(new OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onClick(View v) {
                    // Recovers the index j stored on the text view, so position picks the same
                    // attribute as productAttribute.
                    int position = (int) v.getTag();
                    /**如果已经选中、则取消选中状态，去掉选中的属性*/
                    if (PropertiesDataCenter.getInstance().getMapSelection(String.valueOf(property.id + productAttribute.id))) {
                        // Deselect path: the map entry is cleared and an attachment built from the
                        // property id and attribute is removed. For single-select properties the
                        // id pair is also removed from the shared ids.
                        PropertiesDataCenter.getInstance().putSelectionMap(String.valueOf(property.id + productAttribute.id), false);
                        PRODUCT_SELECT_ATTACHMENT attachment = new PRODUCT_SELECT_ATTACHMENT();
                        attachment.propertiesId = property.id + "";
                        attachment.attribute = property.attrs.get(position);
                        PropertiesDataCenter.getInstance().removeAttachmentList(attachment);
                        if (!property.is_multiselect) {//多选不保存所选id
                            PRODUCT_SELECT_PROPERTIES temp = new PRODUCT_SELECT_PROPERTIES();
                            temp.attrsId = property.attrs.get(position).id;
                            temp.propertiesId = property.id + "";
                            PropertiesDataCenter.getInstance().removeIds(temp);
                        }
                    } else {
                        if (!property.is_multiselect) {//多选可选多个
                            // Select path: single-select properties call singleSelectionCheck
                            // before this value is marked, while multi-select ones keep the other
                            // values they already have.
                            PropertiesDataCenter.getInstance().singleSelectionCheck(property, position);
                        }
                        PropertiesDataCenter.getInstance().putSelectionMap(String.valueOf(property.id + productAttribute.id), true);
                        PRODUCT_SELECT_ATTACHMENT attachment = new PRODUCT_SELECT_ATTACHMENT();
                        attachment.propertiesId = property.id + "";
                        attachment.attribute = property.attrs.get(position);
                        PropertiesDataCenter.getInstance().addAttachmentList(attachment);
                        if (!property.is_multiselect) {//多选不保存所选id
                            PRODUCT_SELECT_PROPERTIES temp = new PRODUCT_SELECT_PROPERTIES();
                            temp.attrsId = property.attrs.get(position).id;
                            temp.propertiesId = property.id + "";
                            PropertiesDataCenter.getInstance().addIds(temp);
                        }
                    }
                    // Posted after both paths; this handler restyles no tag itself, so new styles
                    // come from a later bindData or setTextView call.
                    Message message = new Message();
                    message.what = 10018;
                    EventBus.getDefault().post(message);
                }
            });
            mFlowView.addView(view, lp);
        }
    }


    /**
     * STATUS_UNCHECK also disables the view, so its click listener no longer fires; any other
     * status value changes nothing.
     */
    public void setTextView(TextView textView, int status) {
        if (status == STATUS_CHECKED) {
            textView.setTextColor(getResources().getColor(R.color.text_color_18C5D8));
            textView.setBackground(getResources().getDrawable(R.drawable.shape_main_link_bg));
            textView.setEnabled(true);
        } else if (status == STATUS_CHECK) {
            textView.setTextColor(getResources().getColor(R.color.text_color_999999));
            textView.setBackground(getResources().getDrawable(R.drawable.review_tab_bg));
            textView.setEnabled(true);
        } else if (status == STATUS_UNCHECK) {
            textView.setTextColor(getResources().getColor(R.color.color_EAEAEA));
            textView.setBackground(getResources().getDrawable(R.drawable.review_tab_uncheck_bg));
            textView.setEnabled(false);
        }
    }
}
