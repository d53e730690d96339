/*
 * Lists order messages with pull-to-refresh and load-more backed by MessageOrderListModel.
 * onFinishInflate registers with EventBus and runs initView, which wires the list and requests the
 * first page. Each list response replaces mArrayList with the model's messages, hands it to the
 * adapter, toggles the empty layout and sets load-more from the model's more value. A tapped
 * message arrives as an EventBus Message; it is reported as read through MessageReadModel and its
 * link is opened through DeepLinkingUtils.
 */
package module.personal.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import bootstrap.deepLinking.DeepLinkingUtils;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.personal.adapter.MessageOrderAdapter;
import module.personal.model.MessageOrderListModel;
import module.personal.model.MessageReadModel;
import module.protocol.ORDER_MESSAGE;
import module.protocol.V1MessageOrderListApi;

/**
 * 消息-订单消息列表界面
 */

public class MessageOrderView extends RelativeLayout implements HttpApiResponse {

    //ListView
    private ListView mListView;

    /**
     * Shared by pull-to-refresh and load-more; initFooter decides whether load-more is allowed.
     */
    private RefreshLayout mRefreshLayout;


    //MessageOrderAdapter
    private MessageOrderAdapter mAdapter;

    //数据集
    private ArrayList<ORDER_MESSAGE> mArrayList;

    private LinearLayout mEmptyLayout;

    //订单消息列表
    private MessageOrderListModel mMessageOrderListModel;

    //消息读取更新接口
    private MessageReadModel mMessageReadModel;

    private Context mContext;


    public MessageOrderView(Context context) {
        super(context);
        mContext = context;
    }

    public MessageOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @TargetApi(11)
    public MessageOrderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor the view skips EventBus registration and the network request.
        if (isInEditMode())
            return;
        // The isregister guard avoids registering twice; onDetachedFromWindow unregisters.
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
        mEmptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

        mAdapter = new MessageOrderAdapter(getContext());

        mListView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes false, while refresh and the initial load pass true.
                mMessageOrderListModel.getMessageOrderList(MessageOrderView.this, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mMessageOrderListModel.getMessageOrderList(MessageOrderView.this, true);
            }
        });

        //数据集
        mArrayList = new ArrayList<ORDER_MESSAGE>();

        mMessageReadModel = new MessageReadModel(getContext());

        mMessageOrderListModel = new MessageOrderListModel(getContext());

        // Runs on the empty list, so the empty layout shows until the first response.
        init();

        mMessageOrderListModel.getMessageOrderList(MessageOrderView.this, true);
    }


    /**
     * Desc:初始化列表
     */
    private void initList() {

        mAdapter.setData(mArrayList);

        init();
    }

    /**
     * Desc:初始化
     */
    private void init() {
        if (mArrayList != null && mArrayList.size() > 0) {
            mEmptyLayout.setVisibility(GONE);
        } else {
            mEmptyLayout.setVisibility(VISIBLE);
        }
    }

    public void onEvent(Object data) {
        Message msg = (Message) data;
        // what 10043 carries the tapped ORDER_MESSAGE in obj; 10044 reloads from the first page;
        // other values are ignored.
        if (msg.what == 10043) {
            initSelectVideo((ORDER_MESSAGE) msg.obj);
        } else if (msg.what == 10044) {
            mMessageOrderListModel.getMessageOrderList(MessageOrderView.this, true);
        }
    }

    /**
     * Desc:点击数据
     */
    private void initSelectVideo(ORDER_MESSAGE orderMessage) {
        //消息更新
        mMessageReadModel.updateUserProfile(MessageOrderView.this, orderMessage.id);
        // The read update is sent first, and the link opens without waiting for its response,
        // which OnHttpResponse does not handle.
        DeepLinkingUtils.showDeepLinking(mContext, orderMessage.link);
    }


    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // Only the list API is matched by exact class; other responses, such as read updates, are
        // ignored.
        if (httpApi.getClass() == V1MessageOrderListApi.class) {//消息列表
            // Both spinners are stopped because the response does not say which gesture started
            // it.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            //数据
            mArrayList = mMessageOrderListModel.messages;
            //更新当前数据
            initList();
            //更新是否是加载更多的标示
            initFooter(mMessageOrderListModel.more);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initFooter(int ifHasNext) {
        // Only the exact value 1 enables load-more; any other value disables it.
        if (ifHasNext == 1) {//有更多数据
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

}
