/*
 * Wires DigitalDetailsActivity's annotated fields to views in its layout and routes four clickable
 * views to onViewClicked. ButterKnife.bind(this) in the activity creates this binder. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up every view in turn, casts it to the field's type and assigns it. The back,
 * collect, share and panoramic views also get a debouncing click listener, and each is kept in its
 * own field. unbind later nulls every activity field, detaches those four listeners and refuses a
 * second call.
 */
package module.digital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import module.home.view.TopView;

import uikit.component.AdaptiveHeightViewPager;
import uikit.component.WrapSlidingTabLayout;

public class DigitalDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null on unbind, which is how a repeated unbind is
   * detected.
   */
  private DigitalDetailsActivity target;

  /**
   * Back button, kept so unbind can remove its click listener.
   */
  private View view2131166143;

  /**
   * Collect icon, kept for listener removal in unbind.
   */
  private View view2131166147;

  /**
   * Share icon, kept for listener removal in unbind.
   */
  private View view2131166151;

  /**
   * Panoramic text view, kept for listener removal in unbind.
   */
  private View view2131165410;

  @UiThread
  public DigitalDetailsActivity_ViewBinding(DigitalDetailsActivity target) {
    // The decor view is the root of the whole window, so the lookup covers everything
    // setContentView inflated. This means it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DigitalDetailsActivity_ViewBinding(final DigitalDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.top_view_back, "field 'topViewBack' and method 'onViewClicked'");
    target.topViewBack = Utils.castView(view, R.id.top_view_back, "field 'topViewBack'", ImageView.class);
    view2131166143 = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding the view to the
    // activity's single handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable fields use findRequiredViewAsType, which does the lookup and the cast in one
    // call and throws on a missing view or wrong type.
    target.topViewTitle = Utils.findRequiredViewAsType(source, R.id.top_view_title, "field 'topViewTitle'", TextView.class);
    target.topViewDigitalTitle = Utils.findRequiredViewAsType(source, R.id.top_view_digital_title, "field 'topViewDigitalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_view_collection, "field 'topViewCollection' and method 'onViewClicked'");
    target.topViewCollection = Utils.castView(view, R.id.top_view_collection, "field 'topViewCollection'", ImageView.class);
    view2131166147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_view_share, "field 'topViewShare' and method 'onViewClicked'");
    target.topViewShare = Utils.castView(view, R.id.top_view_share, "field 'topViewShare'", ImageView.class);
    view2131166151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.digitalDetailsImg = Utils.findRequiredViewAsType(source, R.id.digital_details_img, "field 'digitalDetailsImg'", SimpleDraweeView.class);
    target.digitalDetailsTitle = Utils.findRequiredViewAsType(source, R.id.digital_details_title, "field 'digitalDetailsTitle'", TextView.class);
    target.digitalDetailsTime = Utils.findRequiredViewAsType(source, R.id.digital_details_time, "field 'digitalDetailsTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.digital_details_panoramic, "field 'digitalDetailsPanoramic' and method 'onViewClicked'");
    target.digitalDetailsPanoramic = Utils.castView(view, R.id.digital_details_panoramic, "field 'digitalDetailsPanoramic'", TextView.class);
    view2131165410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.digitalDetailsLocationLayout = Utils.findRequiredViewAsType(source, R.id.digital_details_location_layout, "field 'digitalDetailsLocationLayout'", LinearLayout.class);
    target.digitalDetailsDateLayout = Utils.findRequiredViewAsType(source, R.id.digital_details_date_layout, "field 'digitalDetailsDateLayout'", LinearLayout.class);
    target.digitalDetailsOrganizerLayout = Utils.findRequiredViewAsType(source, R.id.digital_details_organizer_layout, "field 'digitalDetailsOrganizerLayout'", LinearLayout.class);
    target.digitalDetailsCoOrganizerLayout = Utils.findRequiredViewAsType(source, R.id.digital_details_co_organizer_layout, "field 'digitalDetailsCoOrganizerLayout'", LinearLayout.class);
    target.digitalDetailsCuratorLayout = Utils.findRequiredViewAsType(source, R.id.digital_details_curator_layout, "field 'digitalDetailsCuratorLayout'", LinearLayout.class);
    target.digitalDetailsLocation = Utils.findRequiredViewAsType(source, R.id.digital_details_location, "field 'digitalDetailsLocation'", TextView.class);
    target.digitalDetailsDate = Utils.findRequiredViewAsType(source, R.id.digital_details_date, "field 'digitalDetailsDate'", TextView.class);
    target.digitalDetailsOrganizer = Utils.findRequiredViewAsType(source, R.id.digital_details_organizer, "field 'digitalDetailsOrganizer'", TextView.class);
    target.digitalDetailsCoOrganizer = Utils.findRequiredViewAsType(source, R.id.digital_details_co_organizer, "field 'digitalDetailsCoOrganizer'", TextView.class);
    target.digitalDetailsCurator = Utils.findRequiredViewAsType(source, R.id.digital_details_curator, "field 'digitalDetailsCurator'", TextView.class);
    target.digitalDetailsAttrList = Utils.findRequiredViewAsType(source, R.id.digital_details_attr_list, "field 'digitalDetailsAttrList'", RecyclerView.class);
    target.digitalViewpagerLayout = Utils.findRequiredViewAsType(source, R.id.digital_viewpager_layout, "field 'digitalViewpagerLayout'", LinearLayout.class);
    target.digitalFtablayout = Utils.findRequiredViewAsType(source, R.id.digital_ftablayout, "field 'digitalFtablayout'", WrapSlidingTabLayout.class);
    target.digitalDetailsViewpager = Utils.findRequiredViewAsType(source, R.id.digital_details_viewpager, "field 'digitalDetailsViewpager'", AdaptiveHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitalDetailsActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference first, then clears the activity's fields through the
    // local copy.
    this.target = null;

    // Nulling the fields means any later use of these views in the activity fails with a
    // NullPointerException instead of touching destroyed views.
    target.topViewBack = null;
    target.topViewTitle = null;
    target.topViewDigitalTitle = null;
    target.topViewCollection = null;
    target.topViewShare = null;
    target.topView = null;
    target.digitalDetailsImg = null;
    target.digitalDetailsTitle = null;
    target.digitalDetailsTime = null;
    target.digitalDetailsPanoramic = null;
    target.digitalDetailsLocationLayout = null;
    target.digitalDetailsDateLayout = null;
    target.digitalDetailsOrganizerLayout = null;
    target.digitalDetailsCoOrganizerLayout = null;
    target.digitalDetailsCuratorLayout = null;
    target.digitalDetailsLocation = null;
    target.digitalDetailsDate = null;
    target.digitalDetailsOrganizer = null;
    target.digitalDetailsCoOrganizer = null;
    target.digitalDetailsCurator = null;
    target.digitalDetailsAttrList = null;
    target.digitalViewpagerLayout = null;
    target.digitalFtablayout = null;
    target.digitalDetailsViewpager = null;

    // Each anonymous listener captured the activity as target, so removing the listeners stops
    // these views from keeping the activity reachable.
    view2131166143.setOnClickListener(null);
    view2131166143 = null;
    view2131166147.setOnClickListener(null);
    view2131166147 = null;
    view2131166151.setOnClickListener(null);
    view2131166151 = null;
    view2131165410.setOnClickListener(null);
    view2131165410 = null;
  }
}
