/*
 * Connects HomeActivity's annotated fields to views found by id under a source view, the window
 * decor view by default. Clicks on ten of them go to onViewClicked. Each lookup throws at
 * construction if the id is missing or the view has the wrong type. Clickable views are kept in
 * their own fields so unbind() can detach their listeners. unbind() clears every target field and
 * may succeed only once.
 */
package module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value marks bindings as already cleared.
   */
  private HomeActivity target;

  /**
   * Views that received click listeners, kept so unbind() can remove each listener without looking
   * the view up again.
   */
  private View closeClickView;
  private View languageClickView;
  private View intellectualCenterClickView;
  private View artGalleryClickView;
  private View artMallClickView;
  private View onlineLiveClickView;
  private View digitalMuseumClickView;
  private View personalCenterClickView;
  private View memberClickView;
  private View searchClickView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // This form searches the whole window, so it must run after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the target field, remembered, then given a
    // listener.
    View view;
    // The description string is used in the exception message if the id is absent.
    view = Utils.findRequiredView(source, R.id.home_close, "field 'homeClose' and method 'onViewClicked'");
    target.homeClose = Utils.castView(view, R.id.home_close, "field 'homeClose'", ImageView.class);
    closeClickView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before its re-enable, posted to
    // the main thread, has run, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_language, "field 'homeLanguage' and method 'onViewClicked'");
    target.homeLanguage = Utils.castView(view, R.id.home_language, "field 'homeLanguage'", ImageView.class);
    languageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The name image gets no listener, so a single typed lookup is enough.
    target.homeNameImg = Utils.findRequiredViewAsType(source, R.id.home_name_img, "field 'homeNameImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_intellectual_center, "field 'homeIntellectualCenter' and method 'onViewClicked'");
    target.homeIntellectualCenter = Utils.castView(view, R.id.home_intellectual_center, "field 'homeIntellectualCenter'", TextView.class);
    intellectualCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_art_gallery, "field 'homeArtGallery' and method 'onViewClicked'");
    target.homeArtGallery = Utils.castView(view, R.id.home_art_gallery, "field 'homeArtGallery'", TextView.class);
    artGalleryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_art_mall, "field 'homeArtMall' and method 'onViewClicked'");
    target.homeArtMall = Utils.castView(view, R.id.home_art_mall, "field 'homeArtMall'", TextView.class);
    artMallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_online_live, "field 'homeOnlineLive' and method 'onViewClicked'");
    target.homeOnlineLive = Utils.castView(view, R.id.home_online_live, "field 'homeOnlineLive'", TextView.class);
    onlineLiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_digital_museum_gallery, "field 'homeDigitalArtGallery' and method 'onViewClicked'");
    target.homeDigitalArtGallery = Utils.castView(view, R.id.home_digital_museum_gallery, "field 'homeDigitalArtGallery'", TextView.class);
    digitalMuseumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_personal_center, "field 'homePersonalCenter' and method 'onViewClicked'");
    target.homePersonalCenter = Utils.castView(view, R.id.home_personal_center, "field 'homePersonalCenter'", TextView.class);
    personalCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_Member, "field 'homeMember' and method 'onViewClicked'");
    target.homeMember = Utils.castView(view, R.id.home_Member, "field 'homeMember'", TextView.class);
    memberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The search text has no listener; taps are handled on the home_search view bound next.
    target.homeSearchText = Utils.findRequiredViewAsType(source, R.id.home_search_text, "field 'homeSearchText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'onViewClicked'");
    target.homeSearch = Utils.castView(view, R.id.home_search, "field 'homeSearch'", LinearLayout.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views.
    target.homeClose = null;
    target.homeLanguage = null;
    target.homeNameImg = null;
    target.homeIntellectualCenter = null;
    target.homeArtGallery = null;
    target.homeArtMall = null;
    target.homeOnlineLive = null;
    target.homeDigitalArtGallery = null;
    target.homePersonalCenter = null;
    target.homeMember = null;
    target.homeSearchText = null;
    target.homeSearch = null;

    // Listeners are removed before the views are released, so the anonymous listeners, which
    // capture target, no longer reach the activity.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    languageClickView.setOnClickListener(null);
    languageClickView = null;
    intellectualCenterClickView.setOnClickListener(null);
    intellectualCenterClickView = null;
    artGalleryClickView.setOnClickListener(null);
    artGalleryClickView = null;
    artMallClickView.setOnClickListener(null);
    artMallClickView = null;
    onlineLiveClickView.setOnClickListener(null);
    onlineLiveClickView = null;
    digitalMuseumClickView.setOnClickListener(null);
    digitalMuseumClickView = null;
    personalCenterClickView.setOnClickListener(null);
    personalCenterClickView = null;
    memberClickView.setOnClickListener(null);
    memberClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
