/*
 * Attaches the six views of a list row holder to its fields by resource id when constructed, and
 * clears them on unbind. Each lookup must succeed for construction to complete. Unbind works only
 * once per binding, because it nulls the stored target first and a repeated call then throws
 * IllegalStateException.
 */
package module.intellectual.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class IntellectualListAdapter$MyHolder_ViewBinding implements Unbinder {
  private IntellectualListAdapter.MyHolder target;

  @UiThread
  public IntellectualListAdapter$MyHolder_ViewBinding(IntellectualListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when this id is missing from the row
    // or its view has another type.
    target.mListImg = Utils.findRequiredViewAsType(source, R.id.intellectual_list_img, "field 'mListImg'", SimpleDraweeView.class);
    target.mListName = Utils.findRequiredViewAsType(source, R.id.intellectual_list_name, "field 'mListName'", TextView.class);
    target.mListNumLilayout = Utils.findRequiredViewAsType(source, R.id.intellectual_list_num_lilayout, "field 'mListNumLilayout'", LinearLayout.class);
    target.mListNum = Utils.findRequiredViewAsType(source, R.id.intellectual_list_num, "field 'mListNum'", TextView.class);
    target.mListTime = Utils.findRequiredViewAsType(source, R.id.intellectual_list_time, "field 'mListTime'", TextView.class);
    target.mListVip = Utils.findRequiredViewAsType(source, R.id.intellectual_list_vip, "field 'mListVip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntellectualListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target here is what makes the check above reject a second unbind.
    this.target = null;

    target.mListImg = null;
    target.mListName = null;
    target.mListNumLilayout = null;
    target.mListNum = null;
    target.mListTime = null;
    target.mListVip = null;
  }
}
