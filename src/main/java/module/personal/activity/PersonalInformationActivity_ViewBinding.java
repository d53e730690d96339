/*
 * Binds the views of PersonalInformationActivity's layout to its fields and sends clicks on seven
 * of them to the activity's single onViewClicked method. The constructor that takes a source view
 * finds each view by id and checks its type before storing it on the target. For clickable views
 * it also keeps the view in a private field and attaches a debouncing listener. unbind undoes all
 * of this: it clears the target's fields, removes each listener and drops the kept views, and it
 * may run only once per binding.
 */
package module.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind, which uses null here to mean the bindings
   * are already cleared.
   */
  private PersonalInformationActivity target;

  /**
   * The view7f0d... fields keep the seven clickable views so unbind can still reach them after the
   * target's own fields have been nulled.
   */
  private View view7f0d02c9;

  private View view7f0d02e8;

  private View view7f0d02f2;

  private View view7f0d02f4;

  private View view7f0d02f9;

  private View view7f0d02ff;

  private View view7f0d0300;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Searches the whole window from the decor view, so it must run after the activity's
    // setContentView; otherwise the required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used apart only where the raw view is also needed for a
    // listener; the description string becomes part of the error raised if the id is missing or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    view7f0d02c9 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks use findRequiredViewAsType, which finds and casts in one step, and
    // they are not kept by this binding.
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
    target.personalChangePhotoImg = Utils.findRequiredViewAsType(source, R.id.personal_change_photo_img, "field 'personalChangePhotoImg'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.personal_change_photo_layout, "field 'personalChangePhotoLayout' and method 'onViewClicked'");
    target.personalChangePhotoLayout = Utils.castView(view, R.id.personal_change_photo_layout, "field 'personalChangePhotoLayout'", RelativeLayout.class);
    view7f0d02e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalModifyNickname = Utils.findRequiredViewAsType(source, R.id.personal_modify_nickname, "field 'personalModifyNickname'", EditText.class);
    target.personalModifyNicknameLayout = Utils.findRequiredViewAsType(source, R.id.personal_modify_nickname_layout, "field 'personalModifyNicknameLayout'", LinearLayout.class);
    target.personalUserSex = Utils.findRequiredViewAsType(source, R.id.personal_user_sex, "field 'personalUserSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_user_sex_layout, "field 'personalUserSexLayout' and method 'onViewClicked'");
    target.personalUserSexLayout = Utils.castView(view, R.id.personal_user_sex_layout, "field 'personalUserSexLayout'", LinearLayout.class);
    view7f0d02f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_address_layout, "field 'personalAddressLayout' and method 'onViewClicked'");
    target.personalAddressLayout = Utils.castView(view, R.id.personal_address_layout, "field 'personalAddressLayout'", RelativeLayout.class);
    view7f0d02f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalPhoneNumber = Utils.findRequiredViewAsType(source, R.id.personal_phone_number, "field 'personalPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_phone_number_layout, "field 'personalPhoneNumberLayout' and method 'onViewClicked'");
    target.personalPhoneNumberLayout = Utils.castView(view, R.id.personal_phone_number_layout, "field 'personalPhoneNumberLayout'", LinearLayout.class);
    view7f0d02f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalWechat = Utils.findRequiredViewAsType(source, R.id.personal_wechat, "field 'personalWechat'", TextView.class);
    target.personalWechatImg = Utils.findRequiredViewAsType(source, R.id.personal_wechat_img, "field 'personalWechatImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_wechat_layout, "field 'personalWechatLayout' and method 'onViewClicked'");
    target.personalWechatLayout = Utils.castView(view, R.id.personal_wechat_layout, "field 'personalWechatLayout'", LinearLayout.class);
    view7f0d02ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_save, "field 'personalSave' and method 'onViewClicked'");
    target.personalSave = Utils.castView(view, R.id.personal_save, "field 'personalSave'", Button.class);
    view7f0d0300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // The target is copied to a local before the field is cleared; a second unbind finds null and
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets its views be freed, and any later use of them fails at
    // once with a null reference.
    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.personalChangePhotoImg = null;
    target.personalChangePhotoLayout = null;
    target.personalModifyNickname = null;
    target.personalModifyNicknameLayout = null;
    target.personalUserSex = null;
    target.personalUserSexLayout = null;
    target.personalAddressLayout = null;
    target.personalPhoneNumber = null;
    target.personalPhoneNumberLayout = null;
    target.personalWechat = null;
    target.personalWechatImg = null;
    target.personalWechatLayout = null;
    target.personalSave = null;

    // Each anonymous listener captures the target, so removing it from its view is what stops a
    // late click from calling into the unbound activity.
    view7f0d02c9.setOnClickListener(null);
    view7f0d02c9 = null;
    view7f0d02e8.setOnClickListener(null);
    view7f0d02e8 = null;
    view7f0d02f4.setOnClickListener(null);
    view7f0d02f4 = null;
    view7f0d02f2.setOnClickListener(null);
    view7f0d02f2 = null;
    view7f0d02f9.setOnClickListener(null);
    view7f0d02f9 = null;
    view7f0d02ff.setOnClickListener(null);
    view7f0d02ff = null;
    view7f0d0300.setOnClickListener(null);
    view7f0d0300 = null;
  }
}
