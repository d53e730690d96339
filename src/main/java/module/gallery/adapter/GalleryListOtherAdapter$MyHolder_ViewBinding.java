/*
 * Binds the two views of a gallery list row into GalleryListOtherAdapter.MyHolder and clears them
 * again. The constructor finds the image and title views by id in the row and stores them on the
 * holder. unbind nulls those fields and drops the holder, so a second unbind throws.
 */
package module.gallery.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GalleryListOtherAdapter$MyHolder_ViewBinding implements Unbinder {
  private GalleryListOtherAdapter.MyHolder target;

  @UiThread
  public GalleryListOtherAdapter$MyHolder_ViewBinding(GalleryListOtherAdapter.MyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name only appears in that error message.
    target.mListImg = Utils.findRequiredViewAsType(source, R.id.gallery_list_item_img, "field 'mListImg'", SimpleDraweeView.class);
    target.mListTitle = Utils.findRequiredViewAsType(source, R.id.gallery_list_item_title, "field 'mListTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryListOtherAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListImg = null;
    target.mListTitle = null;
  }
}
