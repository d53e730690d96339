/*
 * Shows one HTML string in a RichTextWebView. getInstance stores the string under "data" in the
 * arguments bundle, and onCreate reads it back into mData. onCreateView then wraps it in a page
 * that links the detail.css stylesheet from the app's assets and loads it. onCreate must therefore
 * run before onCreateView for the text to be present.
 */
package module.digital.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrevel.museum.R;

import module.webview.RichTextWebView;

/**
 * 数字博物馆详情-Fragment
 */
public class DigitalDetailsFragment extends Fragment {

    /**
     * Passed in the arguments bundle and read back into this field in onCreate, so it survives
     * the fragment being recreated.
     */
    private String mData;

    /**
     * Use this factory rather than the constructor, so the text goes into the arguments that the
     * system keeps when it recreates the fragment.
     */
    public static DigitalDetailsFragment getInstance(String data) {
        DigitalDetailsFragment digitalDetailsFragment = new DigitalDetailsFragment();
        Bundle args = new Bundle();
        args.putString("data", data);
        digitalDetailsFragment.setArguments(args);
        return digitalDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, mData stays null.
            mData = getArguments().getString("data");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the layout params in the root tag of the layout are not applied.
        View rootView = inflater.inflate(R.layout.fragment_digital_details, null);
        // The page is built by string concatenation, so mData is put into the markup unescaped.
        RichTextWebView digitalDetailsWebview = rootView.findViewById(R.id.digital_details_webview);
        // 加载富文本内容
        digitalDetailsWebview.loadDataWithBaseURL("<link rel=\"stylesheet\" href=\"file:///android_asset/detail.css\" type=\"text/css\">", "<html><header><link rel=\"stylesheet\" href=\"file:///android_asset/detail.css\" type=\"text/css\"></header>" + mData +
                "</body></html>", "text/html", "UTF-8", null);

        return rootView;
    }

}
