/*
 * Shows the result of a membership payment by asking the server repeatedly until it reports
 * success or failure, or until a one-minute window runs out. startLoading shows the spinner layout
 * and starts a TimeCount. Each tick of the TimeCount calls UserCertificateModel.UserCertificate
 * with this activity as the listener. OnHttpResponse reads the model's status and switches to the
 * success or failure layout, and onFinish switches to the no-result layout. ResourceRelease stops
 * the spinner and the timer whenever a final layout is shown or the screen is destroyed. A
 * separate permission check and AsyncTask path can save the certificate image to external storage.
 */
package module.usermember.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bootstrap.appContainer.TimeUtils;
import bootstrap.appContainer.UserAppConst;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;

import foundation.helper.NetUtil;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import module.protocol.ENUM_MEMBER_PAY_RESULR;
import module.protocol.V1UserCertificateApi;
import module.usermember.model.UserCertificateModel;
import module.webview.BridgeWebViewActivity;

import uikit.component.BaseActivity;

/**
 * 会员支付结果页面
 */
public class UserMemberPayResultsActivity extends BaseActivity implements HttpApiResponse {
    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    TextView userTopViewTitle;
    @BindView(R.id.user_member_paysuccess_save)
    TextView userMemberPaysuccessSave;
    @BindView(R.id.user_member_paysuccess_validity)
    TextView userMemberPaysuccessValidity;
    @BindView(R.id.user_member_paysloading_img)
    ImageView userMemberPaysloadingImg;
    @BindView(R.id.user_member_no_payresults_retry)
    TextView userMemberNoPayresultsRetry;
    @BindView(R.id.user_member_payfail_repay)
    TextView userMemberPayfailRepay;
    @BindView(R.id.user_member_payloading_layout)
    LinearLayout userMemberPayloadingLayout;
    @BindView(R.id.user_member_paysuccess_layout)
    LinearLayout userMemberPaysuccessLayout;
    @BindView(R.id.user_member_no_payresults_layout)
    LinearLayout userMemberNoPayresultsLayout;
    @BindView(R.id.user_member_payfail_layout)
    LinearLayout userMemberPayfailLayout;
    /**
     * Filled by each UserCertificate request. OnHttpResponse then reads its status, certificate,
     * validity and member_card_name fields.
     */
    private UserCertificateModel mUserCertificateModel;// 获取支付状态
    /**
     * Kept so ResourceRelease can cancel it before a new timer starts or when the activity ends.
     * Otherwise its ticks would keep sending requests.
     */
    private TimeCount mTime;// 定时器
    private ObjectAnimator mAnimator;// 动画
    /**
     * Copied from the model on success. It is the web view URL, and the saved file takes its name
     * from it.
     */
    private String certificate;// 电子证书url
    private String validity;// 有效期
    private String memberCardName;// 会员卡名称

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together when write access is missing, under request code
     * REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_member_paysuccess);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        userTopViewTitle.setText(getResources().getString(R.string.user_member_pay_result));
        mUserCertificateModel = new UserCertificateModel(this);
        // Polling starts as soon as the screen is created, so nothing else has to trigger the
        // first query.
        startLoading();
    }

    private void startLoading() {
        userMemberPayloadingLayout.setVisibility(View.VISIBLE);
        userMemberPaysuccessLayout.setVisibility(View.GONE);
        userMemberNoPayresultsLayout.setVisibility(View.GONE);
        userMemberPayfailLayout.setVisibility(View.GONE);
        // Cancels any animator and timer left from an earlier attempt, so pressing retry never
        // leaves two timers polling at once.
        ResourceRelease();
        userMemberPaysloadingImg.setImageResource(R.drawable.icon_spinner);
        // Rotates from 359 to 0 degrees, which is counterclockwise, once every 2000 ms. A repeat
        // count of -1 is ValueAnimator.INFINITE, so it spins until cancelled.
        mAnimator = ObjectAnimator.ofFloat(userMemberPaysloadingImg, "rotation", 359f, 0f);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(2 * 1000);
        mAnimator.setRepeatCount(-1);
        mAnimator.start();

        // The total window is 60,000 ms, and every UserAppConst.GET_PAYRESULR_TIME milliseconds
        // onTick sends one status request. If no success or failure arrives within the window,
        // onFinish shows the no-result layout.
        mTime = new TimeCount(1 * 60 * 1000, UserAppConst.GET_PAYRESULR_TIME);
        mTime.start();
    }

    // 资源释放
    private void ResourceRelease() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mTime != null) {
            mTime.cancel();
        }
    }

    @OnClick({R.id.user_top_view_back, R.id.user_member_paysuccess_save, R.id.user_member_no_payresults_retry, R.id.user_member_payfail_repay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:// 返回
                finish();
                break;
            case R.id.user_member_paysuccess_save:// 打开电子证书页面
                Intent intent = new Intent(this, BridgeWebViewActivity.class);
                intent.putExtra("webtitle", getResources().getString(R.string.home_Member_paysuccess_title));
                intent.putExtra("weburl", certificate);
                startActivity(intent);
                // Finishing after starting the web view means that going back from the certificate
                // skips this result screen.
                finish();
                break;
            case R.id.user_member_no_payresults_retry:// 重新获取支付结果
                startLoading();
                break;
            case R.id.user_member_payfail_repay:// 重新支付
                // Repay only closes this screen, which returns the user to the activity below it
                // in the back stack.
                finish();
                break;
        }
    }

    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // The exact class is compared, so only V1UserCertificateApi responses are handled. Any
        // status other than FAIL or SUCCESS changes nothing: the spinner keeps running and the
        // next tick polls again.
        if(httpApi.getClass() == V1UserCertificateApi.class){
            if (mUserCertificateModel.status == ENUM_MEMBER_PAY_RESULR.FAIL.value()) {// 充值失败，提示用户充值失败
                userMemberPayloadingLayout.setVisibility(View.GONE);
                userMemberPaysuccessLayout.setVisibility(View.GONE);
                userMemberNoPayresultsLayout.setVisibility(View.GONE);
                userMemberPayfailLayout.setVisibility(View.VISIBLE);
                // A final result stops polling, so later ticks cannot overwrite this layout.
                ResourceRelease();
            } else if (mUserCertificateModel.status == ENUM_MEMBER_PAY_RESULR.SUCCESS.value()) {// 充值成功，提示用户充值成功
                userMemberPayloadingLayout.setVisibility(View.GONE);
                userMemberPaysuccessLayout.setVisibility(View.VISIBLE);
                userMemberNoPayresultsLayout.setVisibility(View.GONE);
                userMemberPayfailLayout.setVisibility(View.GONE);
                ResourceRelease();
                certificate = mUserCertificateModel.certificate;
                validity = mUserCertificateModel.validity;
                memberCardName = mUserCertificateModel.member_card_name;
                // TextUtils.isEmpty is true for both null and "", so the validity line is hidden
                // when either the card name or the validity is missing.
                if(TextUtils.isEmpty(validity) || "".equals(validity) || TextUtils.isEmpty(memberCardName) || "".equals(memberCardName)){
                    userMemberPaysuccessValidity.setVisibility(View.GONE);
                }else{
                    // The text is the card name followed directly by the format resource, filled
                    // with the date returned by TimeUtils.getUserMemberValidityTime(validity).
                    userMemberPaysuccessValidity.setText(memberCardName+(getResources().getString(R.string.user_member_paysuccess_validity,TimeUtils.getUserMemberValidityTime(validity))));
                    userMemberPaysuccessValidity.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 倒计时控件
     */
    class TimeCount extends CountDownTimer {
        /**
         * An inner non-static class, so its callbacks can reach the activity's views and model.
         * CountDownTimer runs onTick and onFinish on the thread that created it, which here is the
         * main thread.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {      // 计时完毕时触发
            // Reached only when the full 60 s pass without a final status, because both final
            // branches cancel the timer first.
            userMemberPayloadingLayout.setVisibility(View.GONE);
            userMemberPaysuccessLayout.setVisibility(View.GONE);
            userMemberNoPayresultsLayout.setVisibility(View.VISIBLE);
            userMemberPayfailLayout.setVisibility(View.GONE);
            ResourceRelease();
        }

        @Override
        public void onTick(long millisUntilFinished) {  // 每次计时轮询支付结果
            // Passes the activity as the HttpApiResponse listener, so each reply arrives in
            // OnHttpResponse.
            mUserCertificateModel.UserCertificate(UserMemberPayResultsActivity.this);
        }
    }

    // 动态获取存储权限
    public void verifyStoragePermissions(Activity activity) {
        try {
            // Only write permission is checked. If it is granted the save runs at once; otherwise
            // the system dialog is shown and nothing is saved in this call.
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
            }else{
                // Saves from the certificate field, which is set only after a successful status
                // response and is null before that.
                saveImage(certificate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载到本地,需要新建一个后台任务
     * @param address 下载地址
     */
    public void saveImage(String address) {
        //先检查网络
        if(NetUtil.checkNet(this)){
            // The network is checked first; without a connection a toast is shown and no task
            // runs.
            DownLoadTask downLoadTask = new DownLoadTask(address, this);
            downLoadTask.execute();
        }else {
            ToastUtil.toastShow(this, getResources().getString(R.string.net_error_ref));
        }
    }

    /**
     * 下载电子证书的后台任务
     */
    public class DownLoadTask extends AsyncTask<Void, Integer, Long> {

        /**
         * Stays null on any failure, and onPostExecute uses null to choose the error toast.
         */
        private File file;//下载的文件
        private final String TAG = "DownLoaderTask";
        private URL mUrl;
        private File mFile;
        private Context mContext;
        private String mOutFilePath;
        private String path;

        public DownLoadTask(String url, Context context) {
            this.mContext = context;
            try {
                this.mUrl = new URL(url);
                // The target is CAFAM under the external storage root, and mkdirs also creates any
                // missing parent directories.
                path = Environment.getExternalStorageDirectory().getPath()+"/CAFAM";
                this.mFile = new File(path);//创建文件
                if (!mFile.exists()){//判断文件是否存在，不存在则创建
                    mFile.mkdirs();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Long doInBackground(Void... voids) {
            if (mUrl == null) {
                return null;
            }
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream out = null;
            try {
                //通过Url得到HttpURLConnection连接
                conn = (HttpURLConnection) mUrl.openConnection();
                //设置超时间为6秒
                conn.setConnectTimeout(6 * 1000);
                int code = conn.getResponseCode();
                // Only HTTP 200 is saved; any other code becomes an IOException so it shares the
                // catch that clears file. The file name is certificate from its last "/" on:
                // ".../cert/abc.png" gives "/abc.png", which File joins under CAFAM as abc.png.
                if (code == 200) {//判断返回码
                    is = conn.getInputStream();
                    // 创建文件
                    file = new File(mFile, certificate.substring(certificate.lastIndexOf("/"),certificate.length()));
                    // 写入到文件
                    out = new FileOutputStream(file);
                    // Copies in 1024-byte chunks until read returns -1, writing only the len bytes
                    // actually read in each pass.
                    byte[] buffer = new byte[1024];//缓存
                    int len = 0;
                    while ((len = is.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    // The finally block closes these streams again. closeQuietly catches and
                    // prints any IOException from that second close.
                    out.close();
                    is.close();
                } else {
                    throw new IOException(getResources().getString(R.string.net_error_ref));
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing file here also covers a failure after the file was created, such as a
                // read error in mid-copy, so a partial file is reported as failed.
                file = null;
            } finally {
                closeQuietly(out);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // The result is always null; success or failure is carried by the file field instead.
            return null;
        }

        /**
         * Prints instead of rethrowing, so a close error cannot replace the outcome already stored
         * in file.
         */
        private void closeQuietly(Closeable c) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            if (file == null) {
                ToastUtil.toastShow(mContext, getResources().getString(R.string.net_error_ref));
                return;
            }
            ToastUtil.toastShow(mContext, getResources().getString(R.string.user_member_keep_success));
            // Broadcasting a media scan with the file URI lets gallery apps index the new image.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            mContext.sendBroadcast(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before the activity is destroyed, so no later tick sends a request or
        // touches views of a destroyed activity.
        ResourceRelease();
        super.onDestroy();
    }
}
