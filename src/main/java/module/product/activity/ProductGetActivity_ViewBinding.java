/*
 * Binds ProductGetActivity's annotated fields to views under a root and routes clicks on the back
 * arrow, the cart icon and the buy button to onViewClicked. The constructor looks up each required
 * view by id, casts it to the field's type and attaches the click listeners. unbind reverses this
 * and can run only once.
 */
package module.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

import module.product.view.GoodsDetailView;

public class ProductGetActivity_ViewBinding implements Unbinder {
  private ProductGetActivity target;

  /**
   * These fields keep the three clickable views, so that unbind can remove their listeners after
   * the activity's fields are cleared.
   */
  private View view2131166143;

  private View view2131166145;

  private View view2131165929;

  @UiThread
  public ProductGetActivity_ViewBinding(ProductGetActivity target) {
    // When no root is given, the window's decor view is searched, which covers the whole content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductGetActivity_ViewBinding(final ProductGetActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView throw, with a message naming the field and method that
    // needed it, so a layout without this id fails at bind time.
    view = Utils.findRequiredView(source, R.id.top_view_back, "field 'topViewBack' and method 'onViewClicked'");
    target.topViewBack = Utils.castView(view, R.id.top_view_back, "field 'topViewBack'", ImageView.class);
    view2131166143 = view;
    // DebouncingOnClickListener is ButterKnife's click listener that drops clicks arriving right
    // after another one, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topViewTitle = Utils.findRequiredViewAsType(source, R.id.top_view_title, "field 'topViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_view_cart_img, "field 'topViewCartImg' and method 'onViewClicked'");
    target.topViewCartImg = Utils.castView(view, R.id.top_view_cart_img, "field 'topViewCartImg'", ImageView.class);
    view2131166145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topViewCartCount = Utils.findRequiredViewAsType(source, R.id.top_view_cart_count, "field 'topViewCartCount'", TextView.class);
    target.productGetGoodsview = Utils.findRequiredViewAsType(source, R.id.product_get_goodsview, "field 'productGetGoodsview'", GoodsDetailView.class);
    view = Utils.findRequiredView(source, R.id.product_get_buy, "field 'productGetBuy' and method 'onViewClicked'");
    target.productGetBuy = Utils.castView(view, R.id.product_get_buy, "field 'productGetBuy'", Button.class);
    view2131165929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductGetActivity target = this.target;
    // target doubles as the "still bound" marker: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topViewBack = null;
    target.topViewTitle = null;
    target.topViewCartImg = null;
    target.topViewCartCount = null;
    target.productGetGoodsview = null;
    target.productGetBuy = null;

    view2131166143.setOnClickListener(null);
    view2131166143 = null;
    view2131166145.setOnClickListener(null);
    view2131166145 = null;
    view2131165929.setOnClickListener(null);
    view2131165929 = null;
  }
}
