/*
 * Builds the product list header: a search entry that opens the search activity, and an image
 * carousel with a progress bar driven by a timer. bindData requests the banners, and
 * OnHttpResponse binds titles, text and images. It then starts a Timer whose task sends a Handler
 * message every 20 ms to advance the progress, and wires page, click and touch listeners. Page
 * changes reset progress and restart timing; a touch stops the timer, and release restarts it
 * while resuming the carousel with the time left. The Timer keeps running until timerStop or
 * onDestroyView cancels it.
 */
package module.product.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bootstrap.appContainer.ImageUtils;
import bootstrap.deepLinking.DeepLinkingUtils;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import module.home.bean.ImagesBean;
import module.product.activity.ProductSearchActivity;
import module.product.model.ProductBannerListModel;
import module.protocol.PRODUCT_BANNER;
import module.protocol.V1ProductBannerListApi;

import uikit.component.MXBanner;

/**
 * 产品列表页头部的轮播图视图
 */
public class ProductBannerView extends LinearLayout implements View.OnClickListener, HttpApiResponse {


    private ProductBannerListModel mProductBannerListModel;
    private List<PRODUCT_BANNER> mBannersList = new ArrayList<>();
    private MXBanner mProductBanner;
    private ProgressBar mProductProgressbar;
    private RelativeLayout mProductBannerSearch;
    private Context mContext;
    private Timer mTimer;
    /**
     * Counts progress ticks since the current slide began. It is reset to 1 on each page change
     * and incremented once per handler message.
     */
    int mProGressTime = 1;
    private Long DALAY = 0L;
    /**
     * Tick period in milliseconds, matching the 20 used in onReStart to turn ticks back into
     * elapsed time.
     */
    private Long PEROOD = 20L;//刷新时间间隔
    private MTimerTask mTimerTask;
    /**
     * Set to null on destroy, so ticks arriving afterwards are dropped by MTimerTask.
     */
    private Handler mHandler = null;


    public ProductBannerView(Context context) {
        super(context);
        mContext = context;
    }

    public ProductBannerView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ProductBannerView(Context context,  AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        //绑定布局
        mProductBanner = (MXBanner) findViewById(R.id.product_banner_xbanner);
        mProductProgressbar = (ProgressBar) findViewById(R.id.product_banner_progressbar);
        mProductBannerSearch = (RelativeLayout) findViewById(R.id.product_banner_search);
        mProductBannerSearch.setOnClickListener(this);
        initHandler();
    }

    //初始化计时器
    private void initHandler() {
        // The Handler binds to the looper of the thread running init, reached from
        // onFinishInflate. Ticks sent from the Timer thread are therefore handled on that thread,
        // not on the Timer thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //设置进度
                if (mProductProgressbar != null) {
                    // Progress is set before the count goes up, so the first tick after a reset
                    // shows 1.
                    mProductProgressbar.setProgress(mProGressTime);
                }
                mProGressTime++;
            }
        };
    }

    /**
     * 外部调用绑定数据
     *
     */
    public void bindData() {
        mProductBannerListModel = new ProductBannerListModel(mContext);
        mProductBannerListModel.ProductBannerList(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.product_banner_search:
                Intent intent = new Intent(mContext, ProductSearchActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    //开始计时
    public void timeStartPlay() {
        // Starts only when no timer is active, so repeated calls from page changes and touches do
        // not stack extra timers.
        if (mTimer == null || mTimerTask == null) {
            mTimer = new Timer();
            mTimerTask = new MTimerTask();
            // The first tick fires at once, then every PEROOD ms on the Timer's own thread.
            mTimer.schedule(mTimerTask, DALAY, PEROOD);
        }
    }

    //停止计时
    public void timerStop() {
        if (mTimer != null) {
            // A cancelled Timer cannot be scheduled again. Both references are cleared so that
            // timeStartPlay builds new ones.
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // Only a banner-list response is handled; any other API class is ignored.
        if (httpApi.getClass().equals(V1ProductBannerListApi.class)) {
            // The model's list reference is used directly; the adapter and click handler below
            // index into it by carousel position.
            mBannersList = mProductBannerListModel.mBanners;
            //开始计时
            timeStartPlay();
            mProductBanner.loadImage(new MXBanner.XBannerAdapter() {
                @Override
                public void loadBanner(MXBanner banner, Object model, View view, final int position) {
                    RelativeLayout convertView = (RelativeLayout) view;
                    SimpleDraweeView imageView = (SimpleDraweeView) convertView.findViewById(R.id.product_banner_img);
                    TextView title = (TextView) convertView.findViewById(R.id.product_banner_title);
                    TextView mark = (TextView) convertView.findViewById(R.id.product_banner_content);
                    // A null or empty title or content shows as empty text.
                    title.setText(TextUtils.isEmpty(mBannersList.get(position).title) ? "" : mBannersList.get(position).title);
                    mark.setText(TextUtils.isEmpty(mBannersList.get(position).content) ? "" : mBannersList.get(position).content);
                    imageView.setImageURI(Uri.parse(ImageUtils.getPhoto(mBannersList.get(position).photo)));
                }
            });

            List<ImagesBean> images = new ArrayList<ImagesBean>();
            for (int b = 0; b < mBannersList.size(); b++) {
                // Image URLs are added in the same order as mBannersList, so one carousel position
                // indexes both lists.
                images.add(new ImagesBean(ImageUtils.getPhoto(mBannersList.get(b).photo)));
            }

            mProductBanner.setBannerData(R.layout.xbanner_product, images);
            mProductBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Each newly selected slide restarts the progress count from 1 and makes sure
                    // timing and autoplay are running.
                    mProGressTime = 1;
                    timeStartPlay();
                    mProductBanner.startAutoPlay();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            //点击回调监听
            mProductBanner.setOnItemClickListener(new MXBanner.OnItemClickListener() {
                @Override
                public void onItemClick(MXBanner banner, Object model, View view, int position) {
                    // The banner's link goes to the deep-link handler, using the same position the
                    // carousel reports.
                    DeepLinkingUtils.showDeepLinking(mContext, mBannersList.get(position).link);
                }
            });

            //触摸回调监听
            mProductBanner.setOnTouchListener(new MXBanner.OnTouchListener() {
                @Override
                public void onReStart() {
                    timeStartPlay();
                    //当前的毫秒数
                    int showtime = (5000 - mProGressTime * 20);
                    mProductBanner.startPlayTime(showtime);
                }

                @Override
                public void onStop() {
                    // Stopping the timer on touch freezes the progress count while the finger is
                    // down.
                    timerStop();
                }
            });
        }
    }

    //重新开始计时
    public void onRestartView() {
        // Resets progress, but starts timing only when no timer exists; a timer that is already
        // running just carries on from 1.
        mProGressTime = 1;
        if (mTimer == null || mTimerTask == null) {
            timeStartPlay();
        }
    }


    /**
     * 销毁View的时候所做的事情
     */
    public void onDestroyView() {
        timerStop();
        if (mHandler != null) {
            // Dropping the handler means any tick still posted by a pending task is ignored.
            mHandler = null;
        }
    }

    //定义内部内继承定时器
    class MTimerTask extends TimerTask {
        @Override
        public void run() {
            // The field is read once into a local, so a null set by onDestroyView on another
            // thread cannot land between the check and the send.
            Handler handler = mHandler;
            if (handler != null) {
                // The message carries no data; each one stands for a single 20 ms tick.
                handler.sendEmptyMessage(0);
            }
        }
    }

}
