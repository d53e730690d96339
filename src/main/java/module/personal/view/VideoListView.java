/*
 * Loads the user's collected videos through UserCollectionModel and handles each answer in
 * OnHttpResponse, which takes the model's list, stops the refresh animations and redraws through
 * initList. initList passes the list and mode to the adapter, switches refresh and load more, then
 * calls init, which chooses between the empty layout and the delete bar and recounts the checked
 * rows for the delete button. Row taps arrive as EventBus messages rather than list click
 * callbacks, so the view registers on inflate and unregisters on detach. Delete sends the checked
 * ids to UserCollectionUpdateModel and reloads the list once the server answers.
 */
package module.personal.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import module.personal.model.UserCollectionModel;
import module.personal.model.UserCollectionUpdateModel;
import module.protocol.INTELLECTUAL;
import module.protocol.V1UserCollectionApi;
import module.protocol.V1UserCollectionUpdateApi;

/**
 * Shows the user's collected videos, with pull to refresh, load more and a multi-select delete
 * bar. While mNotEditing is true, tapping a row opens the player and the delete bar stays hidden.
 * While it is false, tapping a row toggles its check, and refresh and load more are switched off.
 */
public class VideoListView extends RelativeLayout implements View.OnClickListener, HttpApiResponse {

    private ListView mListView;
    private RefreshLayout mRefreshLayout;
    private VideoListAdapter mAdapter;

    private LinearLayout mEmptyLayout;

    private LinearLayout mDeleteLayout;

    private TextView mDetele;
    private ImageView mSelect;

    private UserCollectionModel mUserCollectionModel;
    private UserCollectionUpdateModel mUserCollectionUpdateModel;
    /**
     * Replaced as a whole on each collection response by the model's list; the check state read by
     * every count and by delete lives on its items.
     */
    private ArrayList<INTELLECTUAL> mArrayList;

    /**
     * Changed only by setNotEditing and by a collection response whose mIsMore is false.
     */
    private boolean mNotEditing = true;

    /**
     * Tracks the select-all icon: onClick flips it, initSelectAll recomputes it from the checks,
     * and initList resets it to false when leaving edit mode.
     */
    private boolean mIsSelectAll = false;

    private ArrayList<String> mDeleteList;

    /**
     * Count of checked rows, rebuilt from zero on each initSelectAll call.
     */
    private int mSelectSize;

    /**
     * Passed unchanged to every model call; it starts at 0 and nothing in this class assigns it
     * again.
     */
    private int RequestType = 0;

    private LinearLayout mSelectAllLayout;

    private LinearLayout mHeader;

    /**
     * Rebuilt from empty by each delete call before the ids are joined.
     */
    private String mDeleteIds;

    /**
     * Kept so a row tap in play mode can start the player activity.
     */
    private Context mContext;


    public VideoListView(Context context) {
        super(context);
        mContext= context;
    }

