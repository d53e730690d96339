/*
 * Binds CouponsFragment's annotated view fields to views in the inflated layout and routes
 * back-button clicks to onViewClicked. unbind reverses both steps. ButterKnife.bind builds this
 * object and returns it as the Unbinder that the fragment stores and later calls from
 * onDestroyView.
 */
package module.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

import uikit.component.WrapSlidingTabLayout;
import uikit.component.view.AutoFitTextView;

public class CouponsFragment_ViewBinding implements Unbinder {
  private CouponsFragment target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View userTopViewBackView;

  @UiThread
  public CouponsFragment_ViewBinding(final CouponsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    userTopViewBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding one to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", AutoFitTextView.class);
    target.couponsFtablayout = Utils.findRequiredViewAsType(source, R.id.coupons_ftablayout, "field 'couponsFtablayout'", WrapSlidingTabLayout.class);
    target.couponsViewpager = Utils.findRequiredViewAsType(source, R.id.coupons_viewpager, "field 'couponsViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsFragment target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.couponsFtablayout = null;
    target.couponsViewpager = null;

    userTopViewBackView.setOnClickListener(null);
    userTopViewBackView = null;
  }
}
