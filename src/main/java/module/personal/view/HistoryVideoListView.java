/*
 * Shows the user's video history as a list with pull-to-refresh, load-more, and a selection mode
 * for deleting entries. onFinishInflate registers with EventBus and runs initView, which wires the
 * widgets and requests the first page from UserHistoryModel. Each history response in
 * OnHttpResponse replaces mArrayList with the model's list and runs initList, then init, then
 * notifyDeleteNum, so checks, adapter, visibility and the delete count stay in step. Item taps
 * arrive as EventBus messages and either start VideoPlayerActivity or toggle a check, depending on
 * mNotEditing. A delete request goes through UserHistoryUpdateModel, and its response triggers a
 * fresh history load.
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

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.intellectual.VideoPlayerActivity;
import module.personal.adapter.VideoListAdapter;
import module.personal.model.UserHistoryModel;
import module.personal.model.UserHistoryUpdateModel;
import module.protocol.INTELLECTUAL;
import module.protocol.V1UserHistoryApi;
import module.protocol.V1UserHistoryUpdateApi;

/**
 * 历史记录-视频列表界面
 */

public class HistoryVideoListView extends RelativeLayout implements View.OnClickListener, HttpApiResponse {

    //ListView
    private ListView mListView;

    /**
     * Handles both pull-to-refresh and load-more; initList switches refresh on or off, and
     * initFooter switches load-more on or off.
     */
    private RefreshLayout mRefreshLayout;


    //VideoListAdapter
    private VideoListAdapter mAdapter;

    //数据集
    private ArrayList<INTELLECTUAL> mArrayList;

    /**
     * 能否编辑
     */
    private boolean mNotEditing = true;
    /**
     * 是否全选
     */
    private boolean mIsSelectAll = false;

    /**
     * Shown only when the list is non-empty and mNotEditing is false. It holds the delete button, the
     * select-all toggle and the header.
     */
    private LinearLayout mDeleteLayout;

    /**
     * Delete button whose label notifyDeleteNum rebuilds as the delete_tip string plus the checked
     * count in brackets.
     */
    private TextView mDetele;

    /**
     * Select-all icon: box_sel_stu only when every item is checked, box_nor_stu otherwise.
     */
    private ImageView mSelect;

    private LinearLayout mEmptyLayout;

    /**
     * Checked-item count, valid only right after initSelectAll recomputes it.
     */
    private int mSelectSize;

    private ArrayList<String> mDeleteList;

    /**
     * Comma-joined intellectual_id values of the checked items, rebuilt from empty on each
     * delete().
     */
    private String mDeleteIds;

    //全选点击区域
    private LinearLayout mSelectAllLayout;

    //历史记录数据
    private UserHistoryModel mUserHistoryModel;

    /**
     * Stays 0 here and is passed unchanged to every history and delete request.
     */
    private int RequestType = 0;

    //历史记录删除
    private UserHistoryUpdateModel mUserHistoryUpdateModel;

    //header
    private LinearLayout mHeader;

    /**
     * Kept for starting VideoPlayerActivity from a tap.
     */
    private Context mContext;


    /**
     * The constructors only store the context; child widgets do not exist until inflation, so
     * wiring waits for onFinishInflate.
     */
    public HistoryVideoListView(Context context) {
        super(context);
        mContext = context;
    }

