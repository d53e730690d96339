/*
 * Full-screen dialog for editing a note, with a cancel label, a tap-to-close background area and a
 * keep button. A text watcher compares the edited text with the starting content and clears a flag
 * when they differ. dismiss() reads that flag and asks for confirmation instead of closing when
 * there are unsaved edits. The keep button hands the trimmed text to a listener shared across
 * instances. The starting content and the status-bar flag are written to the saved state so a
 * recreated fragment restores them.
 */
package module.intellectual.subclass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syrevel.museum.R;

import uikit.component.MyDialog;

/**
 * Suppresses the lint check against a non-default constructor. The constructor arguments are kept
 * in fields and carried across recreation through the saved instance state.
 */
@SuppressLint("ValidFragment")
public class CustomDialogFragment extends DialogFragment {

    /**
     * Null when the no-argument constructor is used; onCreate then falls back to the hosting
     * activity, which dismiss() needs to build its confirmation dialog.
     */
    private Context context;
    private boolean isNeedSetStatusBarColor = true;
    private TextView mPopNoteCancel;
    private View mPopNoteCancelBgVIew;
    private EditText mPopNoteEdit;
    private Button mPopNoteKeep;
    /**
     * Static, so one listener serves every instance; it must be set before keep is tapped, because
     * the click calls it with no null check.
     */
    private static OnNoteKeepListener mOnNoteKeep;
    private View view;
    private String content;
    /**
     * True means dismiss() closes at once; false means it first asks the user to confirm
     * discarding edits.
     */
    private boolean mIsDismiss;
    public CustomDialogFragment() {
        mIsDismiss = true;
    }

    public CustomDialogFragment(Context context, String content, boolean isNeedSetStatusBarColor) {
        this.context = context;
        this.content = content;
        this.isNeedSetStatusBarColor = isNeedSetStatusBarColor;
        mIsDismiss = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        // Restores the values written in onSaveInstanceState; the status-bar flag defaults to true
        // when it is absent.
        if (savedInstanceState != null) {
            content = savedInstanceState.getString("content");
            isNeedSetStatusBarColor = savedInstanceState.getBoolean("isNeedSetStatusBarColor", true);
        }
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("content", content);
        outState.putBoolean("isNeedSetStatusBarColor", isNeedSetStatusBarColor);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_videoplayer_note,null);

        // Resize mode shrinks the layout when the keyboard opens, and the transparent background
        // lets the inflated layout supply all visuals.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        if (isNeedSetStatusBarColor) {
            setStatusBarColor();
        }

        mPopNoteCancelBgVIew = view.findViewById(R.id.pop_videoplayer_note_bgview);
        mPopNoteCancel = (TextView) view.findViewById(R.id.pop_videoplayer_note_cancel);
        mPopNoteEdit = (EditText) view.findViewById(R.id.pop_videoplayer_note_edit);
        mPopNoteKeep = (Button) view.findViewById(R.id.pop_videoplayer_note_keep);

        mPopNoteCancelBgVIew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mPopNoteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPopNoteKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keep only reports the text and leaves the dialog open; a caller can use
                // setPopDismiss(true) and then dismiss() to close without the prompt.
                mOnNoteKeep.IsNoteKeep(mPopNoteEdit.getText().toString().trim());
            }
        });

        // Prefilling happens before the watcher is attached, so this setText does not change
        // mIsDismiss.
        if (!TextUtils.isEmpty(content)) {
            mPopNoteEdit.setText(content);
        }

        mPopNoteEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: with content "abc", typing "abcd" sets false and deleting back to "abc"
                // sets true. With null or empty content, clearing the field sets true and any text
                // sets false.
                if (editable.toString().equals(content)) {
                    mIsDismiss = true;
                }else if (TextUtils.isEmpty(content) && editable.toString().equals("")) {
                    mIsDismiss = true;
                }
                else {
                    mIsDismiss = false;
                }
            }
        });

        initSoftInputListener();

        return view;
    }

    @Override
    public void dismiss() {
        // Both the background tap and the cancel label route here, so each is guarded by the
        // confirmation.
        if (!mIsDismiss) {
            final MyDialog mDialog = new MyDialog(context,
                    context.getResources().getString(R.string.notes_cancel_saving_title),
                    context.getResources().getString(R.string.notes_cancel_saving_message));
            mDialog.positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Calls the parent's dismiss directly, skipping this override so the
                    // confirmation does not appear again.
                    CustomDialogFragment.super.dismiss();
                }
            });
            // Declining closes only the confirmation and leaves the note dialog and its text as
            // they were.
            mDialog.negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }
        else {
            // Hides the keyboard before the dialog's window goes away.
            HideKeyboard(mPopNoteEdit);
            super.dismiss();
        }
    }

    public static void SetOnNoteKeepListener(OnNoteKeepListener OnNoteKeep) {
        mOnNoteKeep = OnNoteKeep;
    }

    public interface OnNoteKeepListener{
        void IsNoteKeep(String content);
    }


    /**
     * Lets a caller mark the dialog as clean, for example after saving, so the next dismiss()
     * closes without asking.
     */
    public void setPopDismiss(boolean isDismiss) {
        mIsDismiss = isDismiss;
    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusBarColor() {
        // The status-bar color API exists only from Lollipop on; on earlier versions this method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(Color.parseColor("#18B9C8"));
        }
    }

    public void HideKeyboard(View v)
    {
        InputMethodManager imm = ( InputMethodManager ) v.getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
        if ( imm.isActive( ) ) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken( ) , 0);
        }
    }

    //点击空白区域隐藏键盘
    private void initSoftInputListener(){
        // A touch-down anywhere on the dialog's decor view hides the keyboard if some view holds
        // focus.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Returning false leaves the touch unconsumed, so clicks and other handlers still
                // receive it.
                return false;
            }
        });
    }
}
