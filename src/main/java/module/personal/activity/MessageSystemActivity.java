/*
 * Shows one system message passed in through the launching Intent. After ButterKnife binds the
 * views, onCreate reads the serialized SYSTEM_MESSAGE stored under MSYSTEM_MESSAG and fills in the
 * image, title, formatted time and body text. The back arrow closes the screen.
 */
package module.personal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.TimeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import module.protocol.SYSTEM_MESSAGE;

import uikit.component.BaseActivity;

public class MessageSystemActivity extends BaseActivity {

    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    TextView userTopViewTitle;
    @BindView(R.id.message_system_img)
    SimpleDraweeView messageSystemImg;
    @BindView(R.id.message_system_title)
    TextView messageSystemTitle;
    @BindView(R.id.message_system_time)
    TextView messageSystemTime;
    @BindView(R.id.message_system_content)
    TextView messageSystemContent;
    private SYSTEM_MESSAGE mSystemMessage = null;
    /**
     * Intent extra key under which callers must put a Serializable SYSTEM_MESSAGE before starting
     * this activity.
     */
    public static final String MSYSTEM_MESSAG = "system_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_system);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; every bound field stays null until then.
        ButterKnife.bind(this);
        userTopViewTitle.setText(getResources().getString(R.string.my_message_system));
        // With no extra, or a null one, the cast yields null and the views keep whatever the
        // layout gives them; a non-null extra of another type would fail this cast.
        mSystemMessage = (SYSTEM_MESSAGE)getIntent().getSerializableExtra(MSYSTEM_MESSAG);
        if(mSystemMessage != null)
        {
            // The photo field goes through ImageUtils.getPhoto before the drawee view loads it,
            // and created_at goes through TimeUtils.getOrderTime before it is shown.
            messageSystemImg.setImageURI(ImageUtils.getPhoto(mSystemMessage.photo));
            messageSystemTitle.setText(mSystemMessage.title);
            messageSystemTime.setText(TimeUtils.getOrderTime(mSystemMessage.created_at));
            messageSystemContent.setText(mSystemMessage.content);
        }

    }

    @OnClick(R.id.user_top_view_back)
    public void onViewClicked(View v) {
        if(v.getId() == R.id.user_top_view_back)
        {
            finish();
        }
    }
}
