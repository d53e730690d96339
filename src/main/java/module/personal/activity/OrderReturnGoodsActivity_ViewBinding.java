/*
 * Connects OrderReturnGoodsActivity's bound fields and its click handler to the views under a root
 * view. The constructor looks up each view by id through Utils, which throws when a view is
 * missing or has the wrong type. It keeps the three clickable views and routes their clicks
 * through DebouncingOnClickListener to onViewClicked. unbind undoes all of this: it clears the
 * fields, removes the listeners and refuses a second call.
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

public class OrderReturnGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is caught.
   */
  private OrderReturnGoodsActivity target;

  /**
   * view7f0602d2, view7f0602c0 and view7f0602df hold the back button, reasons row and save button,
   * so unbind can remove their listeners.
   */
  private View view7f0602d2;

  private View view7f0602c0;

  private View view7f0602df;

  @UiThread
  public OrderReturnGoodsActivity_ViewBinding(OrderReturnGoodsActivity target) {
    // Binds against the activity's whole window, so every id is looked up across its full content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReturnGoodsActivity_ViewBinding(final OrderReturnGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the error message when the id is not found.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    view7f0602d2 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", AutoFitTextView.class);
    target.orderReturnReasons = Utils.findRequiredViewAsType(source, R.id.order_return_reasons, "field 'orderReturnReasons'", TextView.class);
    target.orderReturnReasonsNext = Utils.findRequiredViewAsType(source, R.id.order_return_reasons_next, "field 'orderReturnReasonsNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.order_return_reasons_layout, "field 'orderReturnReasonsLayout' and method 'onViewClicked'");
    target.orderReturnReasonsLayout = Utils.castView(view, R.id.order_return_reasons_layout, "field 'orderReturnReasonsLayout'", LinearLayout.class);
    view7f0602c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderReturnProblem = Utils.findRequiredViewAsType(source, R.id.order_return_problem, "field 'orderReturnProblem'", EditText.class);
    target.orderReturnContacts = Utils.findRequiredViewAsType(source, R.id.order_return_contacts, "field 'orderReturnContacts'", EditText.class);
    target.orderReturnPhone = Utils.findRequiredViewAsType(source, R.id.order_return_phone, "field 'orderReturnPhone'", EditText.class);
    target.orderReturnAftersaleTip = Utils.findRequiredViewAsType(source, R.id.order_return_aftersale_tip, "field 'orderReturnAftersaleTip'", TextView.class);
    target.orderReturnAftersaleAddressee = Utils.findRequiredViewAsType(source, R.id.order_return_aftersale_addressee, "field 'orderReturnAftersaleAddressee'", TextView.class);
    target.orderReturnAftersalePhone = Utils.findRequiredViewAsType(source, R.id.order_return_aftersale_phone, "field 'orderReturnAftersalePhone'", TextView.class);
    target.orderReturnAftersaleAddress = Utils.findRequiredViewAsType(source, R.id.order_return_aftersale_address, "field 'orderReturnAftersaleAddress'", TextView.class);
    target.orderReturnAftersaleZipcode = Utils.findRequiredViewAsType(source, R.id.order_return_aftersale_zipcode, "field 'orderReturnAftersaleZipcode'", TextView.class);
    target.orderReturnAddressInformationLayout = Utils.findRequiredViewAsType(source, R.id.order_return_address_information_layout, "field 'orderReturnAddressInformationLayout'", LinearLayout.class);
    target.orderReturnAftersaleLayout = Utils.findRequiredViewAsType(source, R.id.order_return_aftersale_layout, "field 'orderReturnAftersaleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.personal_save, "field 'personalSave' and method 'onViewClicked'");
    target.personalSave = Utils.castView(view, R.id.personal_save, "field 'personalSave'", Button.class);
    view7f0602df = view;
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
    OrderReturnGoodsActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.orderReturnReasons = null;
    target.orderReturnReasonsNext = null;
    target.orderReturnReasonsLayout = null;
    target.orderReturnProblem = null;
    target.orderReturnContacts = null;
    target.orderReturnPhone = null;
    target.orderReturnAftersaleTip = null;
    target.orderReturnAftersaleAddressee = null;
    target.orderReturnAftersalePhone = null;
    target.orderReturnAftersaleAddress = null;
    target.orderReturnAftersaleZipcode = null;
    target.orderReturnAddressInformationLayout = null;
    target.orderReturnAftersaleLayout = null;
    target.personalSave = null;

    // The listeners capture target, so removing them keeps the views from holding on to the
    // activity.
    view7f0602d2.setOnClickListener(null);
    view7f0602d2 = null;
    view7f0602c0.setOnClickListener(null);
    view7f0602c0 = null;
    view7f0602df.setOnClickListener(null);
    view7f0602df = null;
  }
}
