/*
 * Connects SplashActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds each view by id in the given root and assigns it to the activity's field. For
 * the background and both skip views, it also installs a debounced listener that forwards the
 * click to onViewClicked. unbind reverses this once: it clears the fields, detaches the three
 * listeners and drops the references.
 */
package module.lead;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View splashBgView;
  private View splashImgSkipView;
  private View splashTvSkipView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing or the view has
    // another type.
    view = Utils.findRequiredView(source, R.id.splash_img_bg, "field 'splashBg' and method 'onViewClicked'");
    target.splashBg = Utils.castView(view, R.id.splash_img_bg, "field 'splashBg'", ImageView.class);
    // Kept so unbind can remove the listener later; the three view fields exist only for that.
    splashBgView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.splashLogo = Utils.findRequiredViewAsType(source, R.id.splash_img_logo, "field 'splashLogo'", ImageView.class);
    target.splashTitleLayout = Utils.findRequiredViewAsType(source, R.id.splash_title_layout, "field 'splashTitleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.splash_img_skip, "field 'splashImgSkip' and method 'onViewClicked'");
    target.splashImgSkip = Utils.castView(view, R.id.splash_img_skip, "field 'splashImgSkip'", ImageView.class);
    splashImgSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_tv_skip, "field 'splashTvSkip' and method 'onViewClicked'");
    target.splashTvSkip = Utils.castView(view, R.id.splash_tv_skip, "field 'splashTvSkip'", TextView.class);
    splashTvSkipView = view;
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
    SplashActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashBg = null;
    target.splashLogo = null;
    target.splashTitleLayout = null;
    target.splashImgSkip = null;
    target.splashTvSkip = null;

    splashBgView.setOnClickListener(null);
    splashBgView = null;
    splashImgSkipView.setOnClickListener(null);
    splashImgSkipView = null;
    splashTvSkipView.setOnClickListener(null);
    splashTvSkipView = null;
  }
}
