/*
 * Supplies a pull-to-refresh header for the SmartRefreshLayout library: a horizontally centered
 * inflated layout with a status text and an image. While the user drags, onMoving swaps the image
 * through 49 still frames chosen by the pull fraction. When refreshing starts, onStartAnimator
 * replaces those frames with a frame animation and starts it. onFinish shows a success or failure
 * message, and onStateChanged puts the loading text back for the idle, pulling, release and
 * refreshing states. The text view and image view are shared by all callbacks and are set up by
 * initView, which every constructor runs first.
 */
package uikit.component.refreshiew;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class RefreshHeader extends LinearLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {

    private TextView mHeaderText;
    /**
     * Root of the inflated layout; the text and image views are looked up inside it.
     */
    private LinearLayout mContainer;
    private ImageView mProgressView;
    /**
     * Animation taken from the image view; onMoving replaces the image with still frames, so this
     * reference no longer matches what is shown until onStartAnimator fetches it again.
     */
    private AnimationDrawable mProgressDrawable;

    /**
     * Every constructor calls initView, so headers created in code and headers inflated from XML
     * get the same children.
     */
    public RefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public RefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null root drops the root layout params from the layout file, so full
        // width and content height are supplied here instead.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.refresh_header, null);
        addView(mContainer, lp);

        setGravity(Gravity.CENTER_HORIZONTAL);

        // Both lookups rely on the layout defining these ids; a missing id leaves a null field
        // that later callbacks dereference.
        mHeaderText = (TextView) mContainer.findViewById(R.id.refresh_header_text);
        mProgressView = (ImageView) mContainer.findViewById(R.id.refresh_header_img);
        // The resource must resolve to an AnimationDrawable, otherwise the cast below throws
        // ClassCastException.
        mProgressView.setImageResource(R.drawable.loadmore_animation);
        mProgressDrawable = (AnimationDrawable) mProgressView.getDrawable();
    }

    /**
     * Translate style makes the refresh layout move the header together with the content instead
     * of stretching or covering it.
     */
    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /**
     * Theme colors from the refresh layout are ignored; the header keeps the colors of its own
     * drawables and text.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * The kernel handle is not kept, so the header never drives the refresh layout itself.
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    /**
     * Maps the pull fraction to one of 49 still frames in steps of 0.05: a fraction in (0.05(n-1),
     * 0.05n] picks frame n, anything at or below 0.05, including zero or negative, picks frame 1,
     * and anything above 2.4 picks frame 49. For example, percent 0.37 falls in (0.35, 0.4] and
     * shows refresh_header_8. Nothing changes while not dragging, so the last frame stays on
     * screen during the rebound.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) {
            if (percent <= .05){
                mProgressView.setImageResource(R.drawable.refresh_header_1);
            }else if (.05 < percent && percent <= .1) {
                mProgressView.setImageResource(R.drawable.refresh_header_2);
            }else if (.1 < percent && percent <= .15) {
                mProgressView.setImageResource(R.drawable.refresh_header_3);
            }else if (.15 < percent && percent <= .2) {
                mProgressView.setImageResource(R.drawable.refresh_header_4);
            }else  if (.2 < percent && percent <= .25) {
                mProgressView.setImageResource(R.drawable.refresh_header_5);
            }else if (.25 < percent && percent <= .3) {
                mProgressView.setImageResource(R.drawable.refresh_header_6);
            }else if (.3 < percent && percent <= .35) {
                mProgressView.setImageResource(R.drawable.refresh_header_7);
            }else if (.35 < percent && percent <= .4) {
                mProgressView.setImageResource(R.drawable.refresh_header_8);
            }else if (.4 < percent && percent <= .45) {
                mProgressView.setImageResource(R.drawable.refresh_header_9);
            }else if (.45 < percent && percent <= .5) {
                mProgressView.setImageResource(R.drawable.refresh_header_10);
            }else if (.5 < percent && percent <= .55) {
                mProgressView.setImageResource(R.drawable.refresh_header_11);
            }else if (.55 < percent && percent <= .6) {
                mProgressView.setImageResource(R.drawable.refresh_header_12);
            }else if (.6 < percent && percent <= .65) {
                mProgressView.setImageResource(R.drawable.refresh_header_13);
            }else if (.65 < percent && percent <= .7) {
                mProgressView.setImageResource(R.drawable.refresh_header_14);
            }else if (.7 < percent && percent <= .75) {
                mProgressView.setImageResource(R.drawable.refresh_header_15);
            }else if (.75 < percent && percent <= .8) {
                mProgressView.setImageResource(R.drawable.refresh_header_16);
            }else if (.8 < percent && percent <= .85) {
                mProgressView.setImageResource(R.drawable.refresh_header_17);
            }else if (.85 < percent && percent <= .9) {
                mProgressView.setImageResource(R.drawable.refresh_header_18);
            }else if (.9 < percent && percent <= .95) {
                mProgressView.setImageResource(R.drawable.refresh_header_19);
            }else if (.95 < percent && percent <= 1) {
                mProgressView.setImageResource(R.drawable.refresh_header_20);
            }else if (1 < percent && percent <= 1.05) {
                mProgressView.setImageResource(R.drawable.refresh_header_21);
            }else if (1.05 < percent && percent <= 1.1) {
                mProgressView.setImageResource(R.drawable.refresh_header_22);
            }else if (1.1 < percent && percent <= 1.15) {
                mProgressView.setImageResource(R.drawable.refresh_header_23);
            }else if (1.15 < percent && percent <= 1.2) {
                mProgressView.setImageResource(R.drawable.refresh_header_24);
            }else if (1.2 < percent && percent <= 1.25) {
                mProgressView.setImageResource(R.drawable.refresh_header_25);
            }else if (1.25 < percent && percent <= 1.3) {
                mProgressView.setImageResource(R.drawable.refresh_header_26);
            }else if (1.3 < percent && percent <= 1.35) {
                mProgressView.setImageResource(R.drawable.refresh_header_27);
            }else if (1.35 < percent && percent <= 1.4) {
                mProgressView.setImageResource(R.drawable.refresh_header_28);
            }else if (1.4 < percent && percent <= 1.45) {
                mProgressView.setImageResource(R.drawable.refresh_header_29);
            }else if (1.45 < percent && percent <= 1.5) {
                mProgressView.setImageResource(R.drawable.refresh_header_30);
            }else if (1.5 < percent && percent <= 1.55) {
                mProgressView.setImageResource(R.drawable.refresh_header_31);
            }else if (1.55 < percent && percent <= 1.6) {
                mProgressView.setImageResource(R.drawable.refresh_header_32);
            }else if (1.6 < percent && percent <= 1.65) {
                mProgressView.setImageResource(R.drawable.refresh_header_33);
            }else if (1.65 < percent && percent <= 1.7) {
                mProgressView.setImageResource(R.drawable.refresh_header_34);
            }else if (1.7 < percent && percent <= 1.75) {
                mProgressView.setImageResource(R.drawable.refresh_header_35);
            }else if (1.75 < percent && percent <= 1.8) {
                mProgressView.setImageResource(R.drawable.refresh_header_36);
            }else if (1.8 < percent && percent <= 1.85) {
                mProgressView.setImageResource(R.drawable.refresh_header_37);
            }else if (1.85 < percent && percent <= 1.9) {
                mProgressView.setImageResource(R.drawable.refresh_header_38);
            }else if (1.9 < percent && percent <= 1.95) {
                mProgressView.setImageResource(R.drawable.refresh_header_39);
            }else if (1.95 < percent && percent <= 2) {
                mProgressView.setImageResource(R.drawable.refresh_header_40);
            }else if (2 < percent && percent <= 2.05) {
                mProgressView.setImageResource(R.drawable.refresh_header_41);
            }else if (2.05 < percent && percent <= 2.1) {
                mProgressView.setImageResource(R.drawable.refresh_header_42);
            }else if (2.1 < percent && percent <= 2.15) {
                mProgressView.setImageResource(R.drawable.refresh_header_43);
            }else if (2.15 < percent && percent <= 2.2) {
                mProgressView.setImageResource(R.drawable.refresh_header_44);
            }else if (2.2 < percent && percent <= 2.25) {
                mProgressView.setImageResource(R.drawable.refresh_header_45);
            } else if (2.25 < percent && percent <= 2.3) {
                mProgressView.setImageResource(R.drawable.refresh_header_46);
            }else if (2.3 < percent && percent <= 2.35) {
                mProgressView.setImageResource(R.drawable.refresh_header_47);
            }else if (2.35 < percent && percent <= 2.4) {
                mProgressView.setImageResource(R.drawable.refresh_header_48);
            }else {
                mProgressView.setImageResource(R.drawable.refresh_header_49);
            }


        }
    }

    /**
     * Reloads the animation resource because onMoving has replaced the image with a still frame,
     * then re-reads the drawable so start() acts on the one actually displayed.
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        mProgressView.setImageResource(R.drawable.loadmore_animation);
        mProgressDrawable = (AnimationDrawable) mProgressView.getDrawable();
        mProgressDrawable.start();
    }

    /**
     * The result text stays visible while the refresh layout waits the returned 500 milliseconds
     * before closing the header.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            mHeaderText.setText(R.string.refresh_header_load_success);
        } else {
            mHeaderText.setText(R.string.refresh_header_load_fail);
        }
        return 500;
    }

    /**
     * Horizontal drag is declined, which is why onHorizontalDrag does nothing.
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /**
     * All four handled states set the same loading text; any other state, such as RefreshFinish,
     * leaves the current text alone, so the message from onFinish stays until one of these states
     * resets it.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
                mHeaderText.setText(R.string.refresh_header_loading);
                break;
            case PullDownToRefresh:
                mHeaderText.setText(R.string.refresh_header_loading);
                break;
            case Refreshing:
                mHeaderText.setText(R.string.refresh_header_loading);
                break;
            case ReleaseToRefresh:
                mHeaderText.setText(R.string.refresh_header_loading);
                break;
        }
    }

    /**
     * Nothing is needed on release; the animation is started in onStartAnimator.
     */
    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    /**
     * The header view is this layout itself, so the refresh layout adds and measures this object
     * directly.
     */
    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
