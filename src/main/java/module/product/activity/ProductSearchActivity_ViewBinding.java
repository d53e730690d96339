/*
 * Connects ProductSearchActivity's annotated fields to views in its layout and wires the back
 * button to onViewClicked; unbind reverses both. Each lookup is required, so a missing or wrongly
 * typed view fails with an error naming the field. The constructor must run after the layout is
 * set, as onCreate does through ButterKnife.bind, and unbind may be called only once.
 */
package module.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

import module.product.view.HotSearchFlowView;

public class ProductSearchActivity_ViewBinding implements Unbinder {
  private ProductSearchActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View userTopViewBackView;

  @UiThread
  public ProductSearchActivity_ViewBinding(ProductSearchActivity target) {
    // With no explicit root, views are looked up in the window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSearchActivity_ViewBinding(final ProductSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    userTopViewBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
    target.productSearchEdtext = Utils.findRequiredViewAsType(source, R.id.product_search_edtext, "field 'productSearchEdtext'", EditText.class);
    target.productSearchView = Utils.findRequiredViewAsType(source, R.id.product_search_view, "field 'productSearchView'", RelativeLayout.class);
    target.historyFlowView = Utils.findRequiredViewAsType(source, R.id.history_flow_view, "field 'historyFlowView'", HotSearchFlowView.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    target.searchHotFlowView = Utils.findRequiredViewAsType(source, R.id.search_hot_flow_view, "field 'searchHotFlowView'", HotSearchFlowView.class);
    target.searchHotLayout = Utils.findRequiredViewAsType(source, R.id.search_hot_layout, "field 'searchHotLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.productSearchEdtext = null;
    target.productSearchView = null;
    target.historyFlowView = null;
    target.searchHistoryLayout = null;
    target.searchHotFlowView = null;
    target.searchHotLayout = null;

    userTopViewBackView.setOnClickListener(null);
    userTopViewBackView = null;
  }
}
