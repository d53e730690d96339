/*
 * Fills the four view fields of GalleryCategoryListAdapter.MyHolder from an inflated row: image,
 * title, category name and time. It clears them again on unbind. A lookup that finds no view, or a
 * view of another type, fails with the field name in its message. That name points to the layout
 * id that no longer matches.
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

public class GalleryCategoryListAdapter$MyHolder_ViewBinding implements Unbinder {
  private GalleryCategoryListAdapter.MyHolder target;

  @UiThread
  public GalleryCategoryListAdapter$MyHolder_ViewBinding(GalleryCategoryListAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.mCategoryListImg = Utils.findRequiredViewAsType(source, R.id.gallery_categorylist_img, "field 'mCategoryListImg'", SimpleDraweeView.class);
    target.mCategoryListTitle = Utils.findRequiredViewAsType(source, R.id.gallery_categorylist_title, "field 'mCategoryListTitle'", TextView.class);
    target.mCategoryListCategory = Utils.findRequiredViewAsType(source, R.id.gallery_categorylist_categoryname, "field 'mCategoryListCategory'", TextView.class);
    target.mCategoryListTime = Utils.findRequiredViewAsType(source, R.id.gallery_categorylist_time, "field 'mCategoryListTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryCategoryListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw above instead of clearing the fields
    // twice.
    this.target = null;

    target.mCategoryListImg = null;
    target.mCategoryListTitle = null;
    target.mCategoryListCategory = null;
    target.mCategoryListTime = null;
  }
}
