/*
 * Binds the single category image view of a ProductCategoryAdapter.MyHolder, failing with the
 * field name if the id is missing or is not a SimpleDraweeView. unbind clears it and throws on a
 * second call.
 */
package module.product.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductCategoryAdapter$MyHolder_ViewBinding implements Unbinder {
  private ProductCategoryAdapter.MyHolder target;

  @UiThread
  public ProductCategoryAdapter$MyHolder_ViewBinding(ProductCategoryAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.mCategoryImg = Utils.findRequiredViewAsType(source, R.id.product_category_img, "field 'mCategoryImg'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCategoryAdapter.MyHolder target = this.target;
    // Throws if unbind runs again after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryImg = null;
  }
}
