/*
 * Binds CouponExchangeActivity's view fields from a source view, by default the window's decor
 * view, and forwards clicks on the back view and the exchange button to onViewClicked. unbind
 * clears the fields and listeners once; calling it again throws IllegalStateException.
 */
package module.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

import uikit.component.view.AutoFitTextView;

public class CouponExchangeActivity_ViewBinding implements Unbinder {
  private CouponExchangeActivity target;

  private View userTopViewBackView;
  private View couponsCodeBtnView;

  @UiThread
  public CouponExchangeActivity_ViewBinding(CouponExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponExchangeActivity_ViewBinding(final CouponExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must keep
    // every bound id.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    // Stored so unbind can remove the listener.
    userTopViewBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together before onViewClicked
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", AutoFitTextView.class);
    // Looked up and cast in one step, since this view has no click method.
    target.couponsCodeText = Utils.findRequiredViewAsType(source, R.id.coupons_code_text, "field 'couponsCodeText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.coupons_code_btn, "field 'couponsCodeBtn' and method 'onViewClicked'");
    target.couponsCodeBtn = Utils.castView(view, R.id.coupons_code_btn, "field 'couponsCodeBtn'", Button.class);
    couponsCodeBtnView = view;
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
    CouponExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of repeating the cleanup.
    this.target = null;

    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.couponsCodeText = null;
    target.couponsCodeBtn = null;

    // Listeners are removed so these views stop referencing the activity.
    userTopViewBackView.setOnClickListener(null);
    userTopViewBackView = null;
    couponsCodeBtnView.setOnClickListener(null);
    couponsCodeBtnView = null;
  }
}
