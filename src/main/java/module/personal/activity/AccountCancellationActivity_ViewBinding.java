/*
 * Connects AccountCancellationActivity's view fields to views under a source view and sends clicks
 * on the back and exit views to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as the source. unbind clears the fields and listeners and may run once; a
 * second call throws IllegalStateException.
 */
package module.personal.activity;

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

import uikit.component.view.AutoFitTextView;

public class AccountCancellationActivity_ViewBinding implements Unbinder {
  private AccountCancellationActivity target;

  private View userTopViewBackView;
  private View userExitBtnView;

  @UiThread
  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancellationActivity_ViewBinding(final AccountCancellationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from source, so the
    // layout and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    // Kept so unbind can detach its listener later.
    userTopViewBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType looks up and casts in one step, for fields without a click method.
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", AutoFitTextView.class);
    target.accountCancellationImg = Utils.findRequiredViewAsType(source, R.id.account_cancellation_img, "field 'accountCancellationImg'", ImageView.class);
    target.accountCancellationTipShop = Utils.findRequiredViewAsType(source, R.id.account_cancellation_tip_shop, "field 'accountCancellationTipShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_exit_btn, "field 'userExitBtn' and method 'onViewClicked'");
    target.userExitBtn = Utils.castView(view, R.id.user_exit_btn, "field 'userExitBtn'", Button.class);
    userExitBtnView = view;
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
    AccountCancellationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.accountCancellationImg = null;
    target.accountCancellationTipShop = null;
    target.userExitBtn = null;

    // Removing the listeners stops these views from holding the activity through the inner
    // classes.
    userTopViewBackView.setOnClickListener(null);
    userTopViewBackView = null;
    userExitBtnView.setOnClickListener(null);
    userExitBtnView = null;
  }
}
