/*
 * Binds ProductListActivity's views by id and routes clicks on the back icon and search bar to its
 * onViewClicked. The constructor fills the activity's annotated fields from a source view. unbind
 * reverses this by nulling those fields and removing both click listeners, and it may run only
 * once.
 */
package module.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

import uikit.component.WrapSlidingTabLayout;

public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ProductListActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View backView;
  private View searchView;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // With no explicit source the window's decor view is searched, so the content view must
    // already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked, which
    // tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
    target.productSearchImg = Utils.findRequiredViewAsType(source, R.id.product_search_img, "field 'productSearchImg'", ImageView.class);
    target.productSearchTv = Utils.findRequiredViewAsType(source, R.id.product_search_tv, "field 'productSearchTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_search_view, "field 'productSearchView' and method 'onViewClicked'");
    target.productSearchView = Utils.castView(view, R.id.product_search_view, "field 'productSearchView'", RelativeLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.productSearchFtablayout = Utils.findRequiredViewAsType(source, R.id.product_search_ftablayout, "field 'productSearchFtablayout'", WrapSlidingTabLayout.class);
    target.productSearchViewpager = Utils.findRequiredViewAsType(source, R.id.product_search_viewpager, "field 'productSearchViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.productSearchImg = null;
    target.productSearchTv = null;
    target.productSearchView = null;
    target.productSearchFtablayout = null;
    target.productSearchViewpager = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
