/*
 * Wires the two view fields of GalleryArticleAdapter.MyHolder to the views in an inflated item
 * layout, and releases them again on unbind. ButterKnife.bind in MyHolder finds this class by its
 * naming pattern, so the constructor runs once per holder. unbind may run only once after that.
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

public class GalleryArticleAdapter$MyHolder_ViewBinding implements Unbinder {
  private GalleryArticleAdapter.MyHolder target;

  @UiThread
  public GalleryArticleAdapter$MyHolder_ViewBinding(GalleryArticleAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.intellectualReadsImg = Utils.findRequiredViewAsType(source, R.id.intellectual_reads_img, "field 'intellectualReadsImg'", SimpleDraweeView.class);
    target.intellectualReadsName = Utils.findRequiredViewAsType(source, R.id.intellectual_reads_name, "field 'intellectualReadsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryArticleAdapter.MyHolder target = this.target;
    // A second unbind finds the target already nulled and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intellectualReadsImg = null;
    target.intellectualReadsName = null;
  }
}
