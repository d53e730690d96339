/*
 * Hosts three collection lists (video, topic, digital) in a pager under a row of three tabs with a
 * sliding underline. Tab taps and swipes both end in onPageSelected, which recolors the tab
 * titles, sets one of the mIsVideo/mIsTopic/mIsDigital flags, passes the edit state to that page's
 * list and animates the underline. An edit toggle in the top bar locks paging and tab taps while
 * editing, and it is shown only when the current list reports data. List changes arrive as Message
 * events on the EventBus, so the registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package module.personal.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.Utils;

import java.util.ArrayList;
import java.util.List;

import module.personal.adapter.CardPagerAdapter;
import module.personal.utils.MyAnimationUtils;
import module.personal.view.DigitalListView;
import module.personal.view.TopicListView;
import module.personal.view.VideoListView;

import uikit.component.BaseActivity;
import uikit.component.NoScrollViewPager;

/**
 * 我收藏的界面
 **/
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBack;
    private TextView mTitle;
    private TextView mEdit;

    private LinearLayout mIntelletcual_ll;
    private TextView mIntelletcual_title;

    private LinearLayout mArticle_ll;
    private TextView mArticle_title;

    private LinearLayout mDigital_ll;
    private TextView mDigital_title;

    /**
     * Underline under the tabs: its left margin places it under tab one, and its translation moves
     * it under the other two.
     */
    private View mMyView;

    private NoScrollViewPager mViewPager;
    private CardPagerAdapter mPagerAdapter;
    private List<View> mViewPagerList = new ArrayList<>();

    private VideoListView mVideoListView;
    private TopicListView mTopicListView;
    private DigitalListView mDigitalView;

    /**
     * Current translation of the underline in pixels, used as the starting point of the next
     * slide; 0 means it sits under tab one.
     */
    private int mStart;
    /**
     * Tab widths are read after layout. mOneLeft is the underline's margin, while mTwoLeft and
     * mThreeLeft are translations measured from that margin.
     */
    private int mOneLeft;
    private int mOneWidth;
    private int mTwoLeft;
    private int mTwoWidth;
    private int mThreeLeft;
    private int mThreeWidth;
    /**
     * True in normal mode and false while the edit toggle is active.
     */
    private boolean mNotEditing = true;
    /**
     * Last reported hasData() of each list; it decides whether the edit toggle is visible on that
     * list's tab.
     */
    private boolean mVideoHas;
    private boolean mTopicHas;
    private boolean mDigitalHas;
    /**
     * Which page is current. onPageSelected keeps exactly one of these true, but all three start
     * true until the first selection or the TAB_ONE branch below.
     */
    private boolean mIsVideo = true;
    private boolean mIsTopic = true;
    private boolean mIsDigital = true;
    private int mTabType = 1;
    /**
     * Intent extra that chooses the opening tab. A missing extra means TAB_ONE, and any value
     * other than TAB_ONE or TAB_TWO opens tab three.
     */
    public static final String TAB_TYPE = "tab_type";
    public static final int TAB_ONE = 1;
    public static final int TAB_TWO = 2;
    public static final int TAB_THREE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        //先注册
        if(!EventBus.getDefault().isregister(this))
        {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    private void initView(){
        mBack = (ImageView)findViewById(R.id.user_top_view_back);
        mTitle = (TextView)findViewById(R.id.user_top_view_title);
        mEdit = (TextView)findViewById(R.id.user_top_view_right);
        mIntelletcual_ll = (LinearLayout)findViewById(R.id.card_intelletcual_ll);
        mIntelletcual_title = (TextView)findViewById(R.id.card_intelletcual_title);
        mArticle_ll = (LinearLayout)findViewById(R.id.card_article_ll);
        mArticle_title = (TextView)findViewById(R.id.card_article_title);
        mDigital_ll = (LinearLayout)findViewById(R.id.card_digital_ll);
        mDigital_title = (TextView)findViewById(R.id.card_digital_title);
        mEdit.setOnClickListener(this);
        mEdit.setText(R.string.edit_tip);
        // Stays hidden until a list reports data through onEvent, or until a page selection finds
        // that page's data flag set.
        mEdit.setVisibility(View.GONE);
        mViewPager = (NoScrollViewPager)findViewById(R.id.card_hold_view_pager);
        // A limit of 2 with three pages keeps every page attached, so the list views looked up
        // below stay in the pager whichever tab is shown.
        mViewPager.setOffscreenPageLimit(2);
        mMyView = (View)findViewById(R.id.my_view);
        // Each measurement is posted so that it runs after the first layout pass, when getWidth no
        // longer returns 0.
        mIntelletcual_ll.post(new Runnable() {
            @Override
            public void run() {
                // mIntelletcual_ll.getWidth()会的tab的宽度
                mOneWidth = mIntelletcual_ll.getWidth();
                LinearLayout.LayoutParams pms = (LinearLayout.LayoutParams)mMyView.getLayoutParams();
                // Centres a 40dp span in tab one: a 300px tab with 40dp = 120px gives mOneLeft =
                // (300 - 120) / 2 = 90.
                mOneLeft = (mOneWidth - Utils.dip2px(MyCollectionActivity.this,40))/2;
                pms.setMargins(mOneLeft,0,0,0);
                mMyView.setLayoutParams(pms);
            }
        });

        mArticle_ll.post(new Runnable() {
            @Override
            public void run() {
                mTwoWidth = mArticle_ll.getWidth();
                // Translation from the margin to the centred spot in tab two. With both tabs 300px
                // and 40dp = 120px, mTwoLeft = 90 + 300 - 90 = 300, so the left edge lands at 90 +
                // 300 = 390, centred in 300..600. It needs mOneWidth and mOneLeft, so it must run
                // after the tab-one runnable.
                mTwoLeft = (mTwoWidth - Utils.dip2px(MyCollectionActivity.this,40))/2 + mOneWidth - mOneLeft;
            }
        });

        mDigital_ll.post(new Runnable() {
            @Override
            public void run() {
                mThreeWidth = mDigital_ll.getWidth();
                // Same for tab three: with three 300px tabs, mThreeLeft = 90 + 300 + 300 - 90 =
                // 600, which puts the left edge at 690, centred in 600..900.
                mThreeLeft = (mThreeWidth - Utils.dip2px(MyCollectionActivity.this,40))/2 + mOneWidth + mTwoWidth - mOneLeft;
            }
        });

        mTitle.setText(getResources().getString(R.string.personal_my_collection));
        mIntelletcual_ll.setOnClickListener(this);
        mArticle_ll.setOnClickListener(this);
        mDigital_ll.setOnClickListener(this);
        mBack.setOnClickListener(this);

        View viewVideo = LayoutInflater.from(this).inflate(R.layout.video_list_view,null);
        View viewTopic = LayoutInflater.from(this).inflate(R.layout.topic_list_view,null);
        View viewDigital = LayoutInflater.from(this).inflate(R.layout.digital_list_view,null);
        mViewPagerList.add(viewVideo);
        mViewPagerList.add(viewTopic);
        mViewPagerList.add(viewDigital);
        // The page order in mViewPagerList fixes the indices used by onPageSelected,
        // moveToPosition and the tab clicks: 0 is video, 1 is topic and 2 is digital.
        mPagerAdapter = new CardPagerAdapter(this,mViewPagerList);
        mViewPager.setAdapter(mPagerAdapter);

        // Each list view is found inside its own inflated page root rather than in the activity
        // layout.
        mVideoListView = (VideoListView)mViewPagerList.get(0).findViewById(R.id.video_list_view);
        mTopicListView = (TopicListView)mViewPagerList.get(1).findViewById(R.id.topic_list_view);
        mDigitalView = (DigitalListView)mViewPagerList.get(2).findViewById(R.id.digital_list_view);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reached for tab taps and for swipes alike; only one of the three blocks runs.
                switch (i){
                    case 0:
                        mIntelletcual_title.setTextColor(getResources().getColor(R.color.text_color_18C5D8));
                        mArticle_title.setTextColor(getResources().getColor(R.color.text_color_999999));
                        mDigital_title.setTextColor(getResources().getColor(R.color.text_color_999999));
                        mIsVideo = true;
                        mIsTopic = false;
                        mIsDigital = false;
                        // The incoming list receives the current edit state, and the edit toggle
                        // follows that list's last known data flag.
                        mVideoListView.setNotEditing(mNotEditing);
                        if(mVideoHas) {
                            mEdit.setVisibility(View.VISIBLE);
                        }else{
                            mEdit.setVisibility(View.GONE);
                        }
                        moveToPosition(i);
                        break;
                    case 1:
                        mIntelletcual_title.setTextColor(getResources().getColor(R.color.text_color_999999));
                        mArticle_title.setTextColor(getResources().getColor(R.color.text_color_18C5D8));
                        mDigital_title.setTextColor(getResources().getColor(R.color.text_color_999999));
                        mIsVideo = false;
                        mIsTopic = true;
                        mIsDigital = false;
                        mTopicListView.setNotEditing(mNotEditing);
                        if(mTopicHas) {
                            mEdit.setVisibility(View.VISIBLE);
                        }else{
                            mEdit.setVisibility(View.GONE);
                        }
                        moveToPosition(i);
                        break;
                    case 2:
                        mIntelletcual_title.setTextColor(getResources().getColor(R.color.text_color_999999));
                        mArticle_title.setTextColor(getResources().getColor(R.color.text_color_999999));
                        mDigital_title.setTextColor(getResources().getColor(R.color.text_color_18C5D8));
                        mIsVideo = false;
                        mIsTopic = false;
                        mIsDigital = true;
                        mDigitalView.setNotEditing(mNotEditing);
                        if(mDigitalHas) {
                            mEdit.setVisibility(View.VISIBLE);
                        }else{
                            mEdit.setVisibility(View.GONE);
                        }
                        moveToPosition(i);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mTabType = getIntent().getIntExtra(TAB_TYPE,TAB_ONE);
        if(mTabType == TAB_ONE)
        {
            mViewPager.setCurrentItem(0);
            // The pager already starts at item 0, so the flags are cleared here directly instead
            // of being left to onPageSelected.
            mIsTopic = false;
            mIsDigital = false;
        }else if(mTabType == TAB_TWO)
        {
            // Posted after the width runnables, so it runs after them and moveToPosition sees the
            // computed mTwoLeft and mThreeLeft rather than 0.
            mDigital_ll.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(1);
                }
            });
        }else{
            mDigital_ll.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(2);
                }
            });
        }
    }

    /**
     * Slides the underline from its current translation mStart to the one for page i, then records
     * that target so the next slide starts from there.
     */
    private void moveToPosition(int i) {
        Animation animation = null;
        switch (i){
            case 0:
                animation = new TranslateAnimation(mStart,0,0,0);
                mStart = 0;
                break;
            case 1:
                animation = new TranslateAnimation(mStart,mTwoLeft,0,0);
                mStart = mTwoLeft;
                break;
            case 2:
                animation = new TranslateAnimation(mStart, mThreeLeft,0,0);
                mStart = mThreeLeft;
                break;
        }
        // Fill-after keeps the underline at the end position once the 300 ms slide finishes;
        // without it, the underline would jump back to its margin.
        animation.setFillAfter(true);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the slide ends, this starts the animation that
                // MyAnimationUtils.shakeAnimation builds for the same mStart.
                mMyView.startAnimation(MyAnimationUtils.shakeAnimation(mStart,mMyView));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mMyView.startAnimation(animation);
    }

    /***
     * 只要调用onEvent 方法就好
     * 收到的 数据是Message
     ***/
    public void onEvent(Object object)
    {
        // Every event object is cast to Message; the what code picks the branch, and unknown codes
        // are ignored.
        Message message = null;
        message = (Message) object;
        if(message.what == 10037)
        {
            // leave edit mode
            mNotEditing = true;
            mEdit.setText(R.string.edit_tip);
            // Mirrors the button text and the pager unlock from the cancel branch of
            // editCollection.
            mViewPager.setNoScroll(false);
        }else if(message.what == 10038)
        {
            // video list data changed
            mVideoHas = mVideoListView.hasData();
           // The toggle changes only when the video page is current; otherwise the flag is stored
           // for onPageSelected to use later.
           if(mIsVideo) {
               if (mVideoHas) {
                   mEdit.setVisibility(View.VISIBLE);
               } else {
                   mEdit.setVisibility(View.GONE);
               }
           }
        }else if(message.what == 10039)
        {
            // topic list data changed
            mTopicHas = mTopicListView.hasData();
            // Same rule for the topic page.
            if(mIsTopic) {
                if (mTopicHas) {
                    mEdit.setVisibility(View.VISIBLE);
                } else {
                    mEdit.setVisibility(View.GONE);
                }
            }
        }else if(message.what == 10047)
        {
            // digital list data changed
            mDigitalHas = mDigitalView.hasData();
            // Same rule for the digital page.
            if(mIsDigital) {
                if (mDigitalHas) {
                    mEdit.setVisibility(View.VISIBLE);
                } else {
                    mEdit.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.card_intelletcual_ll:
                // While editing, tab taps are ignored, which matches the pager's swipe lock.
                if(mNotEditing){
                    mViewPager.setCurrentItem(0);
                }
                break;
            case R.id.card_article_ll:
                if(mNotEditing){
                    mViewPager.setCurrentItem(1);
                }
                break;
            case R.id.card_digital_ll:
                if(mNotEditing){
                    mViewPager.setCurrentItem(2);
                }
                break;
            case R.id.user_top_view_back:
                finish();
                break;
            case R.id.user_top_view_right:
                editCollection();
                break;
        }
    }

    /**
     * Toggles edit mode: the button text, the pager's swipe lock and mNotEditing flip together.
     * Only the list on the current page is told here, because the other pages receive the state in
     * onPageSelected.
     */
    private void editCollection() {
        if(mNotEditing){
            mEdit.setText(R.string.cancel_tip);
            mViewPager.setNoScroll(true);
            mNotEditing = false;
            if(mIsVideo) {
                mVideoListView.setNotEditing(mNotEditing);
            }else if(mIsTopic){
                mTopicListView.setNotEditing(mNotEditing);
            }else if(mIsDigital){
                mDigitalView.setNotEditing(mNotEditing);
            }
        }else{
            mViewPager.setNoScroll(false);
            mEdit.setText(R.string.edit_tip);
            mNotEditing = true;
            if(mIsVideo) {
                mVideoListView.setNotEditing(mNotEditing);
            }else if(mIsTopic){
                mTopicListView.setNotEditing(mNotEditing);
            }else if(mIsDigital){
                mDigitalView.setNotEditing(mNotEditing);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate, so the bus stops calling onEvent
        // on this destroyed activity.
        if(EventBus.getDefault().isregister(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }
}
