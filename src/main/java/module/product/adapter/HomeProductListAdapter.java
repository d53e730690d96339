/*
 * Adapter for a list of columns: each row shows the column's name and subtitle with spacing after
 * every character, its update time, and its goods in a two-column grid through
 * HomeProductListItemAdapter. Rows reuse convertView and keep a MyHolder in its tag, so views are
 * looked up only when a row is first inflated.
 */
package module.product.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bootstrap.appContainer.TimeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;

import java.util.ArrayList;
import java.util.List;

import module.protocol.COLUMN;
import module.protocol.PRODUCT;

import uikit.component.NoScrollRecyclerView;

/*
 *  Desc - 进货首页列表适配器
 *
 */
public class HomeProductListAdapter extends BaseAdapter {
    //上下文
    private Context mContext;
    /**
     * Read on every call, so replacing or editing this list changes what the next getView shows.
     */
    public List<COLUMN> mColumn;


    public HomeProductListAdapter(Context context, List<COLUMN> mColumn) {
        this.mContext = context;
        this.mColumn = mColumn;
    }


    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mColumn == null ? 0 : mColumn.size();
    }

    @Override
    public Object getItem(int position) {
        return mColumn.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_home_list, parent, false);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        String name = mColumn.get(position).name;
        String sub_title=mColumn.get(position).sub_title;
        StringBuffer buffer = new StringBuffer();
        // Appends the quarter_space string after each character, so "ab" becomes a, spacer, b,
        // spacer, including a trailing spacer.
        for (int i = 0; i < name.length(); i++) {
            buffer.append(String.valueOf(name.charAt(i)) + mContext.getResources().getString(R.string.quarter_space));
        }

        StringBuffer buffer1 = new StringBuffer();
        for (int i = 0; i < sub_title.length(); i++) {
            buffer1.append(String.valueOf(sub_title.charAt(i)) + mContext.getResources().getString(R.string.quarter_space));

        }
        holder.Title.setText(buffer);
        holder.Titles.setText(buffer1);
        // updated_at is turned into text by concatenation before formatting, and the
        // product_to_update string is appended after it.
        String endtext = TimeUtils.getProductTime("" + mColumn.get(position).updated_at);
        holder.Time.setText(endtext + mContext.getResources().getString(R.string.product_to_update));
        // The grid layout manager and item adapter are created anew on every bind, since a
        // recycled row may show a different column's goods.
        holder.LivelistRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        ArrayList<PRODUCT> goods = mColumn.get(position).goods;
        HomeProductListItemAdapter adapter = new HomeProductListItemAdapter(mContext, goods);
        holder.LivelistRecycler.setAdapter(adapter);
        return convertView;
    }


    public class MyHolder {
        @BindView(R.id.title)
        TextView Title;
        @BindView(R.id.titles)
        TextView Titles;
        @BindView(R.id.time)
        TextView Time;
        @BindView(R.id.livelist_recycler)
        NoScrollRecyclerView LivelistRecycler;

        /**
         * Binds the annotated fields to views inside the given row.
         */
        MyHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
