/*
 * Shows the user's orders as five swipeable tabs, each an OrdersListFragment filtered by status,
 * under a header whose title follows the selected tab. onCreateView binds the views, registers on
 * the event bus, reads the requested order type from the host activity's intent and calls
 * initData, which builds the tabs and opens the matching one. mSelectOrderItem is shared by the
 * page listener, initData, onEvent and onResume, and it decides which child list onResume
 * refreshes. Views must be bound before initData runs, and onDestroyView undoes both the binding
 * and the bus registration.
 */
package module.personal.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;

import module.personal.activity.OrdersActivity;

import java.util.ArrayList;

import uikit.component.WrapSlidingTabLayout;

/**
 * 我的订单
 */

public class OrdersFragment extends Fragment {
    /**
     * Package-private so OrdersFragment_ViewBinding can assign them in ButterKnife.bind; they are
     * null again after unbinder.unbind() in onDestroyView.
     */
    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    TextView userTopViewTitle;
    @BindView(R.id.orders_ftablayout)
    WrapSlidingTabLayout ordersFtablayout;
    @BindView(R.id.orders_viewpager)
    ViewPager ordersViewpager;


    /**
     * Tab labels indexed 0–4, in the same order as the index passed to
     * OrdersListFragment.getInstance.
     */
    private String[] mTitles;
    /**
     * One OrdersListFragment per tab, same order as mTitles; onResume casts entries back to
     * OrdersListFragment, so nothing else may be stored here.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Overwritten from the host intent in onCreateView when the extra is present.
     */
    private int orderType = OrdersActivity.ORDER_TYPE_ALL;//10全部订单
    /**
     * Index of the tab whose list onResume refreshes; it must stay within 0–4 because it indexes
     * mFragments.
     */
    private int mSelectOrderItem = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from XML are not applied
        // against the container.
        View parentView = inflater.inflate(R.layout.activity_orders, null);
        // Must run before initData, which writes to the bound title, tab layout and pager.
        unbinder = ButterKnife.bind(this, parentView);

        //evnetbus register
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }

        //请在这里获取初始化参数
        if (getActivity().getIntent().hasExtra(OrdersActivity.ORDER_TYPE)) {
            // getIntExtra falls back to the current orderType, so a wrong-typed extra keeps
            // ORDER_TYPE_ALL.
            orderType = getActivity().getIntent().getIntExtra(OrdersActivity.ORDER_TYPE, orderType);
        }
        //初始化数据
        initData();

        return parentView;
    }


    /**
     * Builds the five titles and list fragments, wires them into the tab layout and pager,
     * installs the title-changing page listener, then selects the tab for orderType.
     */
    private void initData() {
        userTopViewTitle.setText(getResources().getString(R.string.my_order_title));

        mTitles = new String[]{getResources().getString(R.string.all_for_order_title), getResources().getString(R.string.waiting_for_payment_title),
                getResources().getString(R.string.wait_for_the_deliver_title), getResources().getString(R.string.waiting_for_the_good_title),
                getResources().getString(R.string.deals_are_done_title)};
        // mFragments outlives the view, so without clearing a recreated view would append a second
        // set of five fragments.
        mFragments.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(OrdersListFragment.getInstance(i));
        }
        // A limit equal to the tab count keeps all five list pages alive, so switching tabs never
        // destroys a list.
        ordersViewpager.setOffscreenPageLimit(mTitles.length);
        ordersFtablayout.setViewPager(ordersViewpager, mTitles, getActivity(), mFragments);
        ordersViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String title = null;
                switch (position) {
                    case 0:
                        title = getResources().getString(R.string.my_order_title);
                        mSelectOrderItem = 0;
                        break;
                    case 1:
                        title = getResources().getString(R.string.waiting_for_payment_title);
                        mSelectOrderItem = 1;
                        break;
                    case 2:
                        title = getResources().getString(R.string.wait_for_the_deliver_title);
                        mSelectOrderItem = 2;
                        break;
                    case 3:
                        title = getResources().getString(R.string.waiting_for_the_good_title);
                        mSelectOrderItem = 3;
                        break;
                    case 4:
                        title = getResources().getString(R.string.deals_are_done_title);
                        mSelectOrderItem = 4;
                        break;
                }
                // A position outside 0–4 leaves title null, so the header keeps its previous text.
                if (!TextUtils.isEmpty(title) && !"".equals(title)) {
                    userTopViewTitle.setText(title);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // map the requested order type to its tab
        switch (orderType) {
            // mSelectOrderItem is set directly as well as through setCurrentItem, because
            // selecting the page already shown does not fire onPageSelected; e.g. ORDER_TYPE_SEND
            // gives tab 2, and an unknown type leaves the pager and index at 0.
            case OrdersActivity.ORDER_TYPE_PAYED:
                mSelectOrderItem = 1;
                ordersViewpager.setCurrentItem(1);
                break;
            case OrdersActivity.ORDER_TYPE_SEND:
                mSelectOrderItem = 2;
                ordersViewpager.setCurrentItem(2);
                break;
            case OrdersActivity.ORDER_TYPE_SHIPPED:
                mSelectOrderItem = 3;
                ordersViewpager.setCurrentItem(3);
                break;
            case OrdersActivity.ORDER_TYPE_EVALUATE:
                mSelectOrderItem = 4;
                ordersViewpager.setCurrentItem(4);
                break;
            case OrdersActivity.ORDER_TYPE_ALL:
                mSelectOrderItem = 0;
                ordersViewpager.setCurrentItem(0);
                break;
            default:
                break;
        }

    }


    /**
     * Wired by the binding class through a debouncing listener; the back arrow closes the whole
     * host activity.
     */
    @OnClick(R.id.user_top_view_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.user_top_view_back) {
            getActivity().finish();
        }
    }

    /**
     * Receives every bus event and casts it to Message, so any other event type throws
     * ClassCastException here.
     */
    public void onEvent(Object event) {
        Message msg = (Message) event;
        if (msg.what == 10030) {
            //更新
            if (ordersViewpager != null) {
                int selectItem = ordersViewpager.getCurrentItem();
                // arg1 carries an order type mapped the same way as in initData, except that every
                // unlisted value, ORDER_TYPE_ALL included, gives tab 0.
                switch (msg.arg1) {
                    case OrdersActivity.ORDER_TYPE_PAYED:
                        mSelectOrderItem = 1;
                        break;
                    case OrdersActivity.ORDER_TYPE_SEND:
                        mSelectOrderItem = 2;
                        break;
                    case OrdersActivity.ORDER_TYPE_SHIPPED:
                        mSelectOrderItem = 3;
                        break;
                    case OrdersActivity.ORDER_TYPE_EVALUATE:
                        mSelectOrderItem = 4;
                        break;
                    default:
                        mSelectOrderItem = 0;
                        break;
                }
                // E.g. arg1 = ORDER_TYPE_SEND while on tab 2: the indexes match, so the shown list
                // is refreshed in place through onResume; from tab 0 the pager switches to tab 2
                // and onPageSelected updates the title.
                if (selectItem == mSelectOrderItem) {
                    onResume();
                } else {
                    ordersViewpager.setCurrentItem(mSelectOrderItem);
                }
            }
        }
    }

    /**
     * Refreshes the list at mSelectOrderItem; setRefreshData does nothing if that child has not
     * created its view yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mFragments != null) {
            OrdersListFragment ordersFragment = (OrdersListFragment) mFragments.get(mSelectOrderItem);
            ordersFragment.setRefreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound views before leaving the bus; onEvent's null check on the pager covers
        // any event that still reaches this instance.
        unbinder.unbind();
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
