package uikit.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter whose subclasses make a cell view once and bind each row into it; a cell's holder,
 * if any, rides in the view's tag.
 */
public abstract class BeeBaseAdapter extends BaseAdapter {
    public ArrayList dataList;
    protected LayoutInflater mInflater;

    public BeeBaseAdapter(Context context, ArrayList dataList) {
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
    }

    public static class BeeCellHolder {
    }

    protected abstract BeeCellHolder createCellHolder(View cellView);

    protected abstract View bindData(int position, View cellView, ViewGroup parent, BeeCellHolder holder);

    public abstract View createCellView();

    @Override
    public View getView(int position, View cellView, ViewGroup parent) {
        if (cellView == null) {
            cellView = createCellView();
            cellView.setTag(createCellHolder(cellView));
        }
        Object tag = cellView.getTag();
        bindData(position, cellView, parent, tag instanceof BeeCellHolder ? (BeeCellHolder) tag : null);
        return cellView;
    }
}
