/*
 * Lists HELP articles by title in a ListView and shows a top view above the first row only.
 * Tapping a row passes the article's url to DeepLinkingUtils.showDeepLinking together with the
 * adapter's context. The list is held by reference, not copied, so changes to it appear after
 * notifyDataSetChanged.
 */
package module.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bootstrap.deepLinking.DeepLinkingUtils;

import com.syrevel.museum.R;

import java.util.ArrayList;

import module.protocol.HELP;

public class HelpCenterAdapter extends BaseAdapter {

  private Context mContext;
  public ArrayList<HELP> list;
  private LayoutInflater inflater;


  public HelpCenterAdapter(Context context, ArrayList<HELP> list) {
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

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder holder;
    if (view == null) {
      holder = new ViewHolder();
      view = inflater.inflate(R.layout.help_center_item, null);
      holder.mTitle = (TextView) view.findViewById(R.id.article_item_title);
      holder.mTopView = view.findViewById(R.id.article_item_topview);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    // The else branch is needed because a recycled view that once showed row 0 would otherwise
    // keep its top view visible.
    if(i==0){
      holder.mTopView.setVisibility(View.VISIBLE);
    }else{
      holder.mTopView.setVisibility(View.GONE);
    }
    final HELP article = list.get(i);
    holder.mTitle.setText(article.title);
    // Set again on each bind so a reused row opens the url of the article it currently shows.
    view.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            DeepLinkingUtils.showDeepLinking(mContext, article.url);
          }
        });
    return view;
  }

  class ViewHolder {

    private TextView mTitle;
    private View mTopView;
  }
}
