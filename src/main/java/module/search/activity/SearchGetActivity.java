/*
 * Runs the search entry page. It requests hot keywords and recommendation words through
 * KeywordListModel and shows the five newest stored SEARCH_RECORD_PRODUCT keywords as tappable
 * tags. Each search opens SearchListActivity with the type and category id passed in plus the
 * chosen keyword. Keyboard searches and hot-keyword taps are saved as records, while history taps
 * are not. The history list is reloaded in onResume and again whenever the keyword response
 * arrives. Clearing deletes every stored record.
 */
package module.search.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;

import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;
import foundation.query.Delete;
import foundation.query.Select;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import module.product.model.KeywordListModel;
import module.product.view.HotSearchFlowView;
import module.protocol.SEARCH_RECORD_PRODUCT;
import module.protocol.V1KeywordListApi;

import uikit.component.BaseActivity;
import uikit.component.MyDialog;

/**
 * 搜索页：热门搜索与搜索历史
 */
public class SearchGetActivity extends BaseActivity implements HttpApiResponse {
  /**
   * TYPE and CATEGORY_ID are read from the starting intent and forwarded unchanged to
   * SearchListActivity.
   */
  public static final String TYPE = "type";

  public static final String CATEGORY_ID = "category_id";
  @BindView(R.id.user_top_view_back)
  ImageView userTopViewBack;
  @BindView(R.id.user_top_view_title)
  TextView userTopViewTitle;
  @BindView(R.id.product_search_edtext)
  EditText productSearchEdtext;
  @BindView(R.id.product_search_edtext_bottomview)
  View productSearchEdtextBottomview;
  @BindView(R.id.history_flow_view)
  HotSearchFlowView historyFlowView;
  @BindView(R.id.search_history_layout)
  LinearLayout searchHistoryLayout;
  @BindView(R.id.history_layout_clear_record)
  TextView historyLayoutClearRecord;
  @BindView(R.id.search_hot_flow_view)
  HotSearchFlowView searchHotFlowView;
  @BindView(R.id.search_hot_layout)
  LinearLayout searchHotLayout;


