/*
 * Looks up the image, title and price views of a HomeProductListItemAdapter.MyHolder inside an
 * item view, requiring each id to exist with the stated type and naming the field on failure.
 * unbind clears them and refuses a second call.
 */
package module.product.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeProductListItemAdapter$MyHolder_ViewBinding implements Unbinder {
  private HomeProductListItemAdapter.MyHolder target;

  @UiThread
  public HomeProductListItemAdapter$MyHolder_ViewBinding(HomeProductListItemAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.item_prodct_home_img, "field 'mImg'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_prodct_home_title, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.item_prodct_home_price, "field 'mPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductListItemAdapter.MyHolder target = this.target;
    // Throws if unbind runs again after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTitle = null;
    target.mPrice = null;
  }
}
