/*
 * Links SearchGetActivity's annotated fields to views in its layout and routes clicks on the back
 * and clear-history views to onViewClicked. unbind undoes both, and it is allowed to run only
 * once.
 */
package module.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

import module.product.view.HotSearchFlowView;

public class SearchGetActivity_ViewBinding implements Unbinder {
  private SearchGetActivity target;

  /**
   * References to the clickable views are kept so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View userTopViewBackView;
  private View historyLayoutClearRecordView;

  @UiThread
  public SearchGetActivity_ViewBinding(SearchGetActivity target) {
    // Uses the window's decor view as the search root, so it only finds views after setContentView
    // has run, as SearchGetActivity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGetActivity_ViewBinding(final SearchGetActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up, assigned to a local for listener wiring, then cast to ImageView. The
    // description string labels the field and method in the error raised if the ID is missing.
    target.userTopViewBack = Utils.castView(view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'"), R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    userTopViewBackView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
    // before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
    target.productSearchEdtext = Utils.findRequiredViewAsType(source, R.id.product_search_edtext, "field 'productSearchEdtext'", EditText.class);
    // This field is a plain View, so no cast is needed.
    target.productSearchEdtextBottomview = Utils.findRequiredView(source, R.id.product_search_edtext_bottomview, "field 'productSearchEdtextBottomview'");
    target.historyFlowView = Utils.findRequiredViewAsType(source, R.id.history_flow_view, "field 'historyFlowView'", HotSearchFlowView.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    target.historyLayoutClearRecord = Utils.castView(view = Utils.findRequiredView(source, R.id.history_layout_clear_record, "field 'historyLayoutClearRecord' and method 'onViewClicked'"), R.id.history_layout_clear_record, "field 'historyLayoutClearRecord'", TextView.class);
    historyLayoutClearRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchHotFlowView = Utils.findRequiredViewAsType(source, R.id.search_hot_flow_view, "field 'searchHotFlowView'", HotSearchFlowView.class);
    target.searchHotLayout = Utils.findRequiredViewAsType(source, R.id.search_hot_layout, "field 'searchHotLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGetActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity stops holding view references after
    // unbinding.
    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.productSearchEdtext = null;
    target.productSearchEdtextBottomview = null;
    target.historyFlowView = null;
    target.searchHistoryLayout = null;
    target.historyLayoutClearRecord = null;
    target.searchHotFlowView = null;
    target.searchHotLayout = null;

    // The click listeners that forward to the old target are detached, and the saved view
    // references are dropped.
    userTopViewBackView.setOnClickListener(null);
    userTopViewBackView = null;
    historyLayoutClearRecordView.setOnClickListener(null);
    historyLayoutClearRecordView = null;
  }
}
