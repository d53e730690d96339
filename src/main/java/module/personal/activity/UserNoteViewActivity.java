/*
 * Shows one saved note and the video card it belongs to, and lets the user add or edit the note
 * text or open the video. The note id comes from the NOTE_ID intent extra. UserNoteViewModel loads
 * the note in onCreate, and again in onResume when the session is logged in. Each reply fills
 * mNotes and initNote redraws the screen. Add and edit both open a CustomDialogFragment with the
 * current text; saving goes through IntellectualNotesWriteModel, and its reply closes the dialog
 * and redraws.
 */
package module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.SESSION;

import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.TimeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.intellectual.VideoPlayerActivity;
import module.intellectual.model.IntellectualNotesWriteModel;
import module.intellectual.subclass.CustomDialogFragment;
import module.personal.model.UserNoteViewModel;
import module.protocol.INTELLECTUAL_NOTES;
import module.protocol.V1IntellectualNotesWriteApi;
import module.protocol.V1UserNoteViewApi;
import module.tradecore.TradeCore;

import uikit.component.BaseFragmentActivity;
import uikit.component.MyProgressDialog;

public class UserNoteViewActivity extends BaseFragmentActivity implements HttpApiResponse{

	/**
	 * Intent extra key whose int value is read into mVideoId.
	 */
	public static final String NOTE_ID = "NoteId";

	@BindView(R.id.user_top_view_back)
	ImageView userTopViewBack;
	@BindView(R.id.user_top_view_title)
	TextView userTopViewTitle;
	@BindView(R.id.intellectual_list_img)
	SimpleDraweeView intellectualListImg;
	@BindView(R.id.intellectual_list_name)
	TextView intellectualListName;
	@BindView(R.id.intellectual_list_num)
	TextView intellectualListNum;
	@BindView(R.id.intellectual_list_num_lilayout)
	LinearLayout intellectualListNumLilayout;
	@BindView(R.id.intellectual_list_time)
	TextView intellectualListTime;
	@BindView(R.id.intellectual_list_vip)
	LinearLayout intellectualListVip;
	@BindView(R.id.videoplayer_mynote_content)
	TextView videoplayerMynoteContent;
	@BindView(R.id.videoplayer_mynote_time)
	TextView videoplayerMynoteTime;
	@BindView(R.id.videoplayer_mynote_lilayout)
	LinearLayout videoplayerMynoteLilayout;
	@BindView(R.id.videoplayer_addnote_lilayout)
	LinearLayout videoplayerAddnoteLilayout;
	@BindView(R.id.videoplayer_editnote_lilayout)
	LinearLayout videoplayerEditnoteLilayout;

	/**
	 * Holds the NOTE_ID extra; 0 means none was given, and then no load is made and the dialog's
	 * save does nothing.
	 */
	private int mVideoId;
	private UserNoteViewModel mUserNoteViewModel;

