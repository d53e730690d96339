/*
 * Connects a ChooseSchoolAdapter.MyHolder to its item layout: the constructor fills the holder's
 * text view from the given view, and unbind clears it again.
 */
package module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

public class ChooseSchoolAdapter$MyHolder_ViewBinding implements Unbinder {
  private ChooseSchoolAdapter.MyHolder target;

  @UiThread
  public ChooseSchoolAdapter$MyHolder_ViewBinding(ChooseSchoolAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a TextView.
    target.mSchoolItem = Utils.findRequiredViewAsType(source, R.id.choose_school_item, "field 'mSchoolItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSchoolAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind call throw.
    this.target = null;

    target.mSchoolItem = null;
  }
}
