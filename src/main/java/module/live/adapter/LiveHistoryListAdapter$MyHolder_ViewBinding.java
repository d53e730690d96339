/*
 * Looks up each view of a history-list row by id and assigns it to the matching MyHolder field,
 * then clears those fields again on unbind.
 */
package module.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveHistoryListAdapter$MyHolder_ViewBinding implements Unbinder {
  private LiveHistoryListAdapter.MyHolder target;

  @UiThread
  public LiveHistoryListAdapter$MyHolder_ViewBinding(LiveHistoryListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type; the quoted
    // field name is used in that error.
    target.livelistHistoryImg = Utils.findRequiredViewAsType(source, R.id.livelist_history_img, "field 'livelistHistoryImg'", SimpleDraweeView.class);
    target.livelistHistoryLivetime = Utils.findRequiredViewAsType(source, R.id.livelist_history_livetime, "field 'livelistHistoryLivetime'", TextView.class);
    target.livelistHistoryName = Utils.findRequiredViewAsType(source, R.id.livelist_history_name, "field 'livelistHistoryName'", TextView.class);
    target.livelistHistoryVip = Utils.findRequiredViewAsType(source, R.id.livelist_history_vip, "field 'livelistHistoryVip'", LinearLayout.class);
    target.livelistHistoryTime = Utils.findRequiredViewAsType(source, R.id.livelist_history_time, "field 'livelistHistoryTime'", TextView.class);
    target.livelistHistoryWatchnum = Utils.findRequiredViewAsType(source, R.id.livelist_history_watchnum, "field 'livelistHistoryWatchnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHistoryListAdapter.MyHolder target = this.target;
    // A second unbind call throws instead of passing silently, because target is nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.livelistHistoryImg = null;
    target.livelistHistoryLivetime = null;
    target.livelistHistoryName = null;
    target.livelistHistoryVip = null;
    target.livelistHistoryTime = null;
    target.livelistHistoryWatchnum = null;
  }
}
