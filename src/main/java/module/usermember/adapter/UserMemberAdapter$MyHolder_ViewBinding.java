/*
 * Binds a MyHolder's three view fields to views looked up by id inside the item view, and clears
 * them again on unbind. The constructor must run on the holder's item view before anything reads
 * mImg, mTitle or mSubTitle.
 */
package module.usermember.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserMemberAdapter$MyHolder_ViewBinding implements Unbinder {
  private UserMemberAdapter.MyHolder target;

  @UiThread
  public UserMemberAdapter$MyHolder_ViewBinding(UserMemberAdapter.MyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // class; the quoted field name goes into that error message.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.user_member_item_img, "field 'mImg'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.user_member_item_title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.user_member_item_subtitle, "field 'mSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMemberAdapter.MyHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mTitle = null;
    target.mSubTitle = null;
  }
}
