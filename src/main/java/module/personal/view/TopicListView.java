/*
 * Shows a pageable list of collected articles from UserCollectionModel and removes checked ones
 * through UserCollectionUpdateModel. Inflation looks up the views, registers on the event bus and
 * requests the first page. Load and delete results both return through OnHttpResponse. A load
 * result replaces the list and re-renders it through initList, init and notifyDeleteNum. A delete
 * result posts a bus message and reloads the first page. Row taps come in as bus messages and
 * either open the article or flip its check, depending on mNotEditing.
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

import bootstrap.appContainer.AlicloudUtils;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.gallery.GalleryArticleGetActivity;
import module.personal.adapter.TopListAdapter;
import module.personal.model.UserCollectionModel;
import module.personal.model.UserCollectionUpdateModel;
import module.protocol.GALLERY_ARTICLE;
import module.protocol.V1UserCollectionApi;
import module.protocol.V1UserCollectionUpdateApi;

/**
 * List of collected articles with the same two modes as the note list. With mNotEditing true, a tap
 * opens the article. With mNotEditing false, taps toggle checks for deletion. Taps arrive as bus
 * events carrying the article.
 */
public class TopicListView extends RelativeLayout implements View.OnClickListener, HttpApiResponse {

    /**
     * Stored by every constructor and used to start the article screen.
     */
    private Context mContext ;
    private TopListAdapter mAdapter ;
    private RefreshLayout mRefreshLayout ;
    /**
     * Starts in view mode and is changed by setNotEditing and by load responses.
     */
    private boolean mNotEditing = true ;
    private LinearLayout mSelectAllLayout ;
    /**
     * Tracks whether all rows are checked; the select-all bar flips it and initSelectAll
     * recomputes it from the rows.
     */
    private boolean mIsSelectAll = false ;
    private int mSelectSize ;
    private ArrayList<String> mDeleteList ;
    private String mDeleteIds ;
    /**
     * Passed unchanged to every collection load and to the delete call.
     */
    private int RequestType = 1 ;
    private ListView mListView ;
    private LinearLayout mDeleteLayout ;
    private TextView mDetele ;
    private ImageView mSelect ;
    private LinearLayout mEmptyLayout ;
    private LinearLayout mHeader ;
    /**
     * Rows on screen; each load response replaces this with the model's article list, and the
     * check flags on its items drive delete and the counter.
     */
    private ArrayList<GALLERY_ARTICLE> mArrayList ;
    private UserCollectionModel mUserCollectionModel ;
    private UserCollectionUpdateModel mUserCollectionUpdateModel ;

    public TopicListView(Context context) {
        super(context);
        mContext = context ;
    }

