/*
 * Finds ChooseSchoolActivity's four annotated views by id inside a source view and assigns them to
 * its fields; unbind sets those fields back to null. The one-argument constructor uses the
 * window's decor view as the source, so it needs the content view already set.
 */
package module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

public class ChooseSchoolActivity_ViewBinding implements Unbinder {
    private ChooseSchoolActivity target;

    @UiThread
    public ChooseSchoolActivity_ViewBinding(ChooseSchoolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseSchoolActivity_ViewBinding(ChooseSchoolActivity target, View source) {
        this.target = target;

        // Each lookup is checked against the expected view class; the quoted field name is used in
        // the failure message.
        target.userTopViewBack = Utils.findRequiredViewAsType(source, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
        target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
        target.schoolSearch = Utils.findRequiredViewAsType(source, R.id.school_search, "field 'schoolSearch'", EditText.class);
        target.schoolRecycleItem = Utils.findRequiredViewAsType(source, R.id.school_recycle_item, "field 'schoolRecycleItem'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A target of null means unbind already ran, so a second call throws instead of clearing
        // twice.
        ChooseSchoolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userTopViewBack = null;
        target.userTopViewTitle = null;
        target.schoolSearch = null;
        target.schoolRecycleItem = null;
    }
}
