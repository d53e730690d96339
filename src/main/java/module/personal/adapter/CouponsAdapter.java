/*
 * Renders COUPON items through BaseQuickAdapter, showing each coupon's price, name, validity range
 * and spending condition, and optionally a selection mark on one row. selectedPosition records the
 * chosen row. setCoupon searches the public data list by coupon id and marks the match. That list
 * must stay in step with the adapter's own rows, which the constructor and setNewData both ensure.
 */
package module.personal.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import bootstrap.appContainer.TimeUtils;

import com.syrevel.museum.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import module.protocol.COUPON;
import module.protocol.ENUM_COUPON_STATUS;

public class CouponsAdapter extends BaseQuickAdapter<COUPON, BaseViewHolder> {
  /**
   * -1 means no row is selected, because no adapter position can equal it.
   */
  private int selectedPosition = -1;
  private boolean isCheck; //判断是否是下单页面不显示选中标志
  public List<COUPON> data;

  public CouponsAdapter(@Nullable List<COUPON> data, boolean isCheck) {
    super(R.layout.item_coupon_list, data);
    this.isCheck = isCheck;
    this.data = data;
  }

  @Override
  protected void convert(@NonNull BaseViewHolder holder, COUPON coupon) {
    // The price goes through the price_unit format string; validity shows as start and end, each
    // formatted by TimeUtils.getNotesTIme and joined by a hyphen.
    holder.setText(R.id.item_price, mContext.getString(R.string.price_unit, coupon.coupon_price))
        .setText(R.id.item_title, coupon.name)
        .setText(
            R.id.item_time,
            TimeUtils.getNotesTIme(coupon.start_at)
                + "-"
                + TimeUtils.getNotesTIme(coupon.end_at));
    // A null or empty condition, or the text 0.00, shows the no-threshold string; any other value
    // is shown unchanged.
    if ("0.00".equals(coupon.condition)
        || TextUtils.isEmpty(coupon.condition)
        || "".equals(coupon.condition)) {
      holder.setText(R.id.item_condition, mContext.getResources().getString(R.string.no_threshold));
    } else {
      holder.setText(R.id.item_condition, coupon.condition);
    }
    // With isCheck false the mark is GONE and takes no space. With isCheck true it stays in the
    // layout and is visible only on the selected row. For example, after setSelectItem(2) only row
    // 2 shows it.
    holder.setGone(R.id.item_select, isCheck);
    if (isCheck) {
      holder.setVisible(R.id.item_select, selectedPosition == holder.getAdapterPosition());
    }
    if (coupon.status == ENUM_COUPON_STATUS.AVAILABLE.value()) {
      holder
          .setTextColor(
              R.id.item_price, mContext.getResources().getColor(R.color.text_color_27282D))
          .setTextColor(
              R.id.item_title, mContext.getResources().getColor(R.color.text_color_27282D));
    }
  }

  /**
   * Keeps the public data field pointing at the same list the base adapter now renders, so
   * setCoupon searches the rows actually shown.
   */
  @Override
  public void setNewData(@Nullable List<COUPON> data) {
    super.setNewData(data);
    this.data = data;
  }

  /**
   * Only records the position; the caller must refresh the list for the mark to move.
   */
  public void setSelectItem(int position) {
    selectedPosition = position;
  }

  /**
   * Compares ids with equals across the whole list, and each match selects its index and
   * refreshes, so with duplicate ids the last match wins; the given coupon's id must be non-null.
   */
  public void setCoupon(COUPON coupon) {
    //选中 返回的优惠券
    for (int i = 0; i < data.size(); i++) {
      if (coupon.id.equals(data.get(i).id)) {
        setSelectItem(i);
        notifyDataSetChanged();
      }
    }
  }
}
