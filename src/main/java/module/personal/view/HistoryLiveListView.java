/*
 * Shows the user's viewed live sessions with the same browse and delete modes, using
 * UserHistoryModel and UserHistoryUpdateModel. Loading, redrawing, select-all and deleting follow
 * the same path: onFinishInflate, initView, a model request, OnHttpResponse, then initList, init
 * and notifyDeleteNum. Taps in browse mode require a logged-in session and open one of two live
 * screens depending on the session's status. Load-more is set only by the reply's more value,
 * while the mode controls just the refresh gesture.
 */
package module.personal.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.SESSION;

import bootstrap.appContainer.AlicloudUtils;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.live.LiveHistoryActivity;
import module.live.LiveOnLineActivity;
import module.personal.adapter.PersonalLiveListAdapter;
import module.personal.model.UserHistoryModel;
import module.personal.model.UserHistoryUpdateModel;
import module.protocol.ENUM_LIVE_STATUS;
import module.protocol.LIVE;
import module.protocol.V1UserHistoryApi;
import module.protocol.V1UserHistoryUpdateApi;
import module.tradecore.TradeCore;

/**
 * 这个view是在个人中心直播列表布局
 */
public class HistoryLiveListView extends RelativeLayout implements View.OnClickListener, HttpApiResponse {

    private RefreshLayout mRefreshLayout;
    private LinearLayout mDeleteLayout;
    private TextView mDetele;
    private ImageView mSelect;
    private LinearLayout mEmptyLayout;
    private ListView mListView;

    /**
     * Replaced by the model's live list on every history reply; the check flags live on these
     * items.
     */
    private ArrayList<LIVE> mArrayList;
    private ArrayList<String> mDeleteList;

    private PersonalLiveListAdapter mAdapter;

    //为true时是浏览模式，为false时是选择删除模式
    private boolean mNotEditing = true;

    //是否全选
    private boolean mIsSelectAll = false;

    /**
     * Passed unchanged to every history load, load-more and delete call.
     */
    private int RequestType = 1;
    private Context mContext;

    private UserHistoryModel mUserHistoryModel;
    private UserHistoryUpdateModel mUserHistoryUpdateModel;

    private LinearLayout mSelectAllLayout;
    private LinearLayout mHeader;

    //已选中的条目数量
    private int mSelectSize;

    /**
     * Comma-joined live_id values of the checked items, rebuilt on each delete.
     */
    private String mDeleteIds;

    public HistoryLiveListView(Context context) {
        super(context);
        mContext = context;
    }

    public HistoryLiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @TargetApi(11)
    public HistoryLiveListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In a layout preview the view skips event-bus registration and the first network load.
        if (isInEditMode()) {
            return;
        }

        // The guard avoids a double registration; onDetachedFromWindow removes it.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.listview);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        mDeleteLayout = (LinearLayout) findViewById(R.id.delete_layout);

        mDetele = (TextView) mDeleteLayout.findViewById(R.id.delete_btn);
        mSelect = (ImageView) mDeleteLayout.findViewById(R.id.select_all_btn);

        mEmptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        mHeader = (LinearLayout) mDeleteLayout.findViewById(R.id.mheader);
        mSelectAllLayout = (LinearLayout) mDeleteLayout.findViewById(R.id.select_all_layout);

        mDetele.setOnClickListener(this);
        mSelectAllLayout.setOnClickListener(this);
        mAdapter = new PersonalLiveListAdapter(getContext());
        mListView.setAdapter(mAdapter);

