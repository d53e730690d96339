/*
 * Finds the views of a DigitalMuseumActivity by id, stores them in its fields, and routes clicks
 * on the back, search and menu images to the activity's onViewClicked. The two-argument
 * constructor does all the work, and the one-argument form only supplies the window's decor view
 * as the search root. Each clickable view is also kept in a field of this class, so unbind can
 * still detach its listener after the activity's fields are nulled. unbind works once, and a
 * second call throws IllegalStateException.
 */
package module.digital;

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

public class DigitalMuseumActivity_ViewBinding implements Unbinder {
  private DigitalMuseumActivity target;

  private View view2131166307;

  private View view2131166150;

  private View view2131166149;

  @UiThread
  public DigitalMuseumActivity_ViewBinding(DigitalMuseumActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DigitalMuseumActivity_ViewBinding(final DigitalMuseumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // that needed it in that error message.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    // Kept only so that unbind can remove the listener set below.
    view2131166307 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set here, so only the lookup and cast are needed, done in one call.
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_view_search, "field 'topViewSearch' and method 'onViewClicked'");
    target.topViewSearch = Utils.castView(view, R.id.top_view_search, "field 'topViewSearch'", ImageView.class);
    view2131166150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_view_menu, "field 'topViewMenu' and method 'onViewClicked'");
    target.topViewMenu = Utils.castView(view, R.id.top_view_menu, "field 'topViewMenu'", ImageView.class);
    view2131166149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.digitalFtablayout = Utils.findRequiredViewAsType(source, R.id.digital_ftablayout, "field 'digitalFtablayout'", WrapSlidingTabLayout.class);
    target.digitalViewpager = Utils.findRequiredViewAsType(source, R.id.digital_viewpager, "field 'digitalViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitalMuseumActivity target = this.target;
    // this.target is nulled below, so a second unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.topViewSearch = null;
    target.topViewMenu = null;
    target.digitalFtablayout = null;
    target.digitalViewpager = null;

    // Listeners are removed through the views kept in this class, since the activity's own fields
    // were already nulled above.
    view2131166307.setOnClickListener(null);
    view2131166307 = null;
    view2131166150.setOnClickListener(null);
    view2131166150 = null;
    view2131166149.setOnClickListener(null);
    view2131166149 = null;
  }
}
