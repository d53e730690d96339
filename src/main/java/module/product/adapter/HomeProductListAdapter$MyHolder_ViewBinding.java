/*
 * Fills the four view fields of a HomeProductListAdapter.MyHolder from a row view, failing with
 * the field's name if any id is missing or has the wrong type. unbind nulls them again and can run
 * only once.
 */
package module.product.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

import uikit.component.NoScrollRecyclerView;

public class HomeProductListAdapter$MyHolder_ViewBinding implements Unbinder {
  private HomeProductListAdapter.MyHolder target;

  @UiThread
  public HomeProductListAdapter$MyHolder_ViewBinding(HomeProductListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // The recycler must be a NoScrollRecyclerView, which this lookup checks with a cast.
    target.LivelistRecycler = Utils.findRequiredViewAsType(source, R.id.livelist_recycler, "field 'LivelistRecycler'", NoScrollRecyclerView.class);
    target.Title = Utils.findRequiredViewAsType(source, R.id.title, "field 'Title'", TextView.class);
    target.Titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'Titles'", TextView.class);
    target.Time = Utils.findRequiredViewAsType(source, R.id.time, "field 'Time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductListAdapter.MyHolder target = this.target;
    // Throws if called again after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LivelistRecycler = null;
    target.Title = null;
    target.Titles = null;
    target.Time = null;
  }
}
