/*
 * Connects GalleryCategoryActivity's annotated fields to views in its layout and routes clicks on
 * the back, search and menu views to onViewClicked. The one-argument constructor searches the
 * window's decor view, while the two-argument one accepts any root view. Each clickable view is
 * also held here so unbind can remove its listener; unbind clears everything once and throws on a
 * second call.
 */
package module.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

import uikit.component.WrapSlidingTabLayout;

public class GalleryCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GalleryCategoryActivity target;

  private View userTopViewBackView;

  private View topViewSearchView;

  private View topViewMenuView;

  @UiThread
  public GalleryCategoryActivity_ViewBinding(GalleryCategoryActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryCategoryActivity_ViewBinding(final GalleryCategoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the hierarchy; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    userTopViewBackView = view;
    // DebouncingOnClickListener drops a click arriving before the previous one's reset has run, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title has no click handler, so no view reference is retained for it.
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_view_search, "field 'topViewSearch' and method 'onViewClicked'");
    target.topViewSearch = Utils.castView(view, R.id.top_view_search, "field 'topViewSearch'", ImageView.class);
    topViewSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_view_menu, "field 'topViewMenu' and method 'onViewClicked'");
    target.topViewMenu = Utils.castView(view, R.id.top_view_menu, "field 'topViewMenu'", ImageView.class);
    topViewMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.galleryCategoryFtablayout = Utils.findRequiredViewAsType(source, R.id.gallery_category_ftablayout, "field 'galleryCategoryFtablayout'", WrapSlidingTabLayout.class);
    target.galleryCategoryViewpager = Utils.findRequiredViewAsType(source, R.id.gallery_category_viewpager, "field 'galleryCategoryViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryCategoryActivity target = this.target;
    // Guards against unbinding twice, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.topViewSearch = null;
    target.topViewMenu = null;
    target.galleryCategoryFtablayout = null;
    target.galleryCategoryViewpager = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners after unbind.
    userTopViewBackView.setOnClickListener(null);
    userTopViewBackView = null;
    topViewSearchView.setOnClickListener(null);
    topViewSearchView = null;
    topViewMenuView.setOnClickListener(null);
    topViewMenuView = null;
  }
}
