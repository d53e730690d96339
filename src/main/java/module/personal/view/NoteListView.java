/*
 * Shows a pageable list of notes loaded through UserNoteModel and lets the user check rows and
 * delete them through UserNoteDeleteModel. Inflation looks up the views, registers on the event
 * bus and starts the first load. Each network result returns through OnHttpResponse, which takes
 * the model's list and re-renders it through initList, then init, then notifyDeleteNum. Row taps
 * come in as bus messages and either open a note or toggle its check, depending on mNotEditing. A
 * successful delete posts a bus message and reloads the first page.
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

import module.personal.activity.UserNoteViewActivity;
import module.personal.adapter.noteListAdapter;
import module.personal.model.UserNoteDeleteModel;
import module.personal.model.UserNoteModel;
import module.protocol.INTELLECTUAL_NOTES;
import module.protocol.V1UserNoteApi;
import module.protocol.V1UserNoteDeleteApi;

/**
 * Note list with two modes switched by mNotEditing. When it is true, tapping a row opens the note and
 * pull-to-refresh works. When it is false, taps toggle row checks and the delete bar is shown. Row
 * taps arrive through onEvent, not through the ListView.
 */
public class NoteListView extends RelativeLayout implements View.OnClickListener , HttpApiResponse {

    /**
     * Stored by all three constructors and later used to start the note screen.
     */
    private Context mContext ;

    private ListView mListView ;
    private RefreshLayout mRefreshLayout ;
    private LinearLayout mDeleteLayout ;
    private TextView mDetele ;
    private ImageView mSelect ;
    private LinearLayout mEmptyLayout ;
    private noteListAdapter mAdapter ;
    /**
     * Rows on screen, replaced by the model's list on each load response; delete and the counter
     * read the check flags on these items.
     */
    private ArrayList<INTELLECTUAL_NOTES> mArrayList ;
    /**
     * Starts in view mode and is changed by setNotEditing and by load responses.
     */
    private boolean mNotEditing = true ;
    private LinearLayout mHeader ;
    /**
     * Tracks whether every row is checked; the select-all bar toggles it and initSelectAll
     * recomputes it.
     */
    private boolean mIsSelectAll = false ;
    private int mSelectSize ;
    private LinearLayout mSelectAllLayout ;
    private ArrayList<String> mDeleteList ;
    /**
     * Holds the comma-joined ids built by delete, reset to empty at the start of each delete.
     */
    private String mDeleteIds ;
    private UserNoteModel mUserNoteModel ;
    private UserNoteDeleteModel mUserNoteDeleteModel ;

    public NoteListView(Context context) {
        super(context);
        mContext = context ;
    }

