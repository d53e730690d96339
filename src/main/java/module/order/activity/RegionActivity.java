/*
 * Picks a region on three linked wheels. The top-level list loads once and fills every wheel.
 * Choosing on a wheel refills only the wheels below it. Confirm walks the wheels down from the top
 * to build the result message.
 */
package module.order.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.order.model.RegionListModel;
import module.order.view.loopview.LoopView;
import module.order.view.loopview.OnItemSelectedListener;
import module.protocol.REGION;

import uikit.component.BaseActivity;

/**
 * Region picker: three wheels (province, city, district) over the region tree. Confirming posts
 * Message what = 10029 with obj = the chosen names joined by spaces and arg1 = the deepest chosen
 * region's id, which AddAddressFragment takes.
 */
public class RegionActivity extends BaseActivity implements HttpApiResponse, View.OnClickListener {

    /**
     * Index 0 is province, 1 city and 2 district. Each level's list is the children of the choice
     * above it.
     */
    private final LoopView[] mWheels = new LoopView[3];
    private RegionListModel mRegionListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);
        findViewById(R.id.user_top_view_back).setOnClickListener(this);
        findViewById(R.id.region_confirm).setOnClickListener(this);
        int[] ids = {R.id.region_province, R.id.region_city, R.id.region_district};
        for (int i = 0; i < ids.length; i++) {
            // The wheel at index 2 gives below = 3, so fill runs no loop and nothing changes.
            final int below = i + 1;
            mWheels[i] = (LoopView) findViewById(ids[i]);
            mWheels[i].setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int item) {
                    fill(below);
                }
            });
        }
        mRegionListModel = new RegionListModel(this);
        // Loads the whole tree; OnHttpResponse then fills every wheel from the top.
        mRegionListModel.getRegionLists(this, true, null);
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        fill(0);
    }

    /**
     * Refills the wheels from level on with the children of the choice above, each at its first
     * item.
     */
    private void fill(int level) {
        for (int i = level; i < mWheels.length; i++) {
            // The parent comes from the wheels above, which this loop has already refilled and
            // reset to their first item.
            REGION parent = i == 0 ? null : selected(i - 1);
            List<REGION> regions = i == 0 ? mRegionListModel.regions
                    : parent == null ? new ArrayList<REGION>() : parent.regions;
            List<String> names = new ArrayList<>();
            for (REGION region : regions) {
                names.add(region.name);
            }
            mWheels[i].setItems(names);
            // Resetting to item 0 is what keeps the wheels below consistent, since selected reads
            // each wheel's current item.
            mWheels[i].setInitPosition(0);
        }
    }

    /**
     * The region chosen on the wheel of this level, or null when that wheel is empty.
     */
    private REGION selected(int level) {
        List<REGION> regions = mRegionListModel.regions;
        REGION region = null;
        // Example: wheels at 2, 0, 1 give child 1 of child 0 of top region 2. An index out of
        // range at any level, such as on an empty child list, gives null.
        for (int i = 0; i <= level; i++) {
            int item = mWheels[i].getSelectedItem();
            if (item < 0 || item >= regions.size()) {
                return null;
            }
            region = regions.get(item);
            regions = region.regions;
        }
        return region;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.region_confirm) {
            StringBuilder text = new StringBuilder();
            REGION last = null;
            // The walk stops at the first wheel with no valid choice. A province whose city has no
            // districts yields two names, and arg1 is the city's id.
            for (int i = 0; i < mWheels.length && selected(i) != null; i++) {
                last = selected(i);
                text.append(i == 0 ? "" : " ").append(last.name);
            }
            // Nothing valid chosen: a toast is shown and the screen stays open.
            if (last == null) {
                ToastUtil.toastShow(this, getString(R.string.please_select_area));
                return;
            }
            Message message = new Message();
            message.what = 10029;
            message.obj = text.toString();
            // The region id is a string, parsed here into the int arg1.
            message.arg1 = Integer.parseInt(last.id);
            EventBus.getDefault().post(message);
        }
        // Back, and a confirm that posted, both close the picker.
        finish();
    }
}
