/*
 * Binds the activity's annotated view fields to views found by id, wires the back arrow's click to
 * onViewClicked, and clears it all again in unbind. The one-argument constructor searches the
 * window's decor view. A missing view or a wrong type makes the Utils lookups fail at bind time
 * with a message naming the field. unbind works once; a second call throws IllegalStateException.
 */
package module.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import module.home.view.TopView;

public class ProductCategoryActivity_ViewBinding implements Unbinder {
  private ProductCategoryActivity target;

  /**
   * Held so unbind can remove the click listener it set.
   */
  private View viewUserTopViewBack;

  @UiThread
  public ProductCategoryActivity_ViewBinding(ProductCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCategoryActivity_ViewBinding(final ProductCategoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    viewUserTopViewBack = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
    target.topBg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'topBg'", FrameLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.mCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.product_category_xrecycler, "field 'mCategoryRecycler'", RecyclerView.class);
    target.mCategoryRefreshLayout = Utils.findRequiredViewAsType(source, R.id.product_category_refreshLayout, "field 'mCategoryRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the exception above.
    this.target = null;

    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.topBg = null;
    target.topView = null;
    target.mCategoryRecycler = null;
    target.mCategoryRefreshLayout = null;

    // Removing the listener drops its reference to the activity.
    viewUserTopViewBack.setOnClickListener(null);
    viewUserTopViewBack = null;
  }
}
