/*
 * Assigns IntellectualHolder's two bound fields, the section title and its nested RecyclerView,
 * when ButterKnife.bind runs in the holder's constructor. A missing view or a view of the wrong
 * type throws, naming the field.
 */
package module.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

public class SearchListAdapter$IntellectualHolder_ViewBinding implements Unbinder {

    private SearchListAdapter.IntellectualHolder target;

    @UiThread
    public SearchListAdapter$IntellectualHolder_ViewBinding(SearchListAdapter.IntellectualHolder target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.search_list_title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchListAdapter.IntellectualHolder target = this.target;
        // unbind is single-use: it nulls target first, so repeated calls throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecyclerView = null;
    }
}
