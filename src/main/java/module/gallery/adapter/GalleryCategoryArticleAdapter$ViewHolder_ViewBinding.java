/*
 * Looks up the five views of a GalleryCategoryArticleAdapter row and stores them in the
 * ViewHolder's fields: the name, the update time, the two navigation bars and the nested article
 * strip. unbind drops those references again. Each lookup names the field it fills. A missing
 * view, or a view of the wrong type in the layout, therefore fails at bind time with that field
 * named in the message.
 */
package module.gallery.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

public class GalleryCategoryArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryCategoryArticleAdapter.ViewHolder target;

  @UiThread
  public GalleryCategoryArticleAdapter$ViewHolder_ViewBinding(
      GalleryCategoryArticleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mListName = Utils.findRequiredViewAsType(source, R.id.gallery_category_article_name, "field 'mListName'", TextView.class);
    target.mListTime = Utils.findRequiredViewAsType(source, R.id.gallery_category_article_time, "field 'mListTime'", TextView.class);
    target.mFindsmore = Utils.findRequiredViewAsType(source, R.id.gallery_category_article_findsmore, "field 'mFindsmore'", LinearLayout.class);
    target.mAll = Utils.findRequiredViewAsType(source, R.id.gallery_category_article_all, "field 'mAll'", LinearLayout.class);
    // The nested strip is typed as RecyclerView so the adapter can give it a layout manager, an
    // adapter and scroll listeners directly.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.gallery_category_article_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryCategoryArticleAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding; a repeat call throws here because the target was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListName = null;
    target.mListTime = null;
    target.mFindsmore = null;
    target.mAll = null;
    target.mRecycler = null;
  }
}
