/*
 * Binds GalleryCategoryListActivity's annotated fields to its layout views and routes back and
 * search clicks to onViewClicked. The clickable views are kept here so unbind can detach their
 * listeners, and unbind throws if called again after clearing.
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

public class GalleryCategoryListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, marking the bindings as already cleared.
   */
  private GalleryCategoryListActivity target;

  private View userTopViewBackView;

  private View topViewSearchView;

  @UiThread
  public GalleryCategoryListActivity_ViewBinding(GalleryCategoryListActivity target) {
    // Searches from the window's decor view so any id in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryCategoryListActivity_ViewBinding(final GalleryCategoryListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing; the text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    userTopViewBackView = view;
    // The debouncing listener keeps a quick double tap from invoking onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.galleryCategoryFtablayout = Utils.findRequiredViewAsType(source, R.id.gallery_category_ftablayout, "field 'galleryCategoryFtablayout'", WrapSlidingTabLayout.class);
    target.galleryCategoryViewpager = Utils.findRequiredViewAsType(source, R.id.gallery_category_viewpager, "field 'galleryCategoryViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryCategoryListActivity target = this.target;
    // A second unbind fails here, since the fields were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.topViewSearch = null;
    target.galleryCategoryFtablayout = null;
    target.galleryCategoryViewpager = null;

    // Detaching listeners drops the views' references to the activity through the anonymous
    // listeners.
    userTopViewBackView.setOnClickListener(null);
    userTopViewBackView = null;
    topViewSearchView.setOnClickListener(null);
    topViewSearchView = null;
  }
}
