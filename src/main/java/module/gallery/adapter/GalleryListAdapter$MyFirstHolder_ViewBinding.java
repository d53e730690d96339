/*
 * Connects the title, image and description fields of GalleryListAdapter.MyFirstHolder to the
 * views with matching ids in an inflated item. It clears them again on unbind. Each lookup must
 * find a view of the named type, or binding fails with the field name in the message.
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

public class GalleryListAdapter$MyFirstHolder_ViewBinding implements Unbinder {
  private GalleryListAdapter.MyFirstHolder target;

  @UiThread
  public GalleryListAdapter$MyFirstHolder_ViewBinding(GalleryListAdapter.MyFirstHolder target,
      View source) {
    this.target = target;

    target.mListTitle = Utils.findRequiredViewAsType(source, R.id.gallery_list_title, "field 'mListTitle'", TextView.class);
    target.mListImg = Utils.findRequiredViewAsType(source, R.id.gallery_list_img, "field 'mListImg'", SimpleDraweeView.class);
    target.mListDesc = Utils.findRequiredViewAsType(source, R.id.gallery_list_desc, "field 'mListDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryListAdapter.MyFirstHolder target = this.target;
    // Unbinding twice throws here, since the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListTitle = null;
    target.mListImg = null;
    target.mListDesc = null;
  }
}
