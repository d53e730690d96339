/*
 * Lists schools and lets the user pick one. The full list is loaded on create and whenever the
 * search box becomes blank; any other edit sends a search request with the typed text. Both
 * requests report back through OnHttpResponse, which hands the responding model's school list to
 * the adapter together with the current query length and refreshes it. Tapping a row posts an
 * EventBus Message with what 10003 and the school name as obj, then closes the screen, so a
 * subscriber watching for 10003 receives the choice.
 */
package module.user;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.protocol.V1AuthSchoolApi;
import module.protocol.V1AuthSchoolSearchApi;
import module.user.adapter.ChooseSchoolAdapter;
import module.user.model.AuthSchoolModel;
import module.user.model.AuthSchoolSearchModel;

import uikit.component.BaseActivity;

public class ChooseSchoolActivity extends BaseActivity implements View.OnClickListener, HttpApiResponse {

    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    TextView userTopViewTitle;
    @BindView(R.id.school_search)
    EditText schoolSearch;
    @BindView(R.id.school_recycle_item)
    RecyclerView schoolRecycleItem;
    private ChooseSchoolAdapter mChooseSchoolAdapter;
    private AuthSchoolModel mAuthSchoolModel;
    private AuthSchoolSearchModel mAuthSchoolSearchModel;
    /**
     * Starts as an empty list so the adapter has something to draw before the first response;
     * OnHttpResponse later assigns the model lists to the adapter directly, not to this field.
     */
    List<String> mSchools;
    /**
     * Passed to the adapter only once, at construction; later query lengths are written straight
     * into the adapter's own field.
     */
    private int mSearchLength = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_school);
        ButterKnife.bind(this);
        // Keeps the window from resizing or panning when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        userTopViewTitle.setText(R.string.choose_school);
        userTopViewBack.setOnClickListener(this);

        mSchools = new ArrayList<>();
        mChooseSchoolAdapter = new ChooseSchoolAdapter(this, mSchools, mSearchLength);
        schoolRecycleItem.setLayoutManager(new LinearLayoutManager(this));
        schoolRecycleItem.setAdapter(mChooseSchoolAdapter);
        mAuthSchoolModel = new AuthSchoolModel(this);
        // Initial request for the full list; the result arrives in OnHttpResponse.
        mAuthSchoolModel.AuthSchool(this);
        mAuthSchoolSearchModel = new AuthSchoolSearchModel(this);
        schoolSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input trims to length 0, so clearing the box or typing spaces
                // reloads the full list instead of searching.
                if (s.toString().trim().length() == 0) {
                    mAuthSchoolModel.AuthSchool(ChooseSchoolActivity.this);
                } else {
                    // The search sends the untrimmed text, while the length given to the adapter
                    // is measured on the trimmed text.
                    mAuthSchoolSearchModel.AuthSchoolSearch(ChooseSchoolActivity.this, String.valueOf(s));
                }
            }
        });
        mChooseSchoolAdapter.setRecyclerItemClickListener(new ChooseSchoolAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, String s) {
                Message message = new Message();
                // 10003 is the code CompleteInformationActivity.onEvent checks before copying obj
                // into its school field.
                message.what = 10003;
                message.obj = s;
                EventBus.getDefault().post(message);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_top_view_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // The response type is matched by exact class; a subclass of either API class would fall
        // through both branches.
        if (httpApi.getClass() == V1AuthSchoolApi.class) {
            mChooseSchoolAdapter.mSchools = mAuthSchoolModel.schools;
            // The length is read when the response arrives, not when the request was sent, so it
            // follows whatever is in the box now.
            mChooseSchoolAdapter.mSearchLength = schoolSearch.getText().toString().trim().length();
            mChooseSchoolAdapter.notifyDataSetChanged();
        } else if (httpApi.getClass() == V1AuthSchoolSearchApi.class) {
            mChooseSchoolAdapter.mSchools = mAuthSchoolSearchModel.schools;
            mChooseSchoolAdapter.mSearchLength = schoolSearch.getText().toString().trim().length();
            mChooseSchoolAdapter.notifyDataSetChanged();
        }
    }

}
