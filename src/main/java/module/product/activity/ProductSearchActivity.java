/*
 * Search screen for shop products: it shows the user's recent searches, read from local storage,
 * and hot keywords fetched from the server as tappable tags, and turns a typed or tapped keyword
 * into a ProductListActivity launch. onCreate binds the views before init uses them; init sets the
 * title, requests the hot keyword list and installs the keyboard search handler. Typed searches
 * and hot keyword taps both save a SEARCH_RECORD_PRODUCT with a time stamp. refreshSearchRecord
 * rereads the newest five on every resume and after the keyword response, so new records appear
 * once the user returns; tapped history keywords are not saved again.
 */
package module.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;

import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;
import foundation.query.Select;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import module.product.model.KeywordListModel;
import module.product.view.HotSearchFlowView;
import module.protocol.ENUM_SEARCH_TYPE;
import module.protocol.SEARCH_RECORD_PRODUCT;
import module.protocol.V1KeywordListApi;

import uikit.component.BaseActivity;

public class ProductSearchActivity extends BaseActivity implements HttpApiResponse {

    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    TextView userTopViewTitle;
    @BindView(R.id.product_search_edtext)
    EditText productSearchEdtext;
    @BindView(R.id.product_search_view)
    RelativeLayout productSearchView;
    @BindView(R.id.history_flow_view)
    HotSearchFlowView historyFlowView;
    @BindView(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.search_hot_flow_view)
    HotSearchFlowView searchHotFlowView;
    @BindView(R.id.search_hot_layout)
    LinearLayout searchHotLayout;


    //关键词
    private KeywordListModel mKeywordListModel;
    /**
     * Most recent history records from the last refreshSearchRecord; history tag click handlers
     * index into this list at click time, so it must stay in step with the tags on screen.
     */
    private List<SEARCH_RECORD_PRODUCT> mSearch_records;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        // Binding must happen before init, which dereferences the bound views.
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        userTopViewTitle.setText(getResources().getString(R.string.search_title));
        mKeywordListModel = new KeywordListModel(this);
        // Requests hot keywords for the shop search type, passing this activity as the response
        // handler; the tags themselves are built in OnHttpResponse.
        mKeywordListModel.KeywordList(this, ENUM_SEARCH_TYPE.SHOP.value());
        productSearchEdtext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = productSearchEdtext.getText().toString().trim();
                    // trim makes input of only spaces count as empty, so it gets the prompt toast
                    // instead of a search.
                    if (search.equals("")) {
                        ToastUtil.toastShow(ProductSearchActivity.this, getResources().getString(R.string.please_input_search_keyword));
                    } else {

                        Intent intent = new Intent(ProductSearchActivity.this, ProductListActivity.class);
                        intent.putExtra("keyword", search);
                        startActivity(intent);
                        SEARCH_RECORD_PRODUCT model = new SEARCH_RECORD_PRODUCT();
                        model.keyword = search;
                        Date date = new Date();
                        // The yyyyMMddHHmmss pattern gives a 14-digit number whose numeric order
                        // matches time order to the second, which the history query's "time DESC"
                        // sort relies on.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        String timestamp = simpleDateFormat.format(date);
                        model.time = Long.parseLong(timestamp);
                        model.save();
                    }
                }
                return false;
            }
        });
    }


    /**
     * Only the back arrow is wired here; it closes the screen.
     */
    @OnClick({R.id.user_top_view_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on resume picks up records saved by searches started from this screen.
        refreshSearchRecord();
    }

    /**
     * @desp 刷新搜索记录
     */
    private void refreshSearchRecord() {
        // Old tags are cleared first so repeated refreshes do not stack duplicates.
        historyFlowView.removeAllViews();
        try {
            // Newest first, at most five; with zero records the whole history section is hidden.
            mSearch_records = new Select().from(SEARCH_RECORD_PRODUCT.class).orderBy("time DESC").limit(5).execute();
            if (mSearch_records.size() == 0) {
                searchHistoryLayout.setVisibility(View.GONE);
            } else {
                searchHistoryLayout.setVisibility(View.VISIBLE);
                // One zero-margin params object is shared by every tag added below.
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 0;
                params.rightMargin = 0;
                params.topMargin = 0;
                params.bottomMargin = 0;

                for (int i = 0; i < mSearch_records.size(); i++) {
                    View view = View.inflate(this, R.layout.search_tag, null);
                    view.setTag(i);
                    final TextView textView = (TextView) view.findViewById(R.id.search_tag_text);
                    textView.setText(mSearch_records.get(i).keyword);
                    // The tag on the text view holds the row index; the click reads it back from
                    // v, which is this text view.
                    textView.setTag(i);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (int) v.getTag();
                            Intent intent = new Intent(ProductSearchActivity.this, ProductListActivity.class);
                            intent.putExtra("keyword", mSearch_records.get(index).keyword);
                            startActivity(intent);

                        }
                    });
                    historyFlowView.addView(view, params);
                }

            }
        } catch (Exception e) {
            // Any failure in the query or inflation is only printed, leaving whatever tags were
            // already added on screen.
            e.printStackTrace();
        }

    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Responses are matched by API class; any other response type is ignored.
        if (api.getClass() == V1KeywordListApi.class) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            params.bottomMargin = 0;
            searchHotFlowView.removeAllViews();
            // History is also rebuilt here, alongside the hot keyword tags.
            refreshSearchRecord();
            // An empty hot list hides the hot section; its old tags were already removed above.
            if (mKeywordListModel.keywords.size() == 0) {
                searchHotLayout.setVisibility(View.GONE);
            } else {
                searchHotLayout.setVisibility(View.VISIBLE);

                for (int i = 0; i < mKeywordListModel.keywords.size(); i++) {
                    View view = View.inflate(this, R.layout.search_tag, null);
                    view.setTag(i);
                    final TextView textView = (TextView) view.findViewById(R.id.search_tag_text);
                    textView.setText(mKeywordListModel.keywords.get(i));
                    textView.setTag(i);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = (int) v.getTag();
                            Intent intent = new Intent(ProductSearchActivity.this, ProductListActivity.class);
                            intent.putExtra("keyword", mKeywordListModel.keywords.get(index));
                            startActivity(intent);
                            // A tapped hot keyword is saved to history like a typed search, with
                            // the same time format; the history row shows it after the next
                            // refresh.
                            SEARCH_RECORD_PRODUCT model = new SEARCH_RECORD_PRODUCT();
                            model.keyword = mKeywordListModel.keywords.get(index);
                            Date date = new Date();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                            String timestamp = simpleDateFormat.format(date);
                            model.time = Long.parseLong(timestamp);
                            model.save();

                        }
                    });
                    searchHotFlowView.addView(view, params);
                }
            }

        }
    }
}