        // Pull-down reloads the first page and pull-up requests the next one; both replies arrive
        // in OnHttpResponse.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mUserHistoryModel.getUserHistoryMore(HistoryLiveListView.this, RequestType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mUserHistoryModel.getUserHistory(HistoryLiveListView.this, RequestType);
            }
        });

        // Created before init(), so the empty layout shows until the first reply.
        mArrayList = new ArrayList<>();
        mDeleteList = new ArrayList<>();

        mDeleteIds = "";

        mUserHistoryModel = new UserHistoryModel(getContext());
        mUserHistoryUpdateModel = new UserHistoryUpdateModel(getContext());

        init();

        mUserHistoryModel.getUserHistory(this, RequestType);
    }


    public boolean hasData() {
        return mArrayList != null && mArrayList.size() > 0 ? true : false;
    }

    /**
     * Only a full count, such as 4 checked out of 4, sets the selected icon; an empty list leaves
     * the state unchanged.
     */
    private void initSelectAll() {
        mSelectSize = 0;

        if (mArrayList != null && mArrayList.size() > 0) {
            for (int i = 0; i < mArrayList.size(); i++)
                if (mArrayList.get(i).getCheck())
                    mSelectSize = mSelectSize + 1;

            if (mSelectSize == 0) {
                mIsSelectAll = false;
                mSelect.setImageResource(R.drawable.box_nor_stu);
            } else if (mSelectSize < mArrayList.size()) {
                mIsSelectAll = false;
                mSelect.setImageResource(R.drawable.box_nor_stu);
            } else {
                mIsSelectAll = true;
                mSelect.setImageResource(R.drawable.box_sel_stu);
            }
        }
    }

    /**
     * Browse mode clears every check and enables refresh, while delete mode disables refresh.
     * Load-more is not touched here, so it keeps whatever initFooter last set, in either mode.
     */
    private void initList() {
        if (mArrayList != null && mArrayList.size() > 0) {
            if (mNotEditing) {
                for (int i = 0; i < mArrayList.size(); i++)
                    mArrayList.get(i).setCheck(false);
            }
            mAdapter.setData(mArrayList, mNotEditing);
        } else {
            mAdapter.setData(mArrayList, mNotEditing);
        }

        if (mNotEditing) {
            mIsSelectAll = false;
            mSelect.setImageResource(R.drawable.box_nor_stu);
            mRefreshLayout.setEnableRefresh(true);
        } else {
            mRefreshLayout.setEnableRefresh(false);
        }

        init();
    }

    /**
     * An empty list always shows the empty layout and hides the delete bar; otherwise the delete
     * bar and header show only in delete mode.
     */
    private void init() {
        if (mArrayList != null && mArrayList.size() > 0) {
            mEmptyLayout.setVisibility(View.GONE);

            if (mNotEditing) {
                mDeleteLayout.setVisibility(View.GONE);
                mHeader.setVisibility(View.GONE);
            } else {
                mDeleteLayout.setVisibility(View.VISIBLE);
                mHeader.setVisibility(View.VISIBLE);
            }
        } else {
            mDeleteLayout.setVisibility(View.GONE);
            mHeader.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }

        notifyDeleteNum();
    }

    /**
     * Public mode switch, where true means browse and clears every check.
     */
    public void setNotEditing(boolean notEditing) {
        mNotEditing = notEditing;
        initList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_all_layout:
                // Ignored on an empty list; otherwise every item takes the new flag before the
                // redraw.
                if (mArrayList != null && mArrayList.size() > 0) {
                    mIsSelectAll = !mIsSelectAll;

                    if (mIsSelectAll) {
                        mSelect.setImageResource(R.drawable.box_sel_stu);
                        for (int i = 0; i < mArrayList.size(); i++)
                            mArrayList.get(i).setCheck(true);
                        initList();
                    } else {
                        mSelect.setImageResource(R.drawable.box_nor_stu);
                        for (int i = 0; i < mArrayList.size(); i++)
                            mArrayList.get(i).setCheck(false);
                        initList();
                    }
                }

                break;
            case R.id.delete_btn:
                delete();
                break;
            default:
                break;
        }
    }

    private void notifyDeleteNum() {
        int num = 0;
        if (mArrayList != null && mArrayList.size() > 0) {
            for (int i = 0; i < mArrayList.size(); i++)
                if (mArrayList.get(i).getCheck()) {
                    num = num + 1;
                }
        }

        // For two checked items the label reads the delete_tip text followed by "(2)".
        mDetele.setText(getResources().getString(R.string.delete_tip) + "(" + num + ")");
    }

    private void delete() {
        mDeleteIds = "";

        if (mArrayList != null && mArrayList.size() > 0) {
            for (int i = 0; i < mArrayList.size(); i++)
                if (mArrayList.get(i).getCheck()) {
                    if (mDeleteIds.length() > 0) {
                        mDeleteIds = mDeleteIds + ",";
                    }
                    // Ids come from live_id, so checked sessions 7 and 12 give "7,12".
                    mDeleteIds = mDeleteIds + mArrayList.get(i).live_id;
                }
        }

        // No request is sent when nothing is checked.
        if (mDeleteIds.length() > 0) {
            mUserHistoryUpdateModel.getVideoFavouriteDelete(this, RequestType, mDeleteIds, 0);
        }
    }

    /**
     * Code 10045 carries a tapped LIVE item and code 10046 asks for a reload of the first page.
     */
    public void onEvent(Object object) {
        Message message = (Message) object;
        if (message.what == 10045) {
            LIVE mLive = (LIVE) message.obj;
            initSelectVideo(mLive);
        } else if (message.what == 10046) {
            mUserHistoryModel.getUserHistory(this, RequestType);
        }
    }


    /**
     * In browse mode a logged-out user is sent to TradeCore's login and nothing opens. A logged-in
     * user triggers an analytics event with the title, and then the ONLINE status opens
     * LiveOnLineActivity while any other status opens LiveHistoryActivity, both with live_id. In
     * delete mode the item's check flips and the rows redraw.
     */
    private void initSelectVideo(LIVE mLive) {
        if (mNotEditing) {
            if (SESSION.getInstance().getIsLogin()) {
                AlicloudUtils.sendAnalytics("click_liveOnlive_video", mLive.title);

                if (mLive.live_status == ENUM_LIVE_STATUS.ONLINE.value()) {
                    Intent intent = new Intent(mContext, LiveOnLineActivity.class);
                    intent.putExtra(LiveOnLineActivity.LIVEID, mLive.live_id);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LiveHistoryActivity.class);
                    intent.putExtra(LiveHistoryActivity.LIVEID, mLive.live_id);
                    mContext.startActivity(intent);
                }
            } else {
                TradeCore.getInstance().userLogin();
            }
        } else {
            mLive.setCheck(!mLive.isCheck);
            initSelectAll();
            mAdapter.setData(mArrayList, mNotEditing);
        }
        // Runs in both modes, so the counter also refreshes after a browse-mode tap.
        notifyDeleteNum();
    }


    @Override
    public void OnHttpResponse(HttpApi api) {

        // The reply is matched on the exact class of the api object.
        if (api.getClass() == V1UserHistoryApi.class) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();

            mArrayList = mUserHistoryModel.live;
            // A message with code 10039 is posted after every history reply.
            Message stop = new Message();
            stop.what = 10039;
            EventBus.getDefault().post(stop);
            // A false mIsMore forces browse mode, which makes initList clear all checks.
            if (!mUserHistoryModel.mIsMore) {
                mNotEditing = true;
            }

            initList();
            initFooter(mUserHistoryModel.more);

        } else if (api.getClass() == V1UserHistoryUpdateApi.class) {
            // After a delete reply the view shows a toast, posts code 10037 and reloads so the
            // removed sessions disappear.
            ToastUtil.toastShow(getContext(), getResources().getString(R.string.delete_success));

            Message success = new Message();
            success.what = 10037;
            EventBus.getDefault().post(success);

            mUserHistoryModel.getUserHistory(this, RequestType);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Load-more is enabled only when type equals 1, whatever the mode; any other value turns it
     * off.
     */
    private void initFooter(int type) {
        if (type == 1) {
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

}
