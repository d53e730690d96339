/*
 * Connects a UserNoteViewActivity to the views of its layout. The constructor looks up each
 * required view in the source tree and stores it in a field of the activity. On four of those
 * views it also attaches a debounced click listener that forwards to onViewClicked. unbind must
 * run once, after the constructor: it nulls the activity's view fields and removes those
 * listeners. The four view fields below exist so unbind can reach the clickable views again, and a
 * second unbind throws IllegalStateException.
 */
package module.personal.activity;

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
import com.facebook.drawee.view.SimpleDraweeView;

public class UserNoteViewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  private UserNoteViewActivity target;

  /**
   * Holds the back button view so unbind can remove its click listener later; the other three view
   * fields do the same for their clickable views.
   */
  private View view2131166307;

  private View view2131165552;

  private View view2131166322;

  private View view2131166327;

  @UiThread
  public UserNoteViewActivity_ViewBinding(UserNoteViewActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups below fail with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNoteViewActivity_ViewBinding(final UserNoteViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string is
    // used in that error message; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    view2131166307 = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views forward to this same onViewClicked and pass the clicked view,
        // so any choice by view has to be made there.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept in a field of
    // this class, since unbind has nothing to detach from them.
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.intellectual_list_img, "field 'intellectualListImg' and method 'onViewClicked'");
    target.intellectualListImg = Utils.castView(view, R.id.intellectual_list_img, "field 'intellectualListImg'", SimpleDraweeView.class);
    view2131165552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.intellectualListName = Utils.findRequiredViewAsType(source, R.id.intellectual_list_name, "field 'intellectualListName'", TextView.class);
    target.intellectualListVip = Utils.findRequiredViewAsType(source, R.id.intellectual_list_vip, "field 'intellectualListVip'", LinearLayout.class);
    target.intellectualListNum = Utils.findRequiredViewAsType(source, R.id.intellectual_list_num, "field 'intellectualListNum'", TextView.class);
    target.intellectualListNumLilayout = Utils.findRequiredViewAsType(source, R.id.intellectual_list_num_lilayout, "field 'intellectualListNumLilayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.videoplayer_addnote_lilayout, "field 'videoplayerAddnoteLilayout' and method 'onViewClicked'");
    target.videoplayerAddnoteLilayout = Utils.castView(view, R.id.videoplayer_addnote_lilayout, "field 'videoplayerAddnoteLilayout'", LinearLayout.class);
    view2131166322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoplayerMynoteContent = Utils.findRequiredViewAsType(source, R.id.videoplayer_mynote_content, "field 'videoplayerMynoteContent'", TextView.class);
    target.videoplayerMynoteTime = Utils.findRequiredViewAsType(source, R.id.videoplayer_mynote_time, "field 'videoplayerMynoteTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.videoplayer_editnote_lilayout, "field 'videoplayerEditnoteLilayout' and method 'onViewClicked'");
    target.videoplayerEditnoteLilayout = Utils.castView(view, R.id.videoplayer_editnote_lilayout, "field 'videoplayerEditnoteLilayout'", LinearLayout.class);
    view2131166327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoplayerMynoteLilayout = Utils.findRequiredViewAsType(source, R.id.videoplayer_mynote_lilayout, "field 'videoplayerMynoteLilayout'", LinearLayout.class);
    target.intellectualListTime = Utils.findRequiredViewAsType(source, R.id.intellectual_list_time, "field 'intellectualListTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNoteViewActivity target = this.target;
    // Guards against a repeat call: target is cleared just below, so a second unbind finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding holds no reference to the activity
    // once unbind returns.
    this.target = null;

    // After this point the activity's view fields are null, so code in the activity must not touch
    // them after unbind.
    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.intellectualListImg = null;
    target.intellectualListName = null;
    target.intellectualListVip = null;
    target.intellectualListNum = null;
    target.intellectualListNumLilayout = null;
    target.videoplayerAddnoteLilayout = null;
    target.videoplayerMynoteContent = null;
    target.videoplayerMynoteTime = null;
    target.videoplayerEditnoteLilayout = null;
    target.videoplayerMynoteLilayout = null;
    target.intellectualListTime = null;

    // Removing each listener releases the anonymous listener, which captures the activity as
    // target, from the view it was attached to.
    view2131166307.setOnClickListener(null);
    view2131166307 = null;
    view2131165552.setOnClickListener(null);
    view2131165552 = null;
    view2131166322.setOnClickListener(null);
    view2131166322 = null;
    view2131166327.setOnClickListener(null);
    view2131166327 = null;
  }
}
