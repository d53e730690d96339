/*
 * Attaches the image and title views of an article row holder to its fields by resource id when
 * constructed, and clears them on unbind. Only one unbind per binding succeeds, because the stored
 * target is nulled and a second call throws.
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

public class IntellectualReadsAdapter$MyHolder_ViewBinding implements Unbinder {
  private IntellectualReadsAdapter.MyHolder target;

  @UiThread
  public IntellectualReadsAdapter$MyHolder_ViewBinding(IntellectualReadsAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when the view with this id is missing
    // or has another type.
    target.intellectualReadsImg = Utils.findRequiredViewAsType(source, R.id.intellectual_reads_img, "field 'intellectualReadsImg'", SimpleDraweeView.class);
    target.intellectualReadsName = Utils.findRequiredViewAsType(source, R.id.intellectual_reads_name, "field 'intellectualReadsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntellectualReadsAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind fails the null check.
    this.target = null;

    target.intellectualReadsImg = null;
    target.intellectualReadsName = null;
  }
}
