/*
 * Shows the live list. onCreate sets up the recycler and requests the list, and each reply builds
 * a new adapter from the model's current live and history list. Back and the menu both close this
 * screen.
 */
package module.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrevel.museum.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.home.HomeActivity;
import module.live.adapter.LiveListAdapter;
import module.live.model.LiveListModel;

import uikit.component.BaseActivity;

/**
 * The live list: the current live on top, past lives below (LiveListAdapter).
 */
public class LiveListActivity extends BaseActivity implements HttpApiResponse, View.OnClickListener {

    private RecyclerView mRecycler;
    private LiveListModel mLiveListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        findViewById(R.id.user_top_view_back).setOnClickListener(this);
        findViewById(R.id.top_view_menu).setOnClickListener(this);
        mRecycler = (RecyclerView) findViewById(R.id.live_list_recycler);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mLiveListModel = new LiveListModel(this);
        // The null second argument is passed as is; the reply arrives in OnHttpResponse.
        mLiveListModel.LiveList(this, null);
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Every reply of any API replaces the adapter, so the list shows whatever the model holds
        // at that time.
        mRecycler.setAdapter(new LiveListAdapter(this, mLiveListModel.mLive, mLiveListModel.mHistoryList));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_view_menu) {
            // Like the other menu screens: home opens and this screen closes.
            startActivity(new Intent(this, HomeActivity.class));
        }
        // Runs for both the back and menu clicks.
        finish();
    }
}
