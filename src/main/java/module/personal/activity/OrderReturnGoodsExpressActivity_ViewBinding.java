/*
 * Binds the view fields of an OrderReturnGoodsExpressActivity to views in a layout, and routes
 * clicks on three of them to the activity's onViewClicked. The constructor finds each required
 * view by id under a root view and stores it in the target's field. It also keeps its own
 * references to the three clickable views so that unbind can detach their listeners later. unbind
 * nulls every bound field and may run only once; a second call throws.
 */
package module.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

import uikit.component.view.AutoFitTextView;

public class OrderReturnGoodsExpressActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; the null left there afterwards is how unbind detects bindings that
   * were already cleared.
   */
  private OrderReturnGoodsExpressActivity target;

  /**
   * The three clickable views are kept apart from the target's fields because unbind nulls those
   * fields before it removes the listeners.
   */
  private View view2131166307;

  private View view2131165823;

  private View view2131165856;

  @UiThread
  public OrderReturnGoodsExpressActivity_ViewBinding(OrderReturnGoodsExpressActivity target) {
    // Searching from the decor view lets any view in the activity's window satisfy the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReturnGoodsExpressActivity_ViewBinding(final OrderReturnGoodsExpressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    view2131166307 = view;
    // The debouncing listener ignores a click that comes while an earlier click is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners forward to the same onViewClicked, which has to tell the views apart
        // from the view it receives.
        target.onViewClicked(clicked);
      }
    });
    // Views that need no listener are looked up and cast in one call, and no extra reference is
    // kept for them.
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", AutoFitTextView.class);
    target.orderReturnShippingName = Utils.findRequiredViewAsType(source, R.id.order_return_shipping_name, "field 'orderReturnShippingName'", TextView.class);
    target.orderReturnShippingNameNext = Utils.findRequiredViewAsType(source, R.id.order_return_shipping_name_next, "field 'orderReturnShippingNameNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order_return_shipping_name_layout, "field 'orderReturnShippingNameLayout' and method 'onViewClicked'");
    target.orderReturnShippingNameLayout = Utils.castView(view, R.id.order_return_shipping_name_layout, "field 'orderReturnShippingNameLayout'", LinearLayout.class);
    view2131165823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.orderReturnInvoiceNo = Utils.findRequiredViewAsType(source, R.id.order_return_invoice_no, "field 'orderReturnInvoiceNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.personal_save, "field 'personalSave' and method 'onViewClicked'");
    target.personalSave = Utils.castView(view, R.id.personal_save, "field 'personalSave'", Button.class);
    view2131165856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReturnGoodsExpressActivity target = this.target;
    // A repeated unbind fails loudly instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.orderReturnShippingName = null;
    target.orderReturnShippingNameNext = null;
    target.orderReturnShippingNameLayout = null;
    target.orderReturnInvoiceNo = null;
    target.personalSave = null;

    // Removing each listener drops the anonymous class's hold on target, so the views no longer
    // keep the activity alive.
    view2131166307.setOnClickListener(null);
    view2131166307 = null;
    view2131165823.setOnClickListener(null);
    view2131165823 = null;
    view2131165856.setOnClickListener(null);
    view2131165856 = null;
  }
}
