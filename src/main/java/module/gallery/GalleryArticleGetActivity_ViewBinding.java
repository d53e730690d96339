/*
 * Connects GalleryArticleGetActivity's annotated fields to views looked up by id in its layout,
 * and routes clicks on the back, collection and share views to onViewClicked. The constructor that
 * takes only the activity binds against its window's decor view. unbind nulls every bound field,
 * removes the three click listeners and throws if called a second time.
 */
package module.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import module.home.view.TopView;
import module.webview.RichTextWebView;

public class GalleryArticleGetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a repeated unbind is detected.
   */
  private GalleryArticleGetActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View topViewBackView;

  private View topViewCollectionView;

  private View topViewShareView;

  @UiThread
  public GalleryArticleGetActivity_ViewBinding(GalleryArticleGetActivity target) {
    // The decor view is the window's root, so any id in the activity's content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryArticleGetActivity_ViewBinding(final GalleryArticleGetActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the error ButterKnife raises when a required view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.top_view_back, "field 'topViewBack' and method 'onViewClicked'");
    target.topViewBack = Utils.castView(view, R.id.top_view_back, "field 'topViewBack'", ImageView.class);
    topViewBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title views, top view and both web views are bound without listeners.
    target.topViewTitle = Utils.findRequiredViewAsType(source, R.id.top_view_title, "field 'topViewTitle'", TextView.class);
    target.topViewDigitalTitle = Utils.findRequiredViewAsType(source, R.id.top_view_digital_title, "field 'topViewDigitalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_view_collection, "field 'topViewCollection' and method 'onViewClicked'");
    target.topViewCollection = Utils.castView(view, R.id.top_view_collection, "field 'topViewCollection'", ImageView.class);
    topViewCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_view_share, "field 'topViewShare' and method 'onViewClicked'");
    target.topViewShare = Utils.castView(view, R.id.top_view_share, "field 'topViewShare'", ImageView.class);
    topViewShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
    target.galleryArticlegetWebview = Utils.findRequiredViewAsType(source, R.id.gallery_articleget_webview, "field 'galleryArticlegetWebview'", RichTextWebView.class);
    target.DigitalWebview = Utils.findRequiredViewAsType(source, R.id.digital_webview, "field 'DigitalWebview'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryArticleGetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is why the activity's webViewLoadDataWithBaseURL checks its web view for
    // null.
    target.topViewBack = null;
    target.topViewTitle = null;
    target.topViewDigitalTitle = null;
    target.topViewCollection = null;
    target.topViewShare = null;
    target.topView = null;
    target.galleryArticlegetWebview = null;
    target.DigitalWebview = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    topViewBackView.setOnClickListener(null);
    topViewBackView = null;
    topViewCollectionView.setOnClickListener(null);
    topViewCollectionView = null;
    topViewShareView.setOnClickListener(null);
    topViewShareView = null;
  }
}
