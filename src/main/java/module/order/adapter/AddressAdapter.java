/*
 * Shows consignee addresses as address_item cells and, when the adapter is built with isUse true,
 * lets a tap pick one and broadcast it. bindData casts each row's view to AddressView and passes
 * it the consignee, the use flag and the current selection. One selectConsignee field is shared by
 * all rows and is read back through getSelectItem. A tap stores the consignee, redraws every row,
 * then posts a Message holding that consignee on the default EventBus.
 */
package module.order.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;

import java.util.ArrayList;

import module.order.view.AddressView;
import module.protocol.CONSIGNEE;

import uikit.component.BeeBaseAdapter;

public class AddressAdapter extends BeeBaseAdapter {

    /**
     * The chosen consignee, or null until setSelectItem runs. Each row is handed this same value,
     * so the view can compare it with its own consignee.
     */
    private CONSIGNEE selectConsignee;

    /**
     * Overwritten on each bind, so it refers only to the most recently bound cell.
     */
    private AddressView mAddressView;
    private boolean mIsUse;

    public AddressAdapter(Context context, ArrayList dataList, boolean isUse) {
        super(context, dataList);
        mIsUse = isUse;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    protected BeeCellHolder createCellHolder(View view) {
        return null;
    }

    @Override
    protected View bindData(int i, View view, ViewGroup viewGroup, BeeCellHolder beeCellHolder) {
        final CONSIGNEE consignee = (CONSIGNEE) dataList.get(i);
        mAddressView = (AddressView) view;
        mAddressView.bindData(consignee, mIsUse, getSelectItem());
        mAddressView.setSelectItem(selectConsignee);
        // Tapping is wired only in pick mode; otherwise any listener on the view is removed so
        // taps do nothing.
        if (mIsUse) {
            mAddressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectItem(consignee);
                    // A full refresh rebinds every row with the new selection, so the previously
                    // chosen row is redrawn too.
                    notifyDataSetChanged();
                    // Subscribers tell this event apart by the what code and take the consignee
                    // from obj.
                    Message msg = new Message();
                    msg.what = 10022;
                    msg.obj = consignee;
                    EventBus.getDefault().post(msg);
                }
            });
        } else {
            mAddressView.setOnClickListener(null);
        }
        return null;
    }

    @Override
    public View createCellView() {

        return mInflater.inflate(R.layout.address_item, null);
    }

    public void setSelectItem(CONSIGNEE consignee) {
        selectConsignee = consignee;
    }

    public CONSIGNEE getSelectItem() {
        return selectConsignee;
    }
}