	private CustomDialogFragment dialogFragment;
	private IntellectualNotesWriteModel mIntellectualNotesWriteModel;
	/**
	 * Stays null until the first reply arrives, so the image tap and the note dialog do nothing
	 * before then.
	 */
	private INTELLECTUAL_NOTES mNotes = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_note_view);
		// Binding has to follow setContentView so the annotated views exist to be found.
		ButterKnife.bind(this);

		userTopViewTitle.setText(getResources().getString(R.string.my_note));
		mVideoId = getIntent().getIntExtra(NOTE_ID, 0);
		mUserNoteViewModel = new UserNoteViewModel(this);
		// onResume follows onCreate, so a logged-in user starts this load and then a second one
		// from onResume.
		if(mVideoId != 0) {
			mUserNoteViewModel.updateUserProfile(this,mVideoId, MyProgressDialog.getProgressDialog(this));
		}
		mIntellectualNotesWriteModel = new IntellectualNotesWriteModel(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads each time the screen returns to the front, but only for a logged-in session.
		if (SESSION.getInstance().getIsLogin()) {
			if (mVideoId != 0) {
				mUserNoteViewModel.updateUserProfile(this,mVideoId, MyProgressDialog.getProgressDialog(this));
			}
		}
	}

	/**
	 * ButterKnife sends clicks on these four ids to this one method.
	 */
	@OnClick({R.id.user_top_view_back, R.id.videoplayer_addnote_lilayout, R.id.videoplayer_editnote_lilayout,R.id.intellectual_list_img})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.user_top_view_back:
				this.finish();
				break;
			case R.id.videoplayer_addnote_lilayout:
				// Add and edit open the same dialog; without a login, the tap calls TradeCore's
				// userLogin instead.
				if (SESSION.getInstance().getIsLogin()) {
					showNoteProp();
				} else {
					TradeCore.getInstance().userLogin();
				}
				break;
			case R.id.videoplayer_editnote_lilayout:
				if (SESSION.getInstance().getIsLogin()) {
					showNoteProp();
				} else {
					TradeCore.getInstance().userLogin();
				}
				break;
			case R.id.intellectual_list_img:
				// Opens the player for the note's video, passing intellectual_id under the
				// "VideoId" key.
				if(mNotes != null){
					Intent intent = new Intent(UserNoteViewActivity.this, VideoPlayerActivity.class);
					intent.putExtra("VideoId", mNotes.intellectual_id);
					startActivity(intent);
				}
				break;
		}
	}

	public void showNoteProp() {
		// Cleared first, and left null when mNotes is missing, so the write reply won't try to
		// dismiss an old dialog.
		dialogFragment = null;
		if (mNotes != null) {
			dialogFragment = new CustomDialogFragment(this, mNotes.content, false);
			FragmentManager fm = getSupportFragmentManager();
			dialogFragment.show(fm, "custom");
			// The listener is set through a static call on CustomDialogFragment, not on this
			// dialog instance, and each call here installs a new one.
			CustomDialogFragment.SetOnNoteKeepListener(new CustomDialogFragment.OnNoteKeepListener() {
				@Override
				public void IsNoteKeep(String noteContent) {
					// Empty text only shows a toast and leaves the dialog open; a save is written
					// under the note's intellectual_id, not mVideoId.
					if (mVideoId != 0) {
						if(!TextUtils.isEmpty(noteContent)) {
							mIntellectualNotesWriteModel.IntellectualNotesWrite(UserNoteViewActivity.this, mNotes.intellectual_id, noteContent);
						}else{
							ToastUtil.toastShow(UserNoteViewActivity.this,getResources().getString(R.string.please_input_note));
						}
					}
				}
			});
		}
	}

	@Override
	public void OnHttpResponse(HttpApi httpApi) {
		if (httpApi.getClass() == V1UserNoteViewApi.class) {
			// The loaded note is read from the model's notes field once the view API has answered.
			mNotes = mUserNoteViewModel.notes;
			initNote();
		}else if (httpApi.getClass() == V1IntellectualNotesWriteApi.class) {
			if (dialogFragment != null) {
				// The dialog is closed only after the server confirms the write, so a failed save
				// leaves the text in place.
				dialogFragment.setPopDismiss(true);
				dialogFragment.dismiss();
				dialogFragment = null;
			}
			ToastUtil.toastShow(UserNoteViewActivity.this, getResources().getString(R.string.keep_success));
			// The write model supplies the updated note, which replaces the loaded one so initNote
			// shows the new content.
			mNotes = mIntellectualNotesWriteModel.mNotes;
			initNote();
		}
	}

	private void initNote() {
		if (mNotes != null) {
			intellectualListImg.setImageURI(ImageUtils.getPhoto(mNotes.photo));
			intellectualListName.setText(mNotes.title);
			// Adding "" turns the play count into text before it is shown.
			intellectualListNum.setText(mNotes.play_amount + "");
			// A null or empty duration hides the time row; any other value is shown as it is.
			if (!TextUtils.isEmpty(mNotes.duration_of_play) && !"".equals(mNotes.duration_of_play)) {
				intellectualListTime.setVisibility(View.VISIBLE);
				intellectualListTime.setText(mNotes.duration_of_play);
			} else {
				intellectualListTime.setVisibility(View.GONE);
			}

			// Without content only the add button shows; with content the text, its time and the
			// edit button show instead.
			if (TextUtils.isEmpty(mNotes.content) || mNotes.content.equals("")) {
				videoplayerAddnoteLilayout.setVisibility(View.VISIBLE);
				videoplayerMynoteLilayout.setVisibility(View.GONE);
				videoplayerEditnoteLilayout.setVisibility(View.GONE);
			} else {
				videoplayerAddnoteLilayout.setVisibility(View.GONE);
				videoplayerMynoteLilayout.setVisibility(View.VISIBLE);
				videoplayerEditnoteLilayout.setVisibility(View.VISIBLE);
				videoplayerMynoteContent.setText(mNotes.content);
				// The time shown is updated_at when present and created_at otherwise, formatted by
				// TimeUtils.getNotesTIme.
				if (!TextUtils.isEmpty(mNotes.updated_at) && !mNotes.updated_at.equals("")) {
					videoplayerMynoteTime.setText(TimeUtils.getNotesTIme(mNotes.updated_at));
				} else {
					videoplayerMynoteTime.setText(TimeUtils.getNotesTIme(mNotes.created_at));
				}
			}
		}
	}

}
