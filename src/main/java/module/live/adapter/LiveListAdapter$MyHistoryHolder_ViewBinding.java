/*
 * Connects a MyHistoryHolder's two view fields to views in its item layout, and clears them again
 * when unbind is called once.
 */
package module.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

public class LiveListAdapter$MyHistoryHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.MyHistoryHolder target;

  @UiThread
  public LiveListAdapter$MyHistoryHolder_ViewBinding(LiveListAdapter.MyHistoryHolder target,
      View source) {
    // The holder is kept so that unbind knows whose fields to clear.
    this.target = target;

    target.livelistHistoryLayout = Utils.findRequiredViewAsType(source, R.id.livelist_history_layout, "field 'livelistHistoryLayout'", LinearLayout.class);
    target.livelistRecycler = Utils.findRequiredViewAsType(source, R.id.livelist_recycler, "field 'livelistRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListAdapter.MyHistoryHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livelistHistoryLayout = null;
    target.livelistRecycler = null;
  }
}
