/*
 * Connects the annotated fields of MessageSystemActivity to real views. The constructor finds each
 * required view by ID under a source view, casts it and stores it in the activity, and it routes
 * back-arrow clicks to onViewClicked. unbind reverses this once, nulling the fields and detaching
 * the listener; the stored target doubles as the marker that the binding is still live.
 */
package module.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MessageSystemActivity_ViewBinding implements Unbinder {
  private MessageSystemActivity target;

  private View viewUserTopViewBack;

  @UiThread
  public MessageSystemActivity_ViewBinding(MessageSystemActivity target) {
    // With only the activity given, lookups start from its window decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSystemActivity_ViewBinding(final MessageSystemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent; the quoted text names the field and the method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    // Kept so that unbind can detach the listener from this exact view after the activity's field
    // has been cleared.
    viewUserTopViewBack = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
    target.messageSystemImg = Utils.findRequiredViewAsType(source, R.id.message_system_img, "field 'messageSystemImg'", SimpleDraweeView.class);
    target.messageSystemTitle = Utils.findRequiredViewAsType(source, R.id.message_system_title, "field 'messageSystemTitle'", TextView.class);
    target.messageSystemTime = Utils.findRequiredViewAsType(source, R.id.message_system_time, "field 'messageSystemTime'", TextView.class);
    target.messageSystemContent = Utils.findRequiredViewAsType(source, R.id.message_system_content, "field 'messageSystemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSystemActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.messageSystemImg = null;
    target.messageSystemTitle = null;
    target.messageSystemTime = null;
    target.messageSystemContent = null;

    viewUserTopViewBack.setOnClickListener(null);
    viewUserTopViewBack = null;
  }
}
