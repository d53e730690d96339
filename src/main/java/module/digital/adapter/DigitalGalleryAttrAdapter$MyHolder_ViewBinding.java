/*
 * Sets the key and value TextView fields of a DigitalGalleryAttrAdapter.MyHolder from children of
 * its item view. The lookup throws if either id is absent or not a TextView. unbind nulls both
 * fields and throws IllegalStateException if it is called a second time.
 */
package module.digital.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

public class DigitalGalleryAttrAdapter$MyHolder_ViewBinding implements Unbinder {
  private DigitalGalleryAttrAdapter.MyHolder target;

  @UiThread
  public DigitalGalleryAttrAdapter$MyHolder_ViewBinding(DigitalGalleryAttrAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.digitalDetailsAttrKey = Utils.findRequiredViewAsType(source, R.id.digital_details_attr_key, "field 'digitalDetailsAttrKey'", TextView.class);
    target.digitalDetailsAttrValue = Utils.findRequiredViewAsType(source, R.id.digital_details_attr_value, "field 'digitalDetailsAttrValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitalGalleryAttrAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.digitalDetailsAttrKey = null;
    target.digitalDetailsAttrValue = null;
  }
}