  /**
   * Defaults to 0 when the intent has no type. It is used both for the keyword request and for the
   * search list.
   */
  private int mType;
  /**
   * Never null after init, because a missing id becomes "".
   */
  private String mCategoryId;
  private KeywordListModel mKeywordListModel;
  /**
   * History tag clicks look up their keyword here by position. refreshSearchRecord therefore
   * rebuilds the tags and this list together, so the indices stay in step.
   */
  private List<SEARCH_RECORD_PRODUCT> mSearch_records;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_get);
    ButterKnife.bind(this);
    // init must run after bind, because it reads the bound views.
    init();
  }

  private void init() {
    userTopViewTitle.setVisibility(View.GONE);

    Intent intent = getIntent();
    mType = intent.getIntExtra(TYPE, 0);
    mCategoryId = intent.getStringExtra(CATEGORY_ID);
    if (TextUtils.isEmpty(mCategoryId)) {
      mCategoryId = "";
    }


    mKeywordListModel = new KeywordListModel(this);
    // The result arrives later in OnHttpResponse, since this activity is passed as the response
    // listener.
    mKeywordListModel.KeywordList(this, mType);

    productSearchEdtext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. Returning false leaves the event unconsumed in every
        // case.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          // The input is trimmed, so whitespace-only input gets the empty-keyword toast and no
          // search.
          String keyword = productSearchEdtext.getText().toString().trim();
          if (keyword.equals("")) {
            ToastUtil.toastShow(SearchGetActivity.this, getResources().getString(R.string.please_input_search_keyword));
          } else {
            startActivityToSearchListActivity(keyword);//搜索的列表页面
            productSearchEdtext.clearFocus();
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(productSearchEdtext.getWindowToken(), 0);
            //把搜索记录存入数据库
            SEARCH_RECORD_PRODUCT product_keywords = new SEARCH_RECORD_PRODUCT();
            product_keywords.keyword = keyword;
            Date date = new Date();
            // The yyyyMMddHHmmss digits are parsed as a long, so larger numbers are later times.
            // The "time DESC" ordering in refreshSearchRecord depends on this.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            product_keywords.time = Long.parseLong(simpleDateFormat.format(date));
            product_keywords.save();
          }
        }
        return false;
      }
    });
  }

  /**
   * Handles the back button and the clear-history text. Both are wired up by the generated binding
   * class.
   */
  @OnClick({R.id.user_top_view_back, R.id.history_layout_clear_record})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.user_top_view_back:
        finish();
        break;
      case R.id.history_layout_clear_record:
        //展示个性化的dialog,传入三个参数，上下文，头部标题，和尾部文本内容。
        showMyDialog();
        break;
    }
  }


  //自己定义的Dialog
  private void showMyDialog() {
    final MyDialog mDialog = new MyDialog(this, getResources().getString(R.string.clear_record), getResources().getString(R.string.clear_record_message));

    mDialog.negative.setTextColor(getResources().getColor(R.color.text_color_999999));
    //确认点击后可关闭Dialog并进行后续事项
    mDialog.positive.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mDialog.dismiss();
        // Deletes every search record and empties the history views directly instead of querying
        // again.
        new Delete().from(SEARCH_RECORD_PRODUCT.class).execute();
        historyFlowView.removeAllViews();
        searchHistoryLayout.setVisibility(View.GONE);
      }
    });

    //取消点击后直接关闭Dialog
    mDialog.negative.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mDialog.dismiss();
      }
    });
    mDialog.show();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void startActivityToSearchListActivity(String keyword) {
    Intent intent = new Intent(this, SearchListActivity.class);
    intent.putExtra(TYPE, mType);
    intent.putExtra(CATEGORY_ID, mCategoryId);
    intent.putExtra("keyword", keyword);
    startActivity(intent);

  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading on resume makes searches saved before leaving this page appear when the user comes
    // back.
    refreshSearchRecord();
  }

  private void refreshSearchRecord() {
    // Old tags are removed before the query, so a query failure leaves the section empty rather
    // than stale.
    historyFlowView.removeAllViews();
    try {
      // Fetches at most five records, newest first by the numeric time value.
      mSearch_records = new Select().from(SEARCH_RECORD_PRODUCT.class).orderBy("time DESC").limit(5).execute();
      if (mSearch_records.size() == 0) {
        searchHistoryLayout.setVisibility(View.GONE);
      } else {
        searchHistoryLayout.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;

        for (int i = 0; i < mSearch_records.size(); i++) {
          View Frame = View.inflate(this, R.layout.search_tag, null);
          // The loop index stored in the tag is the record's position in mSearch_records.
          Frame.setTag(i);
          TextView textView = (TextView) Frame.findViewById(R.id.search_tag_text);
          textView.setText(mSearch_records.get(i).keyword);
          textView.setTag(i);
          textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              int index = (int) v.getTag();
              // Opening a history keyword does not save a new record.
              startActivityToSearchListActivity(mSearch_records.get(index).keyword);
            }
          });
          historyFlowView.addView(Frame, layoutParams);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  public void OnHttpResponse(HttpApi api) {
    // Only keyword-list responses are handled here.
    if (api.getClass() == V1KeywordListApi.class) {
      ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
      layoutParams.leftMargin = 0;
      layoutParams.rightMargin = 0;
      layoutParams.topMargin = 0;
      layoutParams.bottomMargin = 0;
      searchHotFlowView.removeAllViews();

      // The history is reloaded here too, alongside the hot keywords.
      refreshSearchRecord();
      if (mKeywordListModel.keywords.size() == 0) {
        searchHotLayout.setVisibility(View.GONE);
      } else {
        searchHotLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < mKeywordListModel.keywords.size(); i++) {

          View Frame = View.inflate(this, R.layout.search_tag, null);
          Frame.setTag(i);
          TextView textView = (TextView) Frame.findViewById(R.id.search_tag_text);
          textView.setText(mKeywordListModel.keywords.get(i));
          textView.setTag(i);
          textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              int index = (int) v.getTag();
              // Unlike a history tap, a hot-keyword tap also stores the keyword as a new search
              // record.
              startActivityToSearchListActivity(mKeywordListModel.keywords.get(index));

              //把搜索记录存入数据库
              SEARCH_RECORD_PRODUCT product_keywords = new SEARCH_RECORD_PRODUCT();
              product_keywords.keyword = mKeywordListModel.keywords.get(index);
              Date date = new Date();
              SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
              product_keywords.time = Long.parseLong(simpleDateFormat.format(date));
              product_keywords.save();
            }
          });
          searchHotFlowView.addView(Frame, layoutParams);
        }
      }

      // Recommendation words are joined with "/" and formatted into the search_default hint. For
      // example, ["a","b","c"] becomes "a/b/c". An empty list formats the hint with "".
      if (mKeywordListModel.recommend.size() > 0) {
        String recommend = "";
        for (int i = 0; i < mKeywordListModel.recommend.size(); i++) {
          if (i == mKeywordListModel.recommend.size() - 1)
            recommend += mKeywordListModel.recommend.get(i);
          else
            recommend += mKeywordListModel.recommend.get(i) + "/";
        }
        SpannableString spannableString = new SpannableString(recommend);
        productSearchEdtext.setHint(new SpannedString(getResources().getString(R.string.search_default, spannableString)));
      } else {
        productSearchEdtext.setHint(new SpannedString(getResources().getString(R.string.search_default, "")));
      }
    }
  }


}
