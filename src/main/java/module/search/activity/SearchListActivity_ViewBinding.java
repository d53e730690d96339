/*
 * ButterKnife.bind(SearchListActivity) creates this binder by name. It finds the four annotated
 * views, writes them into the activity's package-visible fields and puts a debounced click
 * listener on the back arrow that forwards to onViewClicked. unbind reverses all of this and may
 * run only once per binder.
 */
package module.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

import uikit.component.WrapSlidingTabLayout;

public class SearchListActivity_ViewBinding implements Unbinder {

    private SearchListActivity target;
    private View userTopViewBackView;

    @UiThread
    public SearchListActivity_ViewBinding(SearchListActivity target) {
        // The one-argument form searches from the window's decor view, which contains the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws with this description when the id is absent, rather than leaving
        // a null field.
        view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
        target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
        // Kept so unbind can detach the click listener.
        userTopViewBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.productSearchTv = Utils.findRequiredViewAsType(source, R.id.product_search_edtext, "field 'productSearchTv'", EditText.class);
        target.goodslistCategoryFtablayout = Utils.findRequiredViewAsType(source, R.id.goodslist_category_ftablayout, "field 'goodslistCategoryFtablayout'", WrapSlidingTabLayout.class);
        target.goodslistCategoryViewpager = Utils.findRequiredViewAsType(source, R.id.goodslist_category_viewpager, "field 'goodslistCategoryViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchListActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userTopViewBack = null;
        target.productSearchTv = null;
        target.goodslistCategoryFtablayout = null;
        target.goodslistCategoryViewpager = null;

        userTopViewBackView.setOnClickListener(null);
        userTopViewBackView = null;
    }
}
