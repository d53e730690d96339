/*
 * Shows a membership page: a swipeable banner of membership cards, a three-column grid of the
 * rights of the card in view, and a join/renew button. onCreate and onRestart start the load. A
 * logged-in user's profile is fetched first, then initMember picks either the user's own
 * membership (VIP) or the list of memberships for sale. Each response lands in OnHttpResponse,
 * which refills mMember and calls initMembers to rebuild the banner. The is_Vip flag, set before
 * that data arrives, decides how every card is drawn and what the button says.
 */
package module.usermember.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.SESSION;

import bootstrap.appContainer.AlicloudUtils;
import bootstrap.appContainer.AppDataCenter;
import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.TimeUtils;
import bootstrap.deepLinking.DeepLinkingUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.stx.xhb.xbanner.XBanner;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import module.home.HomeActivity;
import module.home.bean.ImagesBean;
import module.personal.model.UserProfileGetModel;
import module.protocol.ENUM_IS_VIP;
import module.protocol.MEMBER;
import module.protocol.MEMBER_RIGHTS;
import module.protocol.V1UserMemberApi;
import module.protocol.V1UserMemberListApi;
import module.protocol.V1UserProfileGetApi;
import module.tradecore.TradeCore;
import module.usermember.adapter.UserMemberAdapter;
import module.usermember.model.UserMemberListModel;
import module.usermember.model.UserMemberModel;

import uikit.component.BaseActivity;

/**
 * 功能描述 会员信息页
 */
public class UserMemberActivity extends BaseActivity implements HttpApiResponse {

    /**
     * These views are bound by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    TextView userTopViewTitle;
    @BindView(R.id.top_view_menu)
    ImageView topViewMenu;
    @BindView(R.id.user_member_xbanner)
    XBanner userMemberXbanner;
    @BindView(R.id.user_member_recycler)
    RecyclerView userMemberRecycler;
    @BindView(R.id.user_member_know)
    LinearLayout userMemberKnow;
    @BindView(R.id.user_member_join)
    TextView userMemberJoin;

    /**
     * Each model's result is read back from its public field (member or members) inside
     * OnHttpResponse.
     */
    private UserMemberModel mUserMemberModel;
    private UserMemberListModel mUserMemberListModel;
    private UserProfileGetModel mUserProfileGetModel;

    /**
     * Cards shown in the banner, where banner position i is mMember.get(i); each member response
     * replaces or refills it.
     */
    private ArrayList<MEMBER> mMember = new ArrayList<>();
    /**
     * Only the starting empty list for the adapter; initMembers later assigns the adapter's own
     * mMemberRights field directly, so this list is not updated.
     */
    private ArrayList<MEMBER_RIGHTS> mMemberRights;

