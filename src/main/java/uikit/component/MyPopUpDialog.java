/*
 * Builds a full-width dialog with two relabelled option rows and a cancel row from
 * user_photo_dialog. Callers pass the option texts to the constructor and attach their own click
 * handlers to the public option_One and option_Two views, while cancel already dismisses the
 * dialog.
 */
package uikit.component;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.syrevel.museum.R;

public class MyPopUpDialog {

    public MyPopUpDialog(Context context,String option_one, String option_two){
        View view = LayoutInflater.from(context).inflate(R.layout.user_photo_dialog, null);
        mDialog = new Dialog(context,R.style.dialog);

        mDialog.setContentView(view);

        // This must come after setContentView: the view was inflated with no parent, so it only
        // gets layout params once the dialog attaches it.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // set the width to screen
        params.width = dm.widthPixels;
        view.setLayoutParams(params);

        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialog);

        // These view ids come from the photo layout, but their text is replaced by the caller's
        // option strings.
        option_One = (TextView) view.findViewById(R.id.avatar_photograph);
        option_Two = (TextView) view.findViewById(R.id.avatar_album);
        cancel = (TextView) view.findViewById(R.id.avatar_cancel);

        // set the option name
        option_One.setText(option_one);
        option_Two.setText(option_two);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }
    public void show(){ mDialog.show(); }
    public void dismiss(){ mDialog.dismiss(); }

    /**
     * Public so callers can configure the Dialog directly.
     */
    public Dialog mDialog;

    public TextView option_One;
    public TextView option_Two;
    public TextView cancel;
}
