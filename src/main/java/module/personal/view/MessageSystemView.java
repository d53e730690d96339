/*
 * Lists system messages with pull-to-refresh and load-more backed by MessageSystemListModel.
 * onFinishInflate registers with EventBus and runs initView, which wires the list and requests the
 * first page. Each list response replaces mArrayList with the model's messages, hands it to the
 * adapter, toggles the empty layout and sets load-more from the model's more value. A tapped
 * message arrives as an EventBus Message; it is reported as read and then opened either through
 * its link or in MessageSystemActivity.
 */
package module.personal.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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

import module.personal.activity.MessageSystemActivity;
import module.personal.adapter.MessageSystemAdapter;
import module.personal.model.MessageReadModel;
import module.personal.model.MessageSystemListModel;
import module.protocol.SYSTEM_MESSAGE;
import module.protocol.V1MessageSystemListApi;

/**
 * 消息-系统消息列表界面
 */

public class MessageSystemView extends RelativeLayout implements HttpApiResponse {

    //ListView
    private ListView mListView;

    /**
     * Shared by pull-to-refresh and load-more; initFooter decides whether load-more is allowed.
     */
    private RefreshLayout mRefreshLayout;


    //MessageSystemAdapter
    private MessageSystemAdapter mAdapter;

    //数据集
    private ArrayList<SYSTEM_MESSAGE> mArrayList;

    private LinearLayout mEmptyLayout;

    //系统消息列表
    private MessageSystemListModel mMessageSystemListModel;

    //消息读取更新接口
    private MessageReadModel mMessageReadModel;

    private Context mContext;


    public MessageSystemView(Context context) {
        super(context);
        mContext = context;
    }

    public MessageSystemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @TargetApi(11)
    public MessageSystemView(Context context, AttributeSet attrs, int defStyle) {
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

        mAdapter = new MessageSystemAdapter(getContext());

        mListView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes false, while refresh and the initial load pass true.
                mMessageSystemListModel.getMessageSystemList(MessageSystemView.this, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mMessageSystemListModel.getMessageSystemList(MessageSystemView.this, true);
            }
        });

        //数据集
        mArrayList = new ArrayList<SYSTEM_MESSAGE>();

        mMessageReadModel = new MessageReadModel(getContext());

        mMessageSystemListModel = new MessageSystemListModel(getContext());

        // Runs on the empty list, so the empty layout shows until the first response.
        init();

        mMessageSystemListModel.getMessageSystemList(MessageSystemView.this, true);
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
        // what 10043 carries the tapped SYSTEM_MESSAGE in obj; 10044 reloads from the first page;
        // other values are ignored.
        if (msg.what == 10043) {
            initSelectVideo((SYSTEM_MESSAGE) msg.obj);
        } else if (msg.what == 10044) {
            mMessageSystemListModel.getMessageSystemList(MessageSystemView.this, true);
        }
    }

    /**
     * Desc:点击数据
     */
    private void initSelectVideo(SYSTEM_MESSAGE systemMessage) {
        //消息更新
        mMessageReadModel.updateUserProfile(MessageSystemView.this, systemMessage.id);
        if (systemMessage != null) {
            // A link is used only when it is non-null, non-empty and not the literal text "null";
            // a link of "null" falls through to the detail screen.
            if (!TextUtils.isEmpty(systemMessage.link) && !"".equals(systemMessage.link) && !"null".equals(systemMessage.link)) {//优先处理link
                DeepLinkingUtils.showDeepLinking(getContext(), systemMessage.link);
            } else {
                // Without a usable link the whole message goes to MessageSystemActivity under the
                // "system_message" extra, so the message type must be storable in an Intent.
                Intent intent = new Intent(getContext(), MessageSystemActivity.class);
                intent.putExtra("system_message", systemMessage);
                getContext().startActivity(intent);
            }
        }
    }


    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // Only the list API is matched by exact class; read-update responses are ignored.
        if (httpApi.getClass() == V1MessageSystemListApi.class) {//消息列表
            // Both spinners are stopped because the response does not say which gesture started
            // it.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            //数据
            mArrayList = mMessageSystemListModel.messages;
            //更新当前数据
            initList();
            //更新是否是加载更多的标示
            initFooter(mMessageSystemListModel.more);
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