    public TopicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context ;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TopicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context ;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview this returns before any bus, view or network work.
        if(isInEditMode()) return;
        // Registers only if not already registered; onDetachedFromWindow unregisters.
        if(!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private void initView(){
        mListView = (ListView)findViewById(R.id.listview) ;
        mRefreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout) ;
        mDeleteLayout = (LinearLayout)findViewById(R.id.delete_layout) ;
        // These controls sit inside mDeleteLayout, so they are searched for there, not in the
        // whole view.
        mDetele = (TextView)mDeleteLayout.findViewById(R.id.delete_btn) ;
        mSelect = (ImageView)mDeleteLayout.findViewById(R.id.select_all_btn) ;
        mEmptyLayout = (LinearLayout)findViewById(R.id.empty_layout) ;
        mHeader = (LinearLayout)mDeleteLayout.findViewById(R.id.mheader) ;
        mSelectAllLayout = (LinearLayout)mDeleteLayout.findViewById(R.id.select_all_layout) ;

        mDetele.setOnClickListener(this);
        mSelectAllLayout.setOnClickListener(this);

        mAdapter = new TopListAdapter(getContext()) ;
        mListView.setAdapter(mAdapter);
        // The callbacks use mUserCollectionModel, assigned below; they only fire on later
        // gestures, once initView is done.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Next page with the same RequestType; the reply is handled in OnHttpResponse
                // because this view is the listener.
                mUserCollectionModel.getUserCollectionMore(TopicListView.this,RequestType) ;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mUserCollectionModel.getUserCollection(TopicListView.this,RequestType) ;
            }
        });

        // Empty lists make the init call below show the empty layout until the first reply.
        mArrayList = new ArrayList<>() ;
        mDeleteList = new ArrayList<>() ;
        mUserCollectionModel = new UserCollectionModel(getContext()) ;
        mUserCollectionUpdateModel = new UserCollectionUpdateModel(getContext()) ;

        init();
        // The first load; rendering happens in the V1UserCollectionApi branch of OnHttpResponse.
        mUserCollectionModel.getUserCollection(TopicListView.this,RequestType);
    }

    /**
     * True only when the list exists and has a row.
     */
    public boolean hasData(){
        if(mArrayList != null && mArrayList.size() > 0) return true ;
        return false ;
    }

    /**
     * Counts checked rows. With 4 rows and 1 checked, 1 < 4, so the icon stays unselected; with 4
     * of 4 it shows selected. An empty list changes neither the flag nor the icon.
     */
    private void initSelectAll(){
        mSelectSize = 0 ;
        if(mArrayList != null && mArrayList.size() > 0){
            for(int i = 0 ; i < mArrayList.size() ; i++){
                if(mArrayList.get(i).getCheck()) mSelectSize ++ ;
            }
            if(mSelectSize == 0){
                mIsSelectAll = false ;
                mSelect.setImageResource(R.drawable.box_nor_stu);
            }else if(mSelectSize < mArrayList.size()){
                mIsSelectAll = false ;
                mSelect.setImageResource(R.drawable.box_nor_stu);
            }else{
                mIsSelectAll = true ;
                mSelect.setImageResource(R.drawable.box_sel_stu);
            }
        }
    }

    /**
     * Hands mArrayList to the adapter and applies the mode. With mNotEditing true, every check is
     * cleared first, so selections are dropped whenever that mode is entered or kept on reload.
     */
    private void initList(){
        if(mArrayList != null && mArrayList.size() > 0){
            if(mNotEditing){
                for(int i = 0 ; i < mArrayList.size() ; i++){
                    mArrayList.get(i).setCheck(false);
                }
            }
            mAdapter.setData(mArrayList,mNotEditing);
        }else{

            mAdapter.setData(mArrayList,mNotEditing);
        }
        if(mNotEditing) {
            mIsSelectAll = false ;
            mSelect.setImageResource(R.drawable.box_nor_stu);
            mRefreshLayout.setEnableRefresh(true);
        }else {
            mRefreshLayout.setEnableRefresh(false);
        }
        // Called last so visibility and the counter follow the list and mode just set.
        init();
    }

    /**
     * The delete bar and header appear only when there are rows and mNotEditing is false. With no
     * rows, only the empty layout is shown.
     */
    private void init(){
        if(mArrayList != null && mArrayList.size() > 0){
            mEmptyLayout.setVisibility(View.GONE);
            if(mNotEditing){
                mDeleteLayout.setVisibility(View.GONE);
                mHeader.setVisibility(View.GONE);
            }else{
                mDeleteLayout.setVisibility(View.VISIBLE);
                mHeader.setVisibility(View.VISIBLE);
            }
        }else{
            mDeleteLayout.setVisibility(View.GONE);
            mHeader.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        // The delete counter is rewritten on every layout refresh.
        notifyDeleteNum();
    }

    /**
     * Passing false enters edit mode with checks kept; passing true returns to view mode and
     * initList clears them.
     */
    public void setNotEditing(boolean isedit){
        mNotEditing = isedit ;
        initList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.delete_btn :
                delete();
                break;
            case R.id.select_all_layout :
                // Does nothing on an empty list. initList below clears the checks again while
                // mNotEditing is true, so select-all only takes effect when mNotEditing is false.
                if(mArrayList != null && mArrayList.size() > 0){
                    mIsSelectAll = !mIsSelectAll ;
                    if(mIsSelectAll){
                        mSelect.setImageResource(R.drawable.box_sel_stu);
                        for(int i = 0 ; i < mArrayList.size() ; i++){
                            mArrayList.get(i).setCheck(true);
                        }
                        initList();
                    }else{
                        mSelect.setImageResource(R.drawable.box_nor_stu);
                        for(int i = 0 ; i < mArrayList.size() ; i++){
                            mArrayList.get(i).setCheck(false);
                        }
                        initList();
                    }
                }
                break ;
            default:
                break;
        }
    }

    private void notifyDeleteNum(){
        int num = 0 ;
        if(mArrayList != null && mArrayList.size() > 0){
            for(int i = 0 ; i < mArrayList.size() ; i++){
                if(mArrayList.get(i).getCheck()) num ++ ;
            }
        }
        // Renders the delete_tip text plus the count in brackets; three checked rows give the tip
        // followed by (3).
        mDetele.setText(getResources().getString(R.string.delete_tip)+"("+num+")");
    }

    /**
     * Builds a comma list of article_id values from checked rows in list order. With article_id
     * values 12 and 30 checked, the first adds 12 and the second adds ,30, giving 12,30. Nothing
     * checked means no request.
     */
    private void delete(){
        mDeleteIds = "" ;
        if(mArrayList != null && mArrayList.size() > 0){
            for(int i = 0 ; i < mArrayList.size() ; i++){
                if(mArrayList.get(i).getCheck()){
                    if(mDeleteIds.length() == 0){
                        mDeleteIds += mArrayList.get(i).article_id ;
                    }else {
                        mDeleteIds += "," + mArrayList.get(i).article_id ;
                    }
                }
            }
        }
        if(mDeleteIds.length() > 0){
            // RequestType and the trailing 0 are passed through as given; the reply arrives as a
            // V1UserCollectionUpdateApi response.
            mUserCollectionUpdateModel.getVideoFavouriteDelete(TopicListView.this,RequestType,mDeleteIds,0);
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Branches match on exact class only, so a subclass of either api is not handled.
        if(api.getClass() == V1UserCollectionApi.class){
            // Both the refresh and load-more indicators are ended, whichever gesture started the
            // load.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            mArrayList = mUserCollectionModel.article ;
            Message msg = new Message() ;
            msg.what = 10039 ;
            // Announces the newly taken list on the bus before it is rendered.
            EventBus.getDefault().post(msg);
            // When the model's mIsMore is false, the view returns to mNotEditing true, which clears
            // every check in initList.
            if(!mUserCollectionModel.mIsMore){
                mNotEditing = true ;
            }
            initList();
            // Load-more stays on only while the model's more equals 1.
            initFooter(mUserCollectionModel.more);
        }else if(api.getClass() == V1UserCollectionUpdateApi.class){
            ToastUtil.toastShow(getContext(),getResources().getString(R.string.delete_success));
            Message msg = new Message() ;
            msg.what = 10037 ;
            EventBus.getDefault().post(msg);
            // Reloads the first page; the branch above then renders the fresh list and resets the
            // mode if needed.
            mUserCollectionModel.getUserCollection(TopicListView.this,RequestType) ;
        }
    }

    /**
     * Every event is cast to Message. Code 10045 carries the tapped article in obj, 10046 reloads
     * the first page, and other codes are ignored.
     */
    public void onEvent(Object event){
        Message msg = (Message) event ;
        if(msg.what == 10045){
            initSelectTopic((GALLERY_ARTICLE) msg.obj);
        }else if(msg.what == 10046){
            mUserCollectionModel.getUserCollection(TopicListView.this,RequestType);
        }

    }

    /**
     * With mNotEditing true, a non-null article is logged to analytics and opened by article_id with
     * source "article". Otherwise its check flips and the select-all state, adapter and count are
     * refreshed.
     */
    private void initSelectTopic(GALLERY_ARTICLE article){
        if (mNotEditing) {
            if (article != null) {
                AlicloudUtils.sendAnalytics("click_artMuseum_article", article.title);
                Intent intent = new Intent(mContext, GalleryArticleGetActivity.class);
                intent.putExtra("article_id", article.article_id);
                intent.putExtra("source", "article");
                mContext.startActivity(intent);
            }
        }else{
            article.setCheck(!article.isCheck);
            initSelectAll();
            mAdapter.setData(mArrayList,mNotEditing);
            notifyDeleteNum();
        }
    }

    /**
     * A value of 1 enables load-more; 0 or anything else disables it.
     */
    private void initFooter(int more){
        if(more == 1){
            mRefreshLayout.setEnableLoadMore(true);
        }else{
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the bus registration added in onFinishInflate once the view leaves the window.
        if(EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
