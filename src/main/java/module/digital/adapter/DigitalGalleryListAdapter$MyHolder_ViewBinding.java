/*
 * Sets the five view fields of a DigitalGalleryListAdapter.MyHolder from children of its item
 * view. These are the cover image, title, time, description and the "more" row, and each lookup
 * also checks the view's type. A missing id or a wrong type throws at once, when the holder is
 * built, not later at bind time. unbind nulls all five fields and throws IllegalStateException if
 * it is called again.
 */
package module.digital.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DigitalGalleryListAdapter$MyHolder_ViewBinding implements Unbinder {
  private DigitalGalleryListAdapter.MyHolder target;

  @UiThread
  public DigitalGalleryListAdapter$MyHolder_ViewBinding(DigitalGalleryListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The cover must be a Fresco SimpleDraweeView, because the adapter loads it with setImageURI
    // from a URI.
    target.digitalListImg = Utils.findRequiredViewAsType(source, R.id.digital_list_img, "field 'digitalListImg'", SimpleDraweeView.class);
    target.digitalListTitle = Utils.findRequiredViewAsType(source, R.id.digital_list_title, "field 'digitalListTitle'", TextView.class);
    target.digitalListTime = Utils.findRequiredViewAsType(source, R.id.digital_list_time, "field 'digitalListTime'", TextView.class);
    target.digitalListDesc = Utils.findRequiredViewAsType(source, R.id.digital_list_desc, "field 'digitalListDesc'", TextView.class);
    // Typed as LinearLayout because the whole row is the tap target for opening details.
    target.digitalListMore = Utils.findRequiredViewAsType(source, R.id.digital_list_more, "field 'digitalListMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitalGalleryListAdapter.MyHolder target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.digitalListImg = null;
    target.digitalListTitle = null;
    target.digitalListTime = null;
    target.digitalListDesc = null;
    target.digitalListMore = null;
  }
}
