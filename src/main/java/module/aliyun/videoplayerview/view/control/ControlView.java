/*
 * A horizontal bar laid out in code in fixed order: play, a title that takes the leftover width,
 * quality, collect, like, share and screen. The parts are public final so AliyunVodPlayerView can
 * hide them and attach its own click handlers; this class sets none, and the three interfaces are
 * called from those handlers.
 */
package module.aliyun.videoplayerview.view.control;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The player's control bar, built in code: play/pause, title, quality, collect, like, share and
 * full-screen. AliyunVodPlayerView wires the buttons.
 */
public class ControlView extends LinearLayout {

    public interface OnShareClickListener {
        void toShare();
    }

    public interface OnShowCollectionClickListener {
        void showCollection();
    }

    public interface OnLikeClickListener {
        void likeClick();
    }

    public final ImageView playButton;
    public final TextView titleView;
    public final TextView qualityView;
    public final ImageView collectButton;
    public final TextView likeView;
    public final ImageView shareButton;
    public final ImageView screenButton;

    public ControlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Black at alpha 0x66, roughly 40% opaque, keeps the white labels readable over the
        // picture.
        setBackgroundColor(0x66000000);
        playButton = icon(android.R.drawable.ic_media_play);
        titleView = text();
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 gives the title whatever the other items leave; single-line with
        // end ellipsis keeps long titles within it.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        qualityView = text();
        // Added with default layout params, so the label is as wide as its text.
        addView(qualityView);
        collectButton = icon(android.R.drawable.btn_star_big_off);
        likeView = text();
        addView(likeView);
        shareButton = icon(android.R.drawable.ic_menu_share);
        screenButton = icon(android.R.drawable.ic_menu_crop);
    }

    private ImageView icon(int res) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(res);
        // 40 dp in pixels, truncated: at density 2.75 that is 110.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(view, new LayoutParams(size, size));
        return view;
    }

    /**
     * Unlike icon, this does not add the view, so the title can be added with its weighted params.
     */
    private TextView text() {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        // 8 dp of padding on each side, e.g. 16 px at density 2.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }
}
