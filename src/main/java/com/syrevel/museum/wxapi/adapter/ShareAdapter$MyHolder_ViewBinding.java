/*
 * Binds a ShareAdapter.MyHolder's icon and label views from its item view and can clear them
 * again. The constructor looks up share_img and share_text in source. unbind may run only once.
 */
package com.syrevel.museum.wxapi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

public class ShareAdapter$MyHolder_ViewBinding implements Unbinder {
  private ShareAdapter.MyHolder target;

  @UiThread
  public ShareAdapter$MyHolder_ViewBinding(ShareAdapter.MyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class.
    target.mShareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'mShareImg'", ImageView.class);
    target.mShareTv = Utils.findRequiredViewAsType(source, R.id.share_text, "field 'mShareTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail the check above.
    this.target = null;

    target.mShareImg = null;
    target.mShareTv = null;
  }
}
