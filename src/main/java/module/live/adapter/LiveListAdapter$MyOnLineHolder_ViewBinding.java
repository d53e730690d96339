/*
 * Fills the six view fields of a MyOnLineHolder from the inflated online-live item and sets each
 * one back to null on unbind, so the holder no longer refers to those views. The constructor is
 * marked for the UI thread. Each lookup fails if its id is missing from the layout or the view
 * found there has another type.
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

public class LiveListAdapter$MyOnLineHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.MyOnLineHolder target;

  @UiThread
  public LiveListAdapter$MyOnLineHolder_ViewBinding(LiveListAdapter.MyOnLineHolder target,
      View source) {
    // Remembered so unbind can clear the same holder that was filled here.
    this.target = target;

    // The string names the field, so a failed lookup can say which field could not be bound.
    target.livelistOnlineImg = Utils.findRequiredViewAsType(source, R.id.livelist_online_img, "field 'livelistOnlineImg'", SimpleDraweeView.class);
    target.livelistOnlineLivetime = Utils.findRequiredViewAsType(source, R.id.livelist_online_livetime, "field 'livelistOnlineLivetime'", TextView.class);
    target.livelistOnlineName = Utils.findRequiredViewAsType(source, R.id.livelist_online_name, "field 'livelistOnlineName'", TextView.class);
    target.livelistOnlineTime = Utils.findRequiredViewAsType(source, R.id.livelist_online_time, "field 'livelistOnlineTime'", TextView.class);
    target.livelistOnlineWatchnum = Utils.findRequiredViewAsType(source, R.id.livelist_online_watchnum, "field 'livelistOnlineWatchnum'", TextView.class);
    target.livelistOnlineLayout = Utils.findRequiredViewAsType(source, R.id.livelist_online_layout, "field 'livelistOnlineLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListAdapter.MyOnLineHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing again without notice.
    this.target = null;

    target.livelistOnlineImg = null;
    target.livelistOnlineLivetime = null;
    target.livelistOnlineName = null;
    target.livelistOnlineTime = null;
    target.livelistOnlineWatchnum = null;
    target.livelistOnlineLayout = null;
  }
}
