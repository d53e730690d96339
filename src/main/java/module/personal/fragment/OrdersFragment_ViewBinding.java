/*
 * Binds OrdersFragment's header and pager views from its layout to the fragment's fields, and
 * forwards back-arrow clicks to onViewClicked through a listener that filters rapid repeat clicks.
 * The constructor does all the binding, and unbind reverses it exactly once.
 */
package module.personal.fragment;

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

public class OrdersFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private OrdersFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View userTopViewBackView;

    @UiThread
    public OrdersFragment_ViewBinding(final OrdersFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the layout, so
        // every view here is mandatory.
        view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
        target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
        userTopViewBackView = view;
        // The anonymous listener captures target, which holds the fragment until unbind removes
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // findRequiredViewAsType also checks the view's class and throws on a mismatch.
        target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
        target.ordersFtablayout = Utils.findRequiredViewAsType(source, R.id.orders_ftablayout, "field 'ordersFtablayout'", WrapSlidingTabLayout.class);
        target.ordersViewpager = Utils.findRequiredViewAsType(source, R.id.orders_viewpager, "field 'ordersViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrdersFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.userTopViewBack = null;
        target.userTopViewTitle = null;
        target.ordersFtablayout = null;
        target.ordersViewpager = null;

        // Detaching the listener drops the captured fragment reference held by the back view.
        userTopViewBackView.setOnClickListener(null);
        userTopViewBackView = null;

    }
}
