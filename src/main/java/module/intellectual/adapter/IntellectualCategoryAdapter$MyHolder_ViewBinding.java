/*
 * Attaches the three views of a category row holder to its fields by resource id when constructed,
 * and clears those fields on unbind. Unbind works once per binding, because it nulls the stored
 * target and a second call then throws.
 */
package module.intellectual.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class IntellectualCategoryAdapter$MyHolder_ViewBinding implements Unbinder {
  private IntellectualCategoryAdapter.MyHolder target;

  @UiThread
  public IntellectualCategoryAdapter$MyHolder_ViewBinding(IntellectualCategoryAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when the view with this id cannot be
    // found or is not of the requested type.
    target.mCategoryImg = Utils.findRequiredViewAsType(source, R.id.intellectual_category_img, "field 'mCategoryImg'", SimpleDraweeView.class);
    target.mCategoryTitle = Utils.findRequiredViewAsType(source, R.id.intellectual_category_title, "field 'mCategoryTitle'", TextView.class);
    target.mCategoryName = Utils.findRequiredViewAsType(source, R.id.intellectual_category_name, "field 'mCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntellectualCategoryAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any later unbind call fails the check above
    // rather than clearing the holder again.
    this.target = null;

    target.mCategoryImg = null;
    target.mCategoryTitle = null;
    target.mCategoryName = null;
  }
}