    public VideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext= context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public VideoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext= context;
    }

    /**
     * Child views can only be found after inflation, so lookups and the first request run here; in
     * the layout editor the method returns before touching EventBus or the network.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }
        // The check keeps a repeated inflate from registering the same view twice.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    /**
     * The refresh listener bodies read mUserCollectionModel, which is assigned further down; they
     * only run on a user gesture, after this method has returned.
     */
    private void initView(){
        mListView=findViewById(R.id.listview);
        mRefreshLayout=findViewById(R.id.refreshLayout);
        mDeleteLayout=findViewById(R.id.delete_layout);
        mDetele=mDeleteLayout.findViewById(R.id.delete_btn);
        mSelect=mDeleteLayout.findViewById(R.id.select_all_btn);
        mEmptyLayout=findViewById(R.id.empty_layout);
        mHeader=mDeleteLayout.findViewById(R.id.mheader);
        mSelectAllLayout=mDeleteLayout.findViewById(R.id.select_all_layout);
        mDetele.setOnClickListener(this);
        mSelectAllLayout.setOnClickListener(this);
        mAdapter=new VideoListAdapter(getContext());
        mListView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mUserCollectionModel.getUserCollection(VideoListView.this,RequestType);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mUserCollectionModel.getUserCollectionMore(VideoListView.this,RequestType);
            }
        });

        mArrayList=new ArrayList<>();
        mDeleteList=new ArrayList<>();
        mDeleteIds="";
        mUserCollectionModel=new UserCollectionModel(getContext());
        mUserCollectionUpdateModel=new UserCollectionUpdateModel(getContext());
        // The list is still empty here, so init shows the empty layout until the first response
        // arrives.
        init();
        mUserCollectionModel.getUserCollection(this,RequestType);
    }

    /**
     * True only when the last loaded list has at least one item; null and empty both count as no
     * data.
     */
    public boolean hasData(){
        return (mArrayList!=null&&mArrayList.size()>0);
    }

    /**
     * Counts checked rows and sets the select-all icon: for example 3 of 5 checked leaves it
     * unselected, 5 of 5 selects it. On a null or empty list nothing changes, so the icon keeps
     * its last state.
     */
    private void initSelectAll(){
        mSelectSize=0;
        if (mArrayList!=null&&mArrayList.size()>0){
            for(int j=0;j<mArrayList.size();j++){
                if (mArrayList.get(j).getCheck()){
                    mSelectSize++;
                }
            }

            if (mSelectSize==0){
                mIsSelectAll=false;
                mSelect.setImageResource(R.drawable.box_nor_stu);
            }else if (mSelectSize<mArrayList.size()) {
                mIsSelectAll=false;
                mSelect.setImageResource(R.drawable.box_nor_stu);
            }else {
                mIsSelectAll=true;
                mSelect.setImageResource(R.drawable.box_sel_stu);
            }
        }
    }

    /**
     * Going back to mNotEditing true clears every check, so selection always starts empty. While
     * selecting, refresh and load more are off so the list cannot change under the checks.
     */
    private void initList(){

        if (mArrayList!=null&&mArrayList.size()>0){
            if (mNotEditing){
                for(int i=0;i<mArrayList.size();i++){
                    mArrayList.get(i).setCheck(false);
                }
            }
            mAdapter.setData(mArrayList,mNotEditing);
        }else {
            mAdapter.setData(mArrayList,mNotEditing);
        }

        if (mNotEditing){
            mIsSelectAll=false;
            mSelect.setImageResource(R.drawable.box_nor_stu);
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.setEnableLoadMore(true);
        }else {
            mRefreshLayout.setEnableRefresh(false);
            mRefreshLayout.setEnableLoadMore(false);
        }
        // init runs last so the visibility and the delete count see the checks that were just
        // cleared.
        init();
    }


    /**
     * With rows, the delete bar and header show only in edit mode; with no rows both hide and the
     * empty layout shows, whatever the mode.
     */
    private void init(){
        if (mArrayList!=null&&mArrayList.size()>0){
            mEmptyLayout.setVisibility(View.GONE);
            if (mNotEditing){
                mDeleteLayout.setVisibility(View.GONE);
                mHeader.setVisibility(View.GONE);
            }else {
                mDeleteLayout.setVisibility(View.VISIBLE);
                mHeader.setVisibility(View.VISIBLE);
            }
        }else {
            mDeleteLayout.setVisibility(View.GONE);
            mHeader.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        notifyDeleteNum();
    }

    /**
     * All redrawing, including clearing checks when set to true, happens in initList.
     */
    public void setNotEditing(boolean notEditing){
        mNotEditing=notEditing;
        initList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.delete_btn:
                delete();
                break;

            case R.id.select_all_layout:
                if (mArrayList!=null&&mArrayList.size()>0){
                    // initList is called with mNotEditing false here, so the checks just set are kept.
                    mIsSelectAll=!mIsSelectAll;
                    if (mIsSelectAll){
                        mSelect.setImageResource(R.drawable.box_sel_stu);
                        for(int i=0;i<mArrayList.size();i++){
                            mArrayList.get(i).setCheck(true);
                        }
                        initList();
                    }else {
                        mSelect.setImageResource(R.drawable.box_nor_stu);
                        for(int i=0;i<mArrayList.size();i++){
                            mArrayList.get(i).setCheck(false);
                        }
                        initList();
                    }
                }
                break;
        }
    }

    /**
     * Sets the button text to the delete_tip string followed by the checked count in parentheses,
     * so 2 checked rows give delete_tip plus "(2)"; a null or empty list gives "(0)".
     */
    private void notifyDeleteNum(){
        int mDeleteSize=0;
        if (mArrayList!=null&&mArrayList.size()>0){
            for(int i=0;i<mArrayList.size();i++){
                if (mArrayList.get(i).getCheck()){
                    mDeleteSize++;
                }
            }
        }
        mDetele.setText(getResources().getString(R.string.delete_tip)+"("+mDeleteSize+")");
    }

    /**
     * For example, rows with ids 7 and 9 checked give "7,9". With nothing checked the string stays
     * empty and no request is sent.
     */
    private void delete(){
        mDeleteIds="";
        if (mArrayList!=null&&mArrayList.size()>0){
            for(int i=0;i<mArrayList.size();i++){
                if (mArrayList.get(i).getCheck()){
                    // comma-separated ids, no trailing separator
                    if (mDeleteIds.length()>0){
                        mDeleteIds+=",";
                    }
                    mDeleteIds+=mArrayList.get(i).intellectual_id;
                }
            }
        }

        if (mDeleteIds.length()>0){
            mUserCollectionUpdateModel.getVideoFavouriteDelete(this,RequestType,mDeleteIds,0);
        }
    }


    /**
     * Every event is cast to Message; code 10043 carries the tapped INTELLECTUAL in obj, code
     * 10044 reloads the list, and other codes are ignored.
     */
    public void onEvent(Object event) {
        Message message=(Message)event;
        if (message.what==10043){
            initSelectVideo((INTELLECTUAL)message.obj);
        }else if (message.what==10044){
            mUserCollectionModel.getUserCollection(this,RequestType);
        }

    }

    /**
     * In play mode the id goes to VideoPlayerActivity under the key VideoId. In edit mode the
     * item's check flips in place, then the icon, rows and count are refreshed without initList,
     * so the other checks are kept.
     */
    private void initSelectVideo(INTELLECTUAL intellectual){
        if (mNotEditing){
            Intent intent=new Intent(mContext, VideoPlayerActivity.class);
            intent.putExtra("VideoId",intellectual.intellectual_id);
            mContext.startActivity(intent);
        }else {
            intellectual.setCheck(!intellectual.isCheck);
            initSelectAll();
            mAdapter.setData(mArrayList,mNotEditing);
            notifyDeleteNum();
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        if (api.getClass() == V1UserCollectionApi.class){
            // One callback serves both refresh and load more, so both animations are stopped.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();

            mArrayList=mUserCollectionModel.intelletcual;
            // Code 10038 is posted after every list load.
            Message message=new Message();
            message.what=10038;
            EventBus.getDefault().post(message);
            // When mIsMore is false, the view drops back to mNotEditing true, and initList then clears
            // all checks.
            if (!mUserCollectionModel.mIsMore){
                mNotEditing=true;
            }

            initList();
            // Must follow initList, which turns load more on in play mode; initFooter then narrows
            // it to the server's more flag.
            initFooter(mUserCollectionModel.more);
        }else if (api.getClass()==V1UserCollectionUpdateApi.class){
            // After a delete: a toast, an event with code 10037, then a new getUserCollection
            // request whose answer runs the branch above.
            ToastUtil.toastShow(getContext(),getResources().getString(R.string.delete_success));

            Message message=new Message();
            message.what=10037;
            EventBus.getDefault().post(message);
            mUserCollectionModel.getUserCollection(this,RequestType);
        }


    }

    /**
     * Unregisters so EventBus stops delivering to a detached view; the check matches the one done
     * on inflate.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initFooter(int more){
        // Only 1 enables load more, and only in tap-to-play mode; otherwise it is disabled.
        if(more == 1 && mNotEditing){
            mRefreshLayout.setEnableLoadMore(true);
        }else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }
}
