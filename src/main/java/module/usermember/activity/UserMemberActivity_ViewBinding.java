/*
 * Connects UserMemberActivity's annotated fields to views found under a root view, and sends
 * clicks on the back, menu, notice and join views to onViewClicked. The constructor does all
 * lookups at once. The four clickable views are kept in fields so that unbind can later remove
 * their listeners and clear every field it set.
 */
package module.usermember.activity;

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
import com.stx.xhb.xbanner.XBanner;

public class UserMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private UserMemberActivity target;

  /**
   * These four view fields exist only so that unbind can detach the click listeners.
   */
  private View view2131166307;

  private View view2131166149;

  private View view2131166255;

  private View view2131166254;

  @UiThread
  public UserMemberActivity_ViewBinding(UserMemberActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMemberActivity_ViewBinding(final UserMemberActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id; the text names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    view2131166307 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only cast and stored on the target, not kept here.
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_view_menu, "field 'topViewMenu' and method 'onViewClicked'");
    target.topViewMenu = Utils.castView(view, R.id.top_view_menu, "field 'topViewMenu'", ImageView.class);
    view2131166149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userMemberXbanner = Utils.findRequiredViewAsType(source, R.id.user_member_xbanner, "field 'userMemberXbanner'", XBanner.class);
    target.userMemberRecycler = Utils.findRequiredViewAsType(source, R.id.user_member_recycler, "field 'userMemberRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.user_member_know, "field 'userMemberKnow' and method 'onViewClicked'");
    target.userMemberKnow = Utils.castView(view, R.id.user_member_know, "field 'userMemberKnow'", LinearLayout.class);
    view2131166255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_member_join, "field 'userMemberJoin' and method 'onViewClicked'");
    target.userMemberJoin = Utils.castView(view, R.id.user_member_join, "field 'userMemberJoin'", TextView.class);
    view2131166254 = view;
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
    UserMemberActivity target = this.target;
    // Calling unbind a second time throws instead of failing partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target first, so a later call hits the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.topViewMenu = null;
    target.userMemberXbanner = null;
    target.userMemberRecycler = null;
    target.userMemberKnow = null;
    target.userMemberJoin = null;

    // Removing each listener breaks the view's link back to the activity through onViewClicked.
    view2131166307.setOnClickListener(null);
    view2131166307 = null;
    view2131166149.setOnClickListener(null);
    view2131166149 = null;
    view2131166255.setOnClickListener(null);
    view2131166255 = null;
    view2131166254.setOnClickListener(null);
    view2131166254 = null;
  }
}
