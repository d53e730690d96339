/*
 * Connects IntellectualDetailsActivity's annotated fields and its click handler to views in the
 * inflated layout. The constructor finds each required view under a root view, casts it to the
 * field's type and stores it on the activity. For the back and search views it also installs
 * listeners that forward to onViewClicked. unbind reverses all of this and can run only once.
 */
package module.intellectual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

import uikit.component.WrapSlidingTabLayout;

public class IntellectualDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind, which is how a second unbind is detected.
     */
    private IntellectualDetailsActivity target;

    /**
     * Kept so that unbind can detach the listeners installed on these views.
     */
    private View userTopViewBackView;
    private View topViewSearchView;

    @UiThread
    public IntellectualDetailsActivity_ViewBinding(IntellectualDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntellectualDetailsActivity_ViewBinding(final IntellectualDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
        target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
        userTopViewBackView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding to the
        // activity's switch on view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_view_search, "field 'topViewSearch' and method 'onViewClicked'");
        target.topViewSearch = Utils.castView(view, R.id.top_view_search, "field 'topViewSearch'", ImageView.class);
        topViewSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.intellectualDetailsFtablayout = Utils.findRequiredViewAsType(source, R.id.intellectual_details_ftablayout, "field 'intellectualDetailsFtablayout'", WrapSlidingTabLayout.class);
        target.intellectualDetailsViewpager = Utils.findRequiredViewAsType(source, R.id.intellectual_details_viewpager, "field 'intellectualDetailsViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntellectualDetailsActivity target = this.target;
        // Calling unbind twice fails here, since target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userTopViewBack = null;
        target.userTopViewTitle = null;
        target.topViewSearch = null;
        target.intellectualDetailsFtablayout = null;
        target.intellectualDetailsViewpager = null;

        // Removing the listeners stops these views from keeping references to the activity after
        // unbind.
        userTopViewBackView.setOnClickListener(null);
        userTopViewBackView = null;
        topViewSearchView.setOnClickListener(null);
        topViewSearchView = null;
    }
}
