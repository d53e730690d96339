/*
 * Shows a loading dialog whose image spins through an endlessly repeating rotation animator, and
 * which outside touches do not close. The animator runs only while the content view is attached to
 * a window: the attach listener starts it and the detach listener cancels it. The static helpers
 * return the bare Dialog. dismiss checks the hosting Activity's state before dismissing and then
 * drops the Dialog reference.
 */
package uikit.component;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrevel.museum.R;

public class MyProgressDialog {
    /**
     * Each constructor assigns this before registering the listener, so the callbacks never see it
     * null.
     */
    private ObjectAnimator mAnimator;
    private final View.OnAttachStateChangeListener mAnimatorLifecycle = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            // The isStarted check keeps a reattach from restarting a spin that is already running.
            if (!mAnimator.isStarted()) mAnimator.start();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            mAnimator.cancel();
        }
    };
    private AnimationDrawable animationDrawable = null;

    public MyProgressDialog(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.progress_view,null);
        TextView message = (TextView) view.findViewById(R.id.progress_message);
        ImageView pgImage = (ImageView) view.findViewById(R.id.progress_view);

        pgImage.setImageResource(R.drawable.netload_01);
        // Each 600 ms cycle turns the image almost one full turn; with linear timing and infinite
        // repeats the spin looks continuous.
        mAnimator = ObjectAnimator.ofFloat(pgImage, "rotation", 0, 359);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(600);
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        view.addOnAttachStateChangeListener(mAnimatorLifecycle);
        mDialog = new Dialog(context,R.style.progressLoading);
        mDialog.setContentView(view);
        // Only outside touches are blocked; the back key can still cancel the Dialog by default.
        mDialog.setCanceledOnTouchOutside(false);
    }

    public MyProgressDialog(Context context,String msg){
        View view = LayoutInflater.from(context).inflate(R.layout.progress_view,null);
        TextView message = (TextView) view.findViewById(R.id.progress_message);
        message.setText(msg);
        ImageView pgImage = (ImageView) view.findViewById(R.id.progress_view);
        pgImage.setImageResource(R.drawable.netload_01);
        mAnimator = ObjectAnimator.ofFloat(pgImage, "rotation", 0, 359);
        mAnimator.setDuration(600);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        view.addOnAttachStateChangeListener(mAnimatorLifecycle);
        mDialog = new Dialog(context,R.style.progressLoading);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * The returned Dialog has none of the guard logic in dismiss below, so the caller dismisses it
     * directly.
     */
    public static Dialog getProgressDialog(Context context){
        MyProgressDialog dialog = new MyProgressDialog(context);

        return dialog.mDialog;
    }

    public static Dialog getProgressDialog(Context context,String msg){
        MyProgressDialog dialog = new MyProgressDialog(context,msg);
        return dialog.mDialog;
    }

    public void show(){ mDialog.show(); }

    public void setCanceledOnTouchOutside(boolean cancel){
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    public void dismiss(){
        if (mDialog != null && mDialog.isShowing()){
              // A Dialog created with a theme wraps its context, so getBaseContext recovers the
              // context given to the constructor.
              Context context = ((ContextWrapper)mDialog.getContext()).getBaseContext();
              if(context instanceof Activity){
                  // isFinishing and isDestroyed are checked only on API 17 and up, where
                  // isDestroyed exists; below that, a dialog hosted by an Activity is left
                  // showing.
                  if(Build.VERSION.SDK_INT>=17){
                      // Dismissing while the Activity is finishing or destroyed would touch a
                      // window that is going away.
                      if(!((Activity)context).isFinishing() && !((Activity)context).isDestroyed()){
                          mDialog.dismiss();
                      }
                  }
              }else{
                  mDialog.dismiss();
              }
        }
        // The reference is cleared on every call, so a second dismiss does nothing, and this
        // instance cannot be shown again.
        mDialog = null;
    }

    public Dialog mDialog;
}
