/*
 * Shows the user's collected digital gallery items in a pull-to-refresh list that has a browse
 * mode and a multi-select delete mode. After inflation the view registers on the event bus, wires
 * its child views and asks UserCollectionModel for the first page. Each reply arrives in
 * OnHttpResponse, which takes the model's list, settles the mode and redraws through initList,
 * init and notifyDeleteNum. Item taps arrive as event-bus messages and either open a screen or
 * flip the item's check flag. Deleting joins the checked ids, sends them through
 * UserCollectionUpdateModel and reloads the list when that call answers.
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

import module.digital.DigitalDetailsActivity;
import module.gallery.GalleryArticleGetActivity;
import module.personal.adapter.DigitalListAdapter;
import module.personal.model.UserCollectionModel;
import module.personal.model.UserCollectionUpdateModel;
import module.protocol.DIGITAL_GALLERY;
import module.protocol.V1UserCollectionApi;
import module.protocol.V1UserCollectionUpdateApi;

/**
 * 这个view是在个人中心数字化藏品列表布局
 */
public class DigitalListView extends RelativeLayout implements View.OnClickListener, HttpApiResponse {

    private RefreshLayout mRefreshLayout;
    private LinearLayout mDeleteLayout;
    private TextView mDetele;
    private ImageView mSelect;
    private LinearLayout mEmptyLayout;
    private ListView mListView;

    /**
     * Replaced by the model's own list on every collection reply, so the check flags shown and
     * counted here live on the model's items.
     */
    private ArrayList<DIGITAL_GALLERY> mArrayList;
    private ArrayList<String> mDeleteList;

    private DigitalListAdapter mAdapter;

    //为true时是浏览模式，为false时是选择删除模式
    private boolean mNotEditing = true;

    //是否全选
    private boolean mIsSelectAll = false;

    /**
     * Passed unchanged to every load, load-more and delete call of both models.
     */
    private int RequestType = 2;
    private Context mContext;

    private UserCollectionModel mUserCollectionModel;
    private UserCollectionUpdateModel mUserCollectionUpdateModel;

    private LinearLayout mSelectAllLayout;
    private LinearLayout mHeader;

    //已选中的条目数量
    private int mSelectSize;

    /**
     * Comma-joined ids of the checked items, rebuilt from empty on each delete.
     */
    private String mDeleteIds;

    public DigitalListView(Context context) {
        super(context);
        mContext = context;
    }

