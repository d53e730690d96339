/*
 * Connects IntellectualActivity's annotated fields and click handler to views inside a root view,
 * and undoes that on unbind. The constructor looks up each required id, casts it to the field's
 * type and stores it on the activity. The five clickable views get a debouncing listener that
 * forwards to onViewClicked, and they are also kept here so unbind can detach their listeners.
 * unbind must be called at most once: it clears the target reference first, then nulls every bound
 * field and listener.
 */
package module.intellectual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

import uikit.component.view.AutoFitTextView;

public class IntellectualActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private IntellectualActivity target;

  private View userTopViewBackView;
  private View topViewSearchView;
  private View topViewMenuView;
  private View intellectualTabAllTextView;
  private View intellectualTabNewLayoutView;

  @UiThread
  public IntellectualActivity_ViewBinding(IntellectualActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntellectualActivity_ViewBinding(final IntellectualActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    userTopViewBackView = view;
    // The debouncing listener drops clicks that arrive before an earlier click has been handled,
    // then calls the activity's shared onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.intellectual_tab_all_text, "field 'intellectualTabAllText' and method 'onViewClicked'");
    target.intellectualTabAllText = Utils.castView(view, R.id.intellectual_tab_all_text, "field 'intellectualTabAllText'", AutoFitTextView.class);
    intellectualTabAllTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The new-tab text and dot have no click binding; taps on the new tab are handled through its
    // enclosing layout.
    target.intellectualTabNewText = Utils.findRequiredViewAsType(source, R.id.intellectual_tab_new_text, "field 'intellectualTabNewText'", AutoFitTextView.class);
    target.intellectualTabNewDot = Utils.findRequiredView(source, R.id.intellectual_tab_new_dot, "field 'intellectualTabNewDot'");
    view = Utils.findRequiredView(source, R.id.intellectual_tab_new_layout, "field 'intellectualTabNewLayout' and method 'onViewClicked'");
    target.intellectualTabNewLayout = Utils.castView(view, R.id.intellectual_tab_new_layout, "field 'intellectualTabNewLayout'", RelativeLayout.class);
    intellectualTabNewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.intellectualCategoryViewpager = Utils.findRequiredViewAsType(source, R.id.intellectual_category_viewpager, "field 'intellectualCategoryViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntellectualActivity target = this.target;
    // A second call fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTopViewBack = null;
    target.topViewSearch = null;
    target.topViewMenu = null;
    target.intellectualTabAllText = null;
    target.intellectualTabNewText = null;
    target.intellectualTabNewDot = null;
    target.intellectualTabNewLayout = null;
    target.intellectualCategoryViewpager = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // to the activity.
    userTopViewBackView.setOnClickListener(null);
    userTopViewBackView = null;
    topViewSearchView.setOnClickListener(null);
    topViewSearchView = null;
    topViewMenuView.setOnClickListener(null);
    topViewMenuView = null;
    intellectualTabAllTextView.setOnClickListener(null);
    intellectualTabAllTextView = null;
    intellectualTabNewLayoutView.setOnClickListener(null);
    intellectualTabNewLayoutView = null;
  }
}
