/*
 * Binds ProductHomeActivity's annotated fields to views under a root and routes clicks on the back
 * arrow, the category icon and the cart icon to onViewClicked. The constructor finds every
 * required view by id, casts it to the field's type and attaches listeners only to the three
 * clickable ones. unbind clears all nine fields and the three listeners, and can run only once.
 */
package module.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import module.home.view.TopView;

public class ProductHomeActivity_ViewBinding implements Unbinder {
  private ProductHomeActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same view is also stored in the
   * activity's field.
   */
  private View view2131166143;

  private View view2131166146;

  private View view2131166145;

  @UiThread
  public ProductHomeActivity_ViewBinding(ProductHomeActivity target) {
    // The one-argument form searches the window's decor view, which holds everything
    // setContentView inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductHomeActivity_ViewBinding(final ProductHomeActivity target, View source) {
    this.target = target;

    View view;
    // Any of these ids missing from the layout makes the lookup throw, with a message naming the
    // field, so the failure shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.top_view_back, "field 'topViewBack' and method 'onViewClicked'");
    target.topViewBack = Utils.castView(view, R.id.top_view_back, "field 'topViewBack'", ImageView.class);
    view2131166143 = view;
    // Debouncing drops a click that comes right after another, so a quick double tap opens the
    // cart or category page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topViewTitle = Utils.findRequiredViewAsType(source, R.id.top_view_title, "field 'topViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_view_category, "field 'topViewCategory' and method 'onViewClicked'");
    target.topViewCategory = Utils.castView(view, R.id.top_view_category, "field 'topViewCategory'", ImageView.class);
    view2131166146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.topBg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'topBg'", FrameLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.productHomeRecycler = Utils.findRequiredViewAsType(source, R.id.product_home_recycler, "field 'productHomeRecycler'", ListView.class);
    // The declared type is the RefreshLayout interface, so the view found under this id must
    // implement it or the cast fails.
    target.productHomeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.product_home_refreshLayout, "field 'productHomeRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductHomeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topViewBack = null;
    target.topViewTitle = null;
    target.topViewCategory = null;
    target.topViewCartImg = null;
    target.topViewCartCount = null;
    target.topBg = null;
    target.topView = null;
    target.productHomeRecycler = null;
    target.productHomeRefreshLayout = null;

    // Listeners are removed from the kept views because the activity's own fields have already
    // been nulled above.
    view2131166143.setOnClickListener(null);
    view2131166143 = null;
    view2131166146.setOnClickListener(null);
    view2131166146 = null;
    view2131166145.setOnClickListener(null);
    view2131166145 = null;
  }
}