    private UserMemberAdapter mUserMemberAdapter;
    /**
     * True when the cards are the user's own membership, false when they are offers for sale;
     * loadBanner reads it for every card.
     */
    private boolean is_Vip = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_member);
        // Binding must come before initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        userTopViewTitle.setText(getResources().getString(R.string.home_Member));
        topViewMenu.setVisibility(View.VISIBLE);
        mUserProfileGetModel = new UserProfileGetModel(this);
        mUserMemberModel = new UserMemberModel(this);
        mUserMemberListModel = new UserMemberListModel(this);

        mMemberRights = new ArrayList<>();

        mUserMemberAdapter = new UserMemberAdapter(this, mMemberRights);
        // Rights are laid out three per row.
        userMemberRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        userMemberRecycler.setAdapter(mUserMemberAdapter);

        // A logged-in user waits for the profile so the session's is_vip is fresh before choosing
        // a request; a guest can only see the offers list.
        if (SESSION.getInstance().getIsLogin()) {
            mUserProfileGetModel.getUserProfile(this);
        }else {
            mUserMemberListModel.UserMemberList(this, null);
            is_Vip=false;
            userMemberJoin.setText(getResources().getString(R.string.join_us));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the login-dependent load when the activity comes back into view, so a login or
        // purchase made elsewhere changes the cards and button text.
        if (SESSION.getInstance().getIsLogin())
            mUserProfileGetModel.getUserProfile(this);
        else {
            mUserMemberListModel.UserMemberList(this, null);
            is_Vip=false;
            userMemberJoin.setText(getResources().getString(R.string.join_us));
        }
    }

    //    单击事件
    @OnClick({R.id.user_top_view_back, R.id.top_view_menu, R.id.user_member_know, R.id.user_member_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:
                finish();
                break;
            case R.id.user_member_know:
                //个人会员须知
                DeepLinkingUtils.showDeepLinking(this, AppDataCenter.getInstance().getMemIntro());
                break;
            case R.id.top_view_menu:
                // Opens the home screen and closes this page instead of stacking it.
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.user_member_join:
                if (mMember != null) {
                    if (SESSION.getInstance().getIsLogin()){
                        // 会员数据未加载时不处理
                        if (!mMember.isEmpty()) {
                            // The banner's current page indexes mMember, so both the analytics
                            // label and the deep link come from the card in view; on the second
                            // card, index 1 is used.
                            AlicloudUtils.sendAnalytics("click_menbership_buy",mMember.get(userMemberXbanner.getBannerCurrentItem()).member_name);
                            DeepLinkingUtils.showDeepLinking(this, mMember.get(userMemberXbanner.getBannerCurrentItem()).link);
                        }
                    }else {
                        // A guest who taps join is sent to log in rather than to a purchase link.
                        TradeCore.getInstance().userLogin();
                    }
                }
                break;
        }
    }

    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // Compares exact classes, so a subclass of one of these API types matches no branch.
        if (httpApi.getClass() == V1UserProfileGetApi.class) {
            // The profile has refreshed the session user, so the VIP check in initMember can run.
            initMember();
        }
        else if (httpApi.getClass() == V1UserMemberApi.class) {
            //会员信息
            MEMBER user_member = mUserMemberModel.member;
            // The single membership is wrapped in the list so initMembers treats both cases the
            // same way.
            mMember.clear();
            mMember.add(user_member);
            initMembers();
        } else if (httpApi.getClass() == V1UserMemberListApi.class) {
            //会员信息列表
            this.mMember.clear();
            // From here mMember is the same list object as the model's members field, not a copy.
            mMember = mUserMemberListModel.members;
            initMembers();
        }
    }

    private void initMember() {
        // A VIP requests their own membership and the button reads as renewal; anyone else gets
        // the list of offers and a join label.
        if (SESSION.getInstance().getUserInfo().is_vip == ENUM_IS_VIP.TRUE.value()) {
            mUserMemberModel.UserMember(this, null);
            is_Vip = true;
            userMemberJoin.setText(getResources().getString(R.string.user_member_renewal));
        } else {
            mUserMemberListModel.UserMemberList(this, null);
            is_Vip = false;
            userMemberJoin.setText(getResources().getString(R.string.join_us));
        }
    }

    private void initMembers() {
        // XBanner calls loadBanner once per card, with position as the index into mMember.
        userMemberXbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                SimpleDraweeView xbanner_member_img = (SimpleDraweeView) view.findViewById(R.id.xbanner_member_img);
                SimpleDraweeView xbanner_member_img_nomember = (SimpleDraweeView) view.findViewById(R.id.xbanner_member_img_nomember);
                // Own cards and offer cards use separate image views; only one of the two is
                // visible.
                if (is_Vip) {
                    xbanner_member_img.setImageURI(ImageUtils.getPhoto(mMember.get(position).photo));
                    xbanner_member_img.setVisibility(View.VISIBLE);
                    xbanner_member_img_nomember.setVisibility(View.GONE);
                } else {
                    xbanner_member_img_nomember.setVisibility(View.VISIBLE);
                    xbanner_member_img_nomember.setImageURI(ImageUtils.getPhoto(mMember.get(position).photo));
                    xbanner_member_img.setVisibility(View.GONE);
                }
                SimpleDraweeView xbanner_member_img_mask = (SimpleDraweeView) view.findViewById(R.id.xbanner_member_img_mask);
                TextView xbanner_member_name = (TextView) view.findViewById(R.id.xbanner_member_name);
                LinearLayout xbanner_member_validity_layout = (LinearLayout) view.findViewById(R.id.xbanner_member_validity_layout);
                TextView xbanner_member_validity = (TextView) view.findViewById(R.id.xbanner_member_validity);
                TextView xbanner_member_no = (TextView) view.findViewById(R.id.xbanner_member_no);
                LinearLayout xbanner_member_price_layout = (LinearLayout) view.findViewById(R.id.xbanner_member_price_layout);
                LinearLayout xbanner_member_type_layout = (LinearLayout) view.findViewById(R.id.xbanner_member_type_layout);
                LinearLayout xbanner_member_expired = (LinearLayout) view.findViewById(R.id.xbanner_member_expired);
                TextView xbanner_member_type = (TextView) view.findViewById(R.id.xbanner_member_type);
                TextView xbanner_member_price = (TextView) view.findViewById(R.id.xbanner_member_price);
                TextView xbanner_member_year = (TextView) view.findViewById(R.id.xbanner_member_year);

                // The "all types" label is set on every card, but its layout is only visible on
                // offer cards.
                xbanner_member_name.setText(mMember.get(position).member_name);
                xbanner_member_type.setText(getResources().getString(R.string.user_member_type_all));

                if (is_Vip) {
                    Long date = new Date().getTime();
                    // validity holds seconds since the epoch as a string; times 1000 it becomes
                    // milliseconds, like getTime(). For example "100" gives 100000 ms, which is
                    // before now, so the card shows as expired with the mask over it.
                    if (Long.valueOf(Long.parseLong(mMember.get(position).validity) * 1000) < date) {
                        xbanner_member_validity_layout.setVisibility(View.GONE);
                        xbanner_member_expired.setVisibility(View.VISIBLE);
                        xbanner_member_img_mask.setVisibility(View.VISIBLE);
                    } else {
                        xbanner_member_validity_layout.setVisibility(View.VISIBLE);
                        xbanner_member_expired.setVisibility(View.GONE);
                        xbanner_member_img_mask.setVisibility(View.GONE);
                        // The raw seconds string is passed to TimeUtils for display, not the
                        // millisecond value.
                        xbanner_member_validity.setText(TimeUtils.getNotesTIme(mMember.get(position).validity));
                        xbanner_member_no.setVisibility(View.VISIBLE);
                    }
                    //每四位后加两个空格
                    xbanner_member_no.setText(mMember.get(position).member_no.replaceAll("(.{4})", "$1  "));
                    // Own cards show no price or type, only validity and number.
                    xbanner_member_price_layout.setVisibility(View.GONE);
                    xbanner_member_type_layout.setVisibility(View.GONE);
                } else {
                    // Offer cards show price and a per-year label, and hide every expiry and
                    // number view.
                    xbanner_member_price_layout.setVisibility(View.VISIBLE);
                    xbanner_member_type_layout.setVisibility(View.VISIBLE);
                    // The price text is appended to a currency prefix from resources.
                    xbanner_member_price.setText(getResources().getString(R.string.RMB_one) + mMember.get(position).price);
                    xbanner_member_year.setText(getResources().getString(R.string.user_member_year));
                    xbanner_member_validity_layout.setVisibility(View.GONE);
                    xbanner_member_expired.setVisibility(View.GONE);
                    xbanner_member_img_mask.setVisibility(View.GONE);
                    xbanner_member_no.setVisibility(View.GONE);
                }
            }
        });

        // The rights grid starts with the first card's rights; onPageSelected changes it on each
        // swipe.
        mUserMemberAdapter.mMemberRights = mMember.get(0).rights;
        mUserMemberAdapter.notifyDataSetChanged();
        // One image bean per member in the same order keeps banner position equal to the index in
        // mMember.
        List list = new ArrayList();
        for (int i = 0; i < mMember.size(); i++) {
            list.add(new ImagesBean(ImageUtils.getPhoto(mMember.get(i).photo)));
        }
        // Every card uses the xbanner_user_member layout whose views loadBanner fills in.
        userMemberXbanner.setBannerData(R.layout.xbanner_user_member, list);

        //滑动监听
        userMemberXbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // The grid is kept in step with the card now in view.
                mUserMemberAdapter.mMemberRights = mMember.get(position).rights;
                mUserMemberAdapter.notifyDataSetChanged();
            }
        });
    }


}
