/*
 * Binds the pay-result activity's views and click handlers, and later releases them. The
 * constructor looks up each required view by id under the given root, casts it to the field's type
 * and stores it in the activity. The four clickable views also get a debouncing listener that
 * forwards to onViewClicked. unbind clears every field and removes those listeners, and calling it
 * a second time throws.
 */
package module.usermember.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

public class UserMemberPayResultsActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null here marks the bindings as already cleared.
   */
  private UserMemberPayResultsActivity target;

  /**
   * Each of these view fields keeps one clickable view, so unbind can remove its listener even
   * after the activity's own field is nulled.
   */
  private View view2131166307;

  private View view2131166270;

  private View view2131166258;

  private View view2131166263;

  @UiThread
  public UserMemberPayResultsActivity_ViewBinding(UserMemberPayResultsActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole content view. It
    // therefore has to run after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMemberPayResultsActivity_ViewBinding(final UserMemberPayResultsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method when the id is
    // absent, so a layout without the view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    view2131166307 = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled. A
    // fast double tap therefore cannot run onViewClicked twice, for example starting two web
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept in a view field.
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_member_paysuccess_save, "field 'userMemberPaysuccessSave' and method 'onViewClicked'");
    target.userMemberPaysuccessSave = Utils.castView(view, R.id.user_member_paysuccess_save, "field 'userMemberPaysuccessSave'", TextView.class);
    view2131166270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userMemberPaysuccessValidity = Utils.findRequiredViewAsType(source, R.id.user_member_paysuccess_validity, "field 'userMemberPaysuccessValidity'", TextView.class);
    target.userMemberPaysloadingImg = Utils.findRequiredViewAsType(source, R.id.user_member_paysloading_img, "field 'userMemberPaysloadingImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_member_no_payresults_retry, "field 'userMemberNoPayresultsRetry' and method 'onViewClicked'");
    target.userMemberNoPayresultsRetry = Utils.castView(view, R.id.user_member_no_payresults_retry, "field 'userMemberNoPayresultsRetry'", TextView.class);
    view2131166258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_member_payfail_repay, "field 'userMemberPayfailRepay' and method 'onViewClicked'");
    target.userMemberPayfailRepay = Utils.castView(view, R.id.user_member_payfail_repay, "field 'userMemberPayfailRepay'", TextView.class);
    view2131166263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userMemberPayloadingLayout = Utils.findRequiredViewAsType(source, R.id.user_member_payloading_layout, "field 'userMemberPayloadingLayout'", LinearLayout.class);
    target.userMemberPaysuccessLayout = Utils.findRequiredViewAsType(source, R.id.user_member_paysuccess_layout, "field 'userMemberPaysuccessLayout'", LinearLayout.class);
    target.userMemberNoPayresultsLayout = Utils.findRequiredViewAsType(source, R.id.user_member_no_payresults_layout, "field 'userMemberNoPayresultsLayout'", LinearLayout.class);
    target.userMemberPayfailLayout = Utils.findRequiredViewAsType(source, R.id.user_member_payfail_layout, "field 'userMemberPayfailLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMemberPayResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is caught by the check above.
    this.target = null;

    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.userMemberPaysuccessSave = null;
    target.userMemberPaysuccessValidity = null;
    target.userMemberPaysloadingImg = null;
    target.userMemberNoPayresultsRetry = null;
    target.userMemberPayfailRepay = null;
    target.userMemberPayloadingLayout = null;
    target.userMemberPaysuccessLayout = null;
    target.userMemberNoPayresultsLayout = null;
    target.userMemberPayfailLayout = null;

    // Removing each listener drops the view's reference to the activity, which the anonymous
    // listener otherwise holds.
    view2131166307.setOnClickListener(null);
    view2131166307 = null;
    view2131166270.setOnClickListener(null);
    view2131166270 = null;
    view2131166258.setOnClickListener(null);
    view2131166258 = null;
    view2131166263.setOnClickListener(null);
    view2131166263 = null;
  }
}
