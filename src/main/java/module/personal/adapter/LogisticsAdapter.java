/*
 * Draws SHIPPING_STATUS entries as a vertical timeline in a ListView. Each row shows the status
 * context and time, plus a marker dot and lines above and below it. The first row uses one dot
 * style and later rows another, and the lines depend on where the row sits in the list.
 */
package module.personal.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrevel.museum.R;

import java.util.ArrayList;

import module.protocol.SHIPPING_STATUS;

public class LogisticsAdapter extends BaseAdapter {

  private Context mContext;
  /**
   * Held by reference, not copied, so changes made through this field or the caller's list appear
   * in the rows after a refresh.
   */
  public ArrayList<SHIPPING_STATUS> list;
  private LayoutInflater inflater;


  public LogisticsAdapter(Context context, ArrayList<SHIPPING_STATUS> list) {
    mContext = context;
    this.list = list;
    inflater = LayoutInflater.from(mContext);
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Object getItem(int i) {
    return list.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder holder;
    if (view == null) {
      holder = new ViewHolder();
      view = inflater.inflate(R.layout.logistics_item, null);
      holder.mTopLine = (View) view.findViewById(R.id.logistics_item_top_line);
      holder.mRound = (View) view.findViewById(R.id.logistics_item_round);
      holder.mRoundTwo = (View) view.findViewById(R.id.logistics_item_round_two);
      holder.mBottomLine = (View) view.findViewById(R.id.logistics_item_bottom_line);
      holder.mTitle = (TextView) view.findViewById(R.id.logistics_item_desc);
      holder.mTime = (TextView) view.findViewById(R.id.logistics_item_time);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    final SHIPPING_STATUS article = list.get(i);
    holder.mTitle.setText(article.context);
    holder.mTime.setText(article.time);
    // For three entries, row 0 gets the first dot with no top line and a bottom line. Row 1 gets
    // the second dot with both lines, and row 2 the second dot with only a top line. INVISIBLE
    // rather than GONE keeps each line's space in the layout.
    if (list.size() > 1) {
      if (i == 0) {
        holder.mRound.setVisibility(View.VISIBLE);
        holder.mRoundTwo.setVisibility(View.GONE);
        holder.mTopLine.setVisibility(View.INVISIBLE);
        holder.mBottomLine.setVisibility(View.VISIBLE);
      } else {
        holder.mRound.setVisibility(View.GONE);
        holder.mRoundTwo.setVisibility(View.VISIBLE);
        holder.mTopLine.setVisibility(View.VISIBLE);
        // Every visibility is set on each branch, so recycled rows never keep line or dot settings
        // from a different position.
        if(i == list.size()-1){
          holder.mBottomLine.setVisibility(View.INVISIBLE);
        }else{
          holder.mBottomLine.setVisibility(View.VISIBLE);
        }
      }
    } else {
      // A single entry shows the first dot with neither line.
      holder.mRound.setVisibility(View.VISIBLE);
      holder.mRoundTwo.setVisibility(View.GONE);
      holder.mTopLine.setVisibility(View.INVISIBLE);
      holder.mBottomLine.setVisibility(View.INVISIBLE);
    }
    return view;
  }

  public static class ViewHolder {

    private View mBottomLine;
    private View mTopLine;
    private View mRound;
    private View mRoundTwo;
    private TextView mTitle;
    private TextView mTime;
  }
}