    public HistoryVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @TargetApi(11)
    public HistoryVideoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor the view skips EventBus registration and the network request.
        if (isInEditMode())
            return;
        // The isregister guard stops a second registration; onDetachedFromWindow removes it.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    /**
     * Desc:View初始化
     */
    private void initView() {

        mListView = (ListView) findViewById(R.id.listview);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mDeleteLayout = (LinearLayout) findViewById(R.id.delete_layout);
        // delete_btn, select_all_btn, mheader and select_all_layout are looked up inside the
        // delete bar, so they must be its children in the layout.
        mDetele = (TextView) mDeleteLayout.findViewById(R.id.delete_btn);
        mSelect = (ImageView) mDeleteLayout.findViewById(R.id.select_all_btn);
        mEmptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        mHeader = (LinearLayout) mDeleteLayout.findViewById(R.id.mheader);
        mSelectAllLayout = (LinearLayout) mDeleteLayout.findViewById(R.id.select_all_layout);
        //点击事件

        mDetele.setOnClickListener(this);

        mSelectAllLayout.setOnClickListener(this);

        mAdapter = new VideoListAdapter(getContext());

        mListView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more and refresh both call the model with this view as the callback;
                // OnHttpResponse tells them apart through the model's mIsMore flag.
                mUserHistoryModel.getUserHistoryMore(HistoryVideoListView.this, RequestType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mUserHistoryModel.getUserHistory(HistoryVideoListView.this, RequestType);
            }
        });

        //数据集
        mArrayList = new ArrayList<INTELLECTUAL>();

        mDeleteList = new ArrayList<String>();

        mDeleteIds = "";

        mUserHistoryModel = new UserHistoryModel(getContext());

        mUserHistoryUpdateModel = new UserHistoryUpdateModel(getContext());

        // Runs on the still-empty list, so the empty layout shows and the delete label reads (0)
        // until the first response.
        init();

        // First page request; the result arrives in OnHttpResponse.
        mUserHistoryModel.getUserHistory(HistoryVideoListView.this, RequestType);
    }

    /**
     * True only for a non-null list with at least one item.
     */
    public boolean hasData() {
        if (mArrayList != null && mArrayList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Desc:判断是否全选
     */
    private void initSelectAll() {
        // Example: 3 items with 2 checked gives mSelectSize 2 < 3, so not all selected and the
        // empty box shows; with 3 checked the flag becomes true. On an empty list the flag and
        // icon are left as they were.
        mSelectSize = 0;
        if (mArrayList != null && mArrayList.size() > 0) {
            for (int i = 0; i < mArrayList.size(); i++) {
                if (mArrayList.get(i).getCheck()) {
                    mSelectSize++;
                }
            }
            if (mSelectSize == 0) {
                mIsSelectAll = false;
                mSelect.setImageResource(R.drawable.box_nor_stu);
            } else {
                if (mSelectSize < mArrayList.size()) {
                    mIsSelectAll = false;
                    mSelect.setImageResource(R.drawable.box_nor_stu);

                } else {
                    mIsSelectAll = true;
                    mSelect.setImageResource(R.drawable.box_sel_stu);
                }
            }
        }
    }

    /**
     * Desc:初始化列表
     */
    private void initList() {
        // Checks are cleared only when mNotEditing is true. Select-all keeps its checks through this
        // call because its button sits in the delete bar, which is shown only when mNotEditing is
        // false.
        if (mArrayList != null && mArrayList.size() > 0) {
            if (mNotEditing) {
                for (int i = 0; i < mArrayList.size(); i++) {
                    mArrayList.get(i).setCheck(false);
                }
            }
            // Both branches hand the adapter the current list and mode, so an empty result still
            // replaces any list shown before.
            mAdapter.setData(mArrayList, mNotEditing);
        } else {
            mAdapter.setData(mArrayList, mNotEditing);
        }

        if (mNotEditing) {
            //点击编辑或者取消-全选默认不选中
            mIsSelectAll = false;
            mSelect.setImageResource(R.drawable.box_nor_stu);

            //能刷新
            mRefreshLayout.setEnableRefresh(true);
        } else {
            // Pull-to-refresh is off while selecting, because a response that is not load-more
            // sets mNotEditing back to true and clears every check.
            mRefreshLayout.setEnableRefresh(false);
        }
        // Syncs layout visibility and the delete count with the updated list and mode.
        init();
    }

    /**
     * Desc:初始化
     */
    private void init() {
        // The delete bar and header follow mNotEditing only for a non-empty list; an empty list always
        // hides them.
        if (mArrayList != null && mArrayList.size() > 0) {
            mEmptyLayout.setVisibility(GONE);
            if (mNotEditing) {
                mDeleteLayout.setVisibility(GONE);
                mHeader.setVisibility(GONE);
            } else {
                mDeleteLayout.setVisibility(VISIBLE);
                mHeader.setVisibility(VISIBLE);
            }

        } else {
            mDeleteLayout.setVisibility(GONE);
            mHeader.setVisibility(GONE);
            mEmptyLayout.setVisibility(VISIBLE);
        }
        // Called on every init, so the delete label follows the checks after each reload or mode
        // change.
        notifyDeleteNum();
    }

    /**
     * Desc:设置是否可编辑
     *
     * @param flag
     */
    public void setNotEditing(boolean flag) {
        // Passing true clears every check and re-enables refresh; false keeps checks and shows the
        // delete bar if the list has items.
        mNotEditing = flag;
        initList();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_btn://删除按钮
                // Sends a request only when at least one item is checked.
                delete();
                break;
            case R.id.select_all_layout://全选按钮
                if (mArrayList != null && mArrayList.size() > 0) {
                    // Flips the flag and sets every item to match; initList then redraws, and
                    // since the bar is visible only in selection mode the checks survive it.
                    mIsSelectAll = !mIsSelectAll;
                    if (mIsSelectAll) {
                        mSelect.setImageResource(R.drawable.box_sel_stu);
                        for (int i = 0; i < mArrayList.size(); i++) {
                            mArrayList.get(i).setCheck(true);
                        }
                        initList();
                    } else {
                        mSelect.setImageResource(R.drawable.box_nor_stu);
                        for (int i = 0; i < mArrayList.size(); i++) {
                            mArrayList.get(i).setCheck(false);
                        }
                        initList();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Desc:更新删除按钮数字
     */
    private void notifyDeleteNum() {
        // Counted from scratch each time; with items 1 and 3 of 4 checked the label ends in (2).
        int mSelectCount = 0;
        if (mArrayList != null && mArrayList.size() > 0) {
            for (int i = 0; i < mArrayList.size(); i++) {
                if (mArrayList.get(i).getCheck()) {
                    mSelectCount++;
                }
            }
        }
        mDetele.setText(getResources().getString(R.string.delete_tip) + "(" + mSelectCount + ")");
    }

    /**
     * Desc:删除数据
     */
    private void delete() {
        // Reset first so ids from an earlier delete are not sent again.
        mDeleteIds = "";
        if (mArrayList != null && mArrayList.size() > 0) {
            for (int i = 0; i < mArrayList.size(); i++) {
                if (mArrayList.get(i).getCheck()) {
                    // A comma goes only before the second and later ids; checked ids 12 and 30
                    // give "12,30".
                    if (mDeleteIds.length() > 0) {
                        mDeleteIds += ",";
                    }
                    mDeleteIds += mArrayList.get(i).intellectual_id;
                }
            }
        }

        // Nothing is sent when no item is checked.
        if (mDeleteIds.length() > 0) {
            // The response comes back in OnHttpResponse as a V1UserHistoryUpdateApi.
            mUserHistoryUpdateModel.getVideoFavouriteDelete(HistoryVideoListView.this, RequestType, mDeleteIds, 0);
        }
    }


    public void onEvent(Object data) {
        Message msg = (Message) data;
        // Messages with what 10043 carry the tapped INTELLECTUAL in obj; 10044 reloads from the
        // first page; other values are ignored.
        if (msg.what == 10043) {
            initSelectVideo((INTELLECTUAL) msg.obj);
        } else if (msg.what == 10044) {
            mUserHistoryModel.getUserHistory(HistoryVideoListView.this, RequestType);
        }
    }

    /**
     * Desc:点击数据
     */
    private void initSelectVideo(INTELLECTUAL intellectual) {
        // In normal mode a tap opens the player with the item's id under "VideoId"; in selection
        // mode it toggles the check, recomputes select-all and redraws.
        if (mNotEditing) {//启动视频播放
            Intent intent = new Intent(mContext, VideoPlayerActivity.class);
            intent.putExtra("VideoId", intellectual.intellectual_id);
            mContext.startActivity(intent);
        } else {//选中
            intellectual.setCheck(!intellectual.isCheck);
            initSelectAll();
            mAdapter.setData(mArrayList, mNotEditing);
        }

        // Runs in both modes; in normal mode no check changed, so the count stays the same.
        notifyDeleteNum();
    }


    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // Compares exact classes, so only these two API types are handled.
        if (httpApi.getClass() == V1UserHistoryApi.class) {
            // Both spinners are stopped because the response does not record which gesture started
            // it.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            //数据
            mArrayList = mUserHistoryModel.intelletcual;
            // Posts a Message with what 10038 after every history load.
            Message msg = new Message();
            msg.what = 10038;
            EventBus.getDefault().post(msg);


            // A reload that is not load-more returns to normal mode, so initList clears every
            // check and hides the delete bar; load-more keeps the current mode.
            if (!mUserHistoryModel.mIsMore) {
                //非加载更多时恢复普通状态
                mNotEditing = true;
            }
            //更新当前数据
            initList();
            //更新是否是加载更多的标示
            initFooter(mUserHistoryModel.more);
        } else if (httpApi.getClass() == V1UserHistoryUpdateApi.class) {
            // After a successful delete: a toast, a posted Message with what 10037, then a
            // first-page reload, which ends selection mode as above.
            ToastUtil.toastShow(getContext(), getResources().getString(R.string.delete_success));
            Message msg = new Message();
            msg.what = 10037;
            EventBus.getDefault().post(msg);
            mUserHistoryModel.getUserHistory(HistoryVideoListView.this, RequestType);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops event delivery once the view leaves the window.
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only the exact value 1 enables load-more; any other value, 0 included, disables it.
     */
    private void initFooter(int ifHasNext) {
        if (ifHasNext == 1) {//有更多数据
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }

    }


}
