/*
 * Header bar layout that, once its XML children are inflated, looks up the back button, title and
 * search icon by id; all constructors chain to the three-argument one.
 */
package module.home.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrevel.museum.R;

public class TopView extends LinearLayout {


    private ImageView mBack,mSearch;
    private TextView mTitle;



    public TopView(Context context) {
        this(context, null);
    }

    public TopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Skipped in the layout editor preview, where the child lookups are not run.
        if (isInEditMode()) {
            return;
        }
        initView();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {

        // Each lookup returns null if the inflated children lack that id.
        mBack = (ImageView) findViewById(R.id.user_top_view_back);
        mTitle =  (TextView) findViewById(R.id.user_top_view_title);
        mSearch = (ImageView) findViewById(R.id.top_view_search);



    }



}
