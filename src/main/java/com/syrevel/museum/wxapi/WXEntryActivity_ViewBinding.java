/*
 * Connects WXEntryActivity to its layout. The constructor looks up the empty view and the
 * share-dialog RecyclerView under a root view, stores them in the activity's fields, and sends
 * debounced clicks on the empty view to onViewClicked. unbind undoes this once, clearing the
 * fields and the click listener.
 */
package com.syrevel.museum.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
  private WXEntryActivity target;

  private View boundEmptyView;

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXEntryActivity_ViewBinding(final WXEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under the root, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = view;
    boundEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.shareDialogRecycler = Utils.findRequiredViewAsType(source, R.id.share_dialog_recycler, "field 'shareDialogRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXEntryActivity target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.shareDialogRecycler = null;

    boundEmptyView.setOnClickListener(null);
    boundEmptyView = null;
  }
}