    public NoteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context ;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NoteListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context ;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview this skips bus registration, view lookup and the network
        // load.
        if(isInEditMode())return;
        // The guard keeps a repeat call from registering twice; onDetachedFromWindow removes the
        // registration.
        if(!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private void initView(){
        mListView = (ListView)findViewById(R.id.listview) ;
        mRefreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout) ;
        mDeleteLayout = (LinearLayout)findViewById(R.id.delete_layout) ;
        // The delete button, select-all icon, header and select-all bar are looked up inside
        // mDeleteLayout, not the whole view.
        mDetele = (TextView)mDeleteLayout.findViewById(R.id.delete_btn) ;
        mSelect = (ImageView)mDeleteLayout.findViewById(R.id.select_all_btn) ;
        mEmptyLayout = (LinearLayout)findViewById(R.id.empty_layout) ;
        mHeader = (LinearLayout)mDeleteLayout.findViewById(R.id.mheader) ;
        mSelectAllLayout = (LinearLayout)mDeleteLayout.findViewById(R.id.select_all_layout) ;

        mDetele.setOnClickListener(this);
        mSelectAllLayout.setOnClickListener(this);

        mAdapter = new noteListAdapter(getContext()) ;
        mListView.setAdapter(mAdapter);
        // The callbacks read mUserNoteModel, which is assigned further down; they only run on
        // later gestures, after initView has returned.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Requests the next page with this view as listener, so the result arrives in
                // OnHttpResponse.
                mUserNoteModel.getUserNoteMore(NoteListView.this) ;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mUserNoteModel.getUserNote(NoteListView.this) ;
            }
        });


        // The list starts empty, so the init call below shows the empty layout until the first
        // response arrives.
        mArrayList = new ArrayList<>() ;
        mDeleteList = new ArrayList<>() ;
        mDeleteIds = "" ;

        mUserNoteModel = new UserNoteModel(getContext()) ;
        mUserNoteDeleteModel = new UserNoteDeleteModel(getContext()) ;

        init();
        // The first page load; the V1UserNoteApi branch of OnHttpResponse renders it.
        mUserNoteModel.getUserNote(NoteListView.this);

    }

    /**
     * True only for a non-null list with at least one row.
     */
    public boolean hasData(){
        if(mArrayList != null && mArrayList.size() > 0) return true ;
        return false ;
    }

    /**
     * Counts checked rows to set mIsSelectAll and the icon. With 3 rows and 2 checked, 2 < 3, so
     * select-all is off; with 3 of 3 it is on. An empty list leaves both untouched.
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
     * Pushes mArrayList to the adapter and applies the current mode. When mNotEditing is true all
     * checks are cleared first, so no selection survives a switch back to that mode.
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
        // Runs last so visibility and the counter match the mode and list just applied.
        init();
    }

    /**
     * The delete bar and header show only for a non-empty list with mNotEditing false. An empty list
     * always shows the empty layout instead.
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
        // Every layout refresh also rewrites the delete counter.
        notifyDeleteNum();
    }

    /**
     * Passing false enters edit mode and keeps existing checks; passing true returns to view mode
     * and clears them through initList.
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
                // With an empty list the tap does nothing. If mNotEditing is true, initList below
                // clears every check again, so select-all only holds while mNotEditing is false.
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
        // The label is the delete_tip text followed by the count in brackets; two checked rows
        // give the tip plus (2).
        mDetele.setText(getResources().getString(R.string.delete_tip)+"("+num+")");
    }

    /**
     * Joins the ids of checked rows with commas in list order, so rows with ids 5 and 9 give 5,9.
     * With nothing checked, no request is sent.
     */
    private void delete(){
        mDeleteIds = "" ;
        if(mArrayList != null && mArrayList.size() > 0){
            for(int i = 0 ; i < mArrayList.size() ; i++){
                if(mArrayList.get(i).getCheck()){
                    if(mDeleteIds.length() > 0){
                        mDeleteIds += "," ;
                    }
                    mDeleteIds += mArrayList.get(i).id ;
                }
            }
        }
        if(mDeleteIds.length() > 0){
            // The trailing 0 is passed through unchanged, and the reply is matched by class in
            // OnHttpResponse.
            mUserNoteDeleteModel.getmV1UserNoteDelete(NoteListView.this,mDeleteIds,0);
        }
    }

    /**
     * Each event is cast to Message. Code 10043 carries the tapped note in obj, 10044 triggers a
     * first-page reload, and other codes are ignored.
     */
    public void onEvent(Object event){
        Message msg = (Message) event ;
        if(msg.what == 10043){
            initSelectVideo((INTELLECTUAL_NOTES) msg.obj);
        }else if(msg.what == 10044){
            mUserNoteModel.getUserNote(NoteListView.this);
        }

    }

    /**
     * With mNotEditing true, the tap opens the note by its id. Otherwise it flips the row's check and
     * refreshes the select-all state and the adapter.
     */
    private void initSelectVideo(INTELLECTUAL_NOTES notes){
        if(mNotEditing){
            Intent intent = new Intent(mContext, UserNoteViewActivity.class) ;
            intent.putExtra("NoteId",notes.id);
            mContext.startActivity(intent);
        }else{
            notes.setCheck(!notes.isCheck);
            initSelectAll();
            mAdapter.setData(mArrayList,mNotEditing);
        }
        // The counter is refreshed in both modes, though only the edit branch changes a check.
        notifyDeleteNum();
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Responses are told apart by exact class, so a subclass of either api would match neither
        // branch.
        if(api.getClass() == V1UserNoteApi.class){
            // Both indicators are stopped, whichever gesture started the load.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            mArrayList = mUserNoteModel.notes ;
            Message msg = new Message() ;
            // Announces on the bus that a new list was taken, before it is rendered.
            msg.what = 10038 ;
            EventBus.getDefault().post(msg);
            // When the model's mIsMore is false, the view drops back to mNotEditing true, and initList
            // then clears all checks.
            if(!mUserNoteModel.mIsMore){
                mNotEditing = true ;
            }
            initList();
            initFooter(mUserNoteModel.more);
        }else if(api.getClass() == V1UserNoteDeleteApi.class){
            ToastUtil.toastShow(getContext(),getResources().getString(R.string.delete_success));
            Message msg = new Message() ;
            msg.what = 10037 ;
            EventBus.getDefault().post(msg);
            // Reloads the first page; that response goes through the branch above and re-renders
            // the list.
            mUserNoteModel.getUserNote(NoteListView.this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the registration made in onFinishInflate so the bus no longer delivers to a
        // detached view.
        if(EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Load-more is enabled only when more equals 1; any other value, including 0, disables it.
     */
    private void initFooter(int more){
        if(more == 1){
            mRefreshLayout.setEnableLoadMore(true);
        }else{
            mRefreshLayout.setEnableLoadMore(false);
        }
    }
}
