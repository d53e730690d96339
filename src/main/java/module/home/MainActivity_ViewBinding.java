/*
 * Connects MainActivity's annotated fields to views found under a root view. By default that root
 * is the window's decor view. Three of those views get debounced click listeners that forward to
 * onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

import uikit.component.MXBanner;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mainBannerView;
  private View mainLayoutLinkView;
  private View mainImgHomeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming this field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.main_banner, "field 'mainBanner' and method 'onViewClicked'");
    target.mainBanner = Utils.castView(view, R.id.main_banner, "field 'mainBanner'", MXBanner.class);
    mainBannerView = view;
    // The listener holds target, so the activity stays referenced until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainProgressbar = Utils.findRequiredViewAsType(source, R.id.main_progressbar, "field 'mainProgressbar'", ProgressBar.class);
    target.mainLayoutLinkText = Utils.findRequiredViewAsType(source, R.id.main_layout_link_text, "field 'mainLayoutLinkText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_link, "field 'mainLayoutLink' and method 'onViewClicked'");
    target.mainLayoutLink = Utils.castView(view, R.id.main_layout_link, "field 'mainLayoutLink'", LinearLayout.class);
    mainLayoutLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainTvTotal = Utils.findRequiredViewAsType(source, R.id.main_tv_total, "field 'mainTvTotal'", TextView.class);
    target.mainTvPosition = Utils.findRequiredViewAsType(source, R.id.main_tv_position, "field 'mainTvPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_img_home, "field 'mainImgHome' and method 'onViewClicked'");
    target.mainImgHome = Utils.castView(view, R.id.main_img_home, "field 'mainImgHome'", ImageView.class);
    mainImgHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainImgTitle = Utils.findRequiredViewAsType(source, R.id.main_img_title, "field 'mainImgTitle'", ImageView.class);
    // Bound as a plain View with no cast, matching the field's declared type.
    target.mainImgClose = Utils.findRequiredView(source, R.id.main_img_close, "field 'mainImgClose'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainBanner = null;
    target.mainProgressbar = null;
    target.mainLayoutLinkText = null;
    target.mainLayoutLink = null;
    target.mainTvTotal = null;
    target.mainTvPosition = null;
    target.mainImgHome = null;
    target.mainImgTitle = null;
    target.mainImgClose = null;

    // Removing the listeners drops their references to the activity; the stored views are then
    // released as well.
    mainBannerView.setOnClickListener(null);
    mainBannerView = null;
    mainLayoutLinkView.setOnClickListener(null);
    mainLayoutLinkView = null;
    mainImgHomeView.setOnClickListener(null);
    mainImgHomeView = null;
  }
}
