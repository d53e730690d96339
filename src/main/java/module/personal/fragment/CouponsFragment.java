/*
 * Shows a three-tab coupon screen made of a title bar, a sliding tab strip and a ViewPager whose
 * pages are CouponsListFragment instances, one for each coupon status. onCreateView inflates the
 * layout and binds the views through ButterKnife, then calls initData, which needs those bound
 * views. onDestroyView releases the bindings. The back button finishes the host activity.
 */
package module.personal.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syrevel.museum.R;

import java.util.ArrayList;

import module.protocol.ENUM_COUPON_STATUS;

import uikit.component.WrapSlidingTabLayout;
import uikit.component.view.AutoFitTextView;

public class CouponsFragment extends Fragment {

    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    AutoFitTextView userTopViewTitle;
    @BindView(R.id.coupons_ftablayout)
    WrapSlidingTabLayout couponsFtablayout;
    @BindView(R.id.coupons_viewpager)
    ViewPager couponsViewpager;

    /**
     * mTitles and mFragments run in parallel, so the tab at index i shows mTitles[i] over page
     * mFragments.get(i).
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_coupons,null);
        // The returned Unbinder is kept so onDestroyView can clear the fields. initData must run
        // after this line because it reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData(){
        userTopViewTitle.setText(getResources().getString(R.string.my_coupons));
        mTitles=new String[] {getResources().getString(R.string.already_unused), getResources().getString(R.string.already_used), getResources().getString(R.string.already_expired)};
        // mFragments lives as long as the fragment instance, but onCreateView can run again for
        // the same instance. Clearing first keeps the list at three pages instead of growing to
        // six.
        mFragments.clear();
        // Tab index maps to status: 0 is available, 1 is used and 2 is expired, matching the title
        // order. status stays 0 only for an index outside 0 to 2, and the three titles never
        // produce one.
        for(int i=0; i<mTitles.length; i++){
            int status = 0 ;
            switch (i){
                case 0:
                    status = ENUM_COUPON_STATUS.AVAILABLE.value();
                    break;
                case 1:
                    status = ENUM_COUPON_STATUS.USED.value();
                    break;
                case 2:
                    status = ENUM_COUPON_STATUS.EXPIRED.value();
                    break;
            }
            mFragments.add(CouponsListFragment.getInstance(status));
        }

        // A limit equal to the page count (3) keeps every page alive. Each list therefore loads
        // once and is not rebuilt while swiping between tabs.
        couponsViewpager.setOffscreenPageLimit(mTitles.length);
        couponsFtablayout.setViewPager(couponsViewpager,mTitles,getActivity(),mFragments);
    }

    @OnClick(R.id.user_top_view_back)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.user_top_view_back){
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