    public DigitalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @TargetApi(11)
    public DigitalListView(Context context, AttributeSet attrs, int defStyle) {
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

        // The guard keeps the view from being registered twice; onDetachedFromWindow removes the
        // registration.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    /**
     * Looks up child views from the inflated layout; the delete button, select-all icon, header
     * and select-all row are searched only inside delete_layout.
     */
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

        mAdapter = new DigitalListAdapter(getContext());
        mListView.setAdapter(mAdapter);

        // Pull-down reloads the first page and pull-up asks for the next one; both replies land in
        // OnHttpResponse.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mUserCollectionModel.getUserCollectionMore(DigitalListView.this, RequestType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mUserCollectionModel.getUserCollection(DigitalListView.this, RequestType);
            }
        });

        // The lists are created before init() runs, so the empty layout shows until the first
        // reply arrives.
        mArrayList = new ArrayList<>();
        mDeleteList = new ArrayList<>();

        mDeleteIds = "";

        mUserCollectionModel = new UserCollectionModel(getContext());
        mUserCollectionUpdateModel = new UserCollectionUpdateModel(getContext());

        init();

        mUserCollectionModel.getUserCollection(this, RequestType);
    }


    /**
     * True only when the list exists and has at least one item.
     */
    public boolean hasData() {
        return mArrayList != null && mArrayList.size() > 0 ? true : false;
    }

    /**
     * Counts checked items and sets the select-all flag and icon: with 3 items, 3 checked gives
     * the selected icon, while 2 or 0 checked give the normal one. An empty list leaves the flag
     * and icon untouched.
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
     * Pushes the list and mode to the adapter. In browse mode it first clears every check, so
     * leaving delete mode drops the selection, and it turns refresh and load-more on. In delete
     * mode both gestures are turned off, so the list cannot be replaced while items are being
     * picked.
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
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
        }

        // init then sets the visibility of the bars and the delete counter to match the new state.
        init();
    }

    /**
     * An empty list always shows the empty layout and hides the delete bar, whatever the mode; a
     * non-empty list shows the delete bar and header only in delete mode.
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
     * Public mode switch, where true means browse; passing true clears every check through
     * initList.
     */
    public void setNotEditing(boolean notEditing) {
        mNotEditing = notEditing;
        initList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_all_layout:
                // Clicks on an empty list are ignored; otherwise every item gets the new flag, and
                // initList redraws the rows and the counter.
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

    /**
     * Builds the button label from the count, for example three checked items give the delete_tip
     * text followed by "(3)".
     */
    private void notifyDeleteNum() {
        int num = 0;
        if (mArrayList != null && mArrayList.size() > 0) {
            for (int i = 0; i < mArrayList.size(); i++)
                if (mArrayList.get(i).getCheck()) {
                    num = num + 1;
                }
        }

        mDetele.setText(getResources().getString(R.string.delete_tip) + "(" + num + ")");
    }

    /**
     * For checked ids 5 and 9 the string becomes "5,9"; a comma goes in only before the second and
     * later ids.
     */
    private void delete() {
        mDeleteIds = "";

        if (mArrayList != null && mArrayList.size() > 0) {
            for (int i = 0; i < mArrayList.size(); i++)
                if (mArrayList.get(i).getCheck()) {
                    if (mDeleteIds.length() > 0) {
                        mDeleteIds = mDeleteIds + ",";
                    }
                    mDeleteIds = mDeleteIds + mArrayList.get(i).id;
                }
        }

        // With nothing checked no request is sent.
        if (mDeleteIds.length() > 0) {
            mUserCollectionUpdateModel.getVideoFavouriteDelete(this, RequestType, mDeleteIds, 0);
        }
    }

    /**
     * Every event is cast to Message and dispatched on its what code: 10049 goes to
     * initSelectDigital, 10048 opens the details screen whatever the mode, and 10050 reloads the
     * first page.
     */
    public void onEvent(Object object) {
        Message message = (Message) object;
        if (message.what == 10049) {
            DIGITAL_GALLERY gallery = (DIGITAL_GALLERY) message.obj;
            initSelectDigital(gallery);
        } else if (message.what == 10048) {
            DIGITAL_GALLERY gallery = (DIGITAL_GALLERY) message.obj;
            Intent intent = new Intent(mContext, DigitalDetailsActivity.class);
            intent.putExtra("digital_id", gallery.id);
            mContext.startActivity(intent);
        }else if (message.what == 10050) {

            mUserCollectionModel.getUserCollection(this, RequestType);
        }
    }


    /**
     * In browse mode this opens the article screen with the item id and source "digital". In
     * delete mode it flips the item's check, recomputes the select-all state, and redraws the rows
     * and the counter.
     */
    private void initSelectDigital(DIGITAL_GALLERY mGallery) {

        if (mNotEditing) {
            Intent intent = new Intent(mContext, GalleryArticleGetActivity.class);
            intent.putExtra("article_id", mGallery.id);
            intent.putExtra("source", "digital");
            mContext.startActivity(intent);
        } else {
            mGallery.setCheck(!mGallery.isCheck);
            initSelectAll();
            mAdapter.setData(mArrayList, mNotEditing);
            notifyDeleteNum();
        }
    }


    @Override
    public void OnHttpResponse(HttpApi api) {

        // The reply is identified by the exact class of the api object.
        if (api.getClass() == V1UserCollectionApi.class) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();

            mArrayList = mUserCollectionModel.digital;
            // A message with code 10047 is posted after every collection reply.
            Message stop = new Message();
            stop.what = 10047;
            EventBus.getDefault().post(stop);

            // When mIsMore is false the view returns to browse mode, so initList clears every
            // check; when it is true the current mode and checks are kept.
            if (!mUserCollectionModel.mIsMore) {
                mNotEditing = true;
            }

            initList();
            // Runs after initList, so its choice overrides the load-more setting that initList
            // just made.
            initFooter(mUserCollectionModel.more);

        } else if (api.getClass() == V1UserCollectionUpdateApi.class) {
            // After a delete reply the view shows a toast, posts code 10037 and reloads the first
            // page so the removed items disappear.
            ToastUtil.toastShow(getContext(), getResources().getString(R.string.delete_success));

            Message success = new Message();
            success.what = 10037;
            EventBus.getDefault().post(success);

            mUserCollectionModel.getUserCollection(this, RequestType);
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
     * Load more is enabled only when type is 1 and in browse mode. Any other value, including 0,
     * or selection mode turns it off.
     */
    private void initFooter(int type) {
        if (type == 1 && mNotEditing) {
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }
}
