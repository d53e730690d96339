/*
 * Connects VideoPlayerActivity's seventeen annotated view fields to views in its inflated layout.
 * The constructor looks up each required view under a root view, casts it to the field's type and
 * assigns it on the activity. Four layouts (collection, add note, edit note and VIP) also get
 * listeners that forward clicks to the activity's onViewClicked. unbind nulls every field,
 * detaches those four listeners and may run only once.
 */
package module.intellectual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which marks the bindings as cleared.
     */
    private VideoPlayerActivity target;

    /**
     * References to the four clickable views, kept only so that unbind can remove their listeners.
     */
    private View collectionLilayoutView;
    private View addnoteLilayoutView;
    private View editnoteLilayoutView;
    private View isVipView;

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
        // Searches from the window's decor view, so the activity must have set its content view
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with this description if the view is missing or has a
        // different type.
        target.videoplayerName = Utils.findRequiredViewAsType(source, R.id.videoplayer_name, "field 'videoplayerName'", TextView.class);
        target.videoplayerCollectionImg = Utils.findRequiredViewAsType(source, R.id.videoplayer_collection_img, "field 'videoplayerCollectionImg'", ImageView.class);
        target.videoplayerCollectionTv = Utils.findRequiredViewAsType(source, R.id.videoplayer_collection_tv, "field 'videoplayerCollectionTv'", TextView.class);
        // Clickable views are found untyped first, so the same View can both be cast for the field
        // and receive the listener.
        view = Utils.findRequiredView(source, R.id.videoplayer_collection_lilayout, "field 'videoplayerCollectionLilayout' and method 'onViewClicked'");
        target.videoplayerCollectionLilayout = Utils.castView(view, R.id.videoplayer_collection_lilayout, "field 'videoplayerCollectionLilayout'", LinearLayout.class);
        collectionLilayoutView = view;
        // Each forwarding listener is debounced; onViewClicked gets the clicked view and has to
        // tell the four sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.videoplayerNum = Utils.findRequiredViewAsType(source, R.id.videoplayer_num, "field 'videoplayerNum'", TextView.class);
        target.videoplayerContent = Utils.findRequiredViewAsType(source, R.id.videoplayer_content, "field 'videoplayerContent'", TextView.class);
        // The read list and related-videos list are plain RecyclerView fields; their adapters and
        // layout managers come from the activity.
        target.videoplayerReadRecycler = Utils.findRequiredViewAsType(source, R.id.videoplayer_read_recycler, "field 'videoplayerReadRecycler'", RecyclerView.class);
        target.videoplayerReadLilayout = Utils.findRequiredViewAsType(source, R.id.videoplayer_read_lilayout, "field 'videoplayerReadLilayout'", LinearLayout.class);
        target.videoplayerRelatedVideosRecycler = Utils.findRequiredViewAsType(source, R.id.videoplayer_related_videos_recycler, "field 'videoplayerRelatedVideosRecycler'", RecyclerView.class);
        target.videoplayerRelatedVideosLilayout = Utils.findRequiredViewAsType(source, R.id.videoplayer_related_videos_lilayout, "field 'videoplayerRelatedVideosLilayout'", LinearLayout.class);
        // The add-note and edit-note layouts are separate clickable views, each with its own
        // listener entry.
        view = Utils.findRequiredView(source, R.id.videoplayer_addnote_lilayout, "field 'videoplayerAddnoteLilayout' and method 'onViewClicked'");
        target.videoplayerAddnoteLilayout = Utils.castView(view, R.id.videoplayer_addnote_lilayout, "field 'videoplayerAddnoteLilayout'", LinearLayout.class);
        addnoteLilayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.videoplayerMynoteContent = Utils.findRequiredViewAsType(source, R.id.videoplayer_mynote_content, "field 'videoplayerMynoteContent'", TextView.class);
        target.videoplayerMynoteTime = Utils.findRequiredViewAsType(source, R.id.videoplayer_mynote_time, "field 'videoplayerMynoteTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.videoplayer_editnote_lilayout, "field 'videoplayerEditnoteLilayout' and method 'onViewClicked'");
        target.videoplayerEditnoteLilayout = Utils.castView(view, R.id.videoplayer_editnote_lilayout, "field 'videoplayerEditnoteLilayout'", LinearLayout.class);
        editnoteLilayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.videoplayerMynoteLilayout = Utils.findRequiredViewAsType(source, R.id.videoplayer_mynote_lilayout, "field 'videoplayerMynoteLilayout'", LinearLayout.class);
        target.videoplayerIsVipTv = Utils.findRequiredViewAsType(source, R.id.videoplayer_is_vip_tv, "field 'videoplayerIsVipTv'", TextView.class);
        // The VIP layout is the fourth clickable view; its text child is bound above as a plain
        // field.
        view = Utils.findRequiredView(source, R.id.videoplayer_is_vip, "field 'videoplayerIsVip' and method 'onViewClicked'");
        target.videoplayerIsVip = Utils.castView(view, R.id.videoplayer_is_vip, "field 'videoplayerIsVip'", LinearLayout.class);
        isVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released with the activity; any activity code
        // touching them afterwards gets null.
        target.videoplayerName = null;
        target.videoplayerCollectionImg = null;
        target.videoplayerCollectionTv = null;
        target.videoplayerCollectionLilayout = null;
        target.videoplayerNum = null;
        target.videoplayerContent = null;
        target.videoplayerReadRecycler = null;
        target.videoplayerReadLilayout = null;
        target.videoplayerRelatedVideosRecycler = null;
        target.videoplayerRelatedVideosLilayout = null;
        target.videoplayerAddnoteLilayout = null;
        target.videoplayerMynoteContent = null;
        target.videoplayerMynoteTime = null;
        target.videoplayerEditnoteLilayout = null;
        target.videoplayerMynoteLilayout = null;
        target.videoplayerIsVipTv = null;
        target.videoplayerIsVip = null;

        // Each listener is removed before its reference is dropped, so the views keep no path back
        // to the activity.
        collectionLilayoutView.setOnClickListener(null);
        collectionLilayoutView = null;
        addnoteLilayoutView.setOnClickListener(null);
        addnoteLilayoutView = null;
        editnoteLilayoutView.setOnClickListener(null);
        editnoteLilayoutView = null;
        isVipView.setOnClickListener(null);
        isVipView = null;
    }
}
