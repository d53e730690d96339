/*
 * Shows a screen where the user picks an invoice type, a personal or corporate header and an
 * invoice content, then hands the choice back to the hosting activity as an activity result.
 * onCreateView binds the views and calls initData, which reads any earlier choice from the
 * activity's intent and sets up three three-column grids. If the network is reachable, initData
 * also asks two models to load the type list and the content list. Both loads report back through
 * OnHttpResponse, which puts the loaded lists into the adapters and re-selects the earlier choice.
 * onViewClicked checks the selection on confirm and packs it into the result intent; the reload
 * button repeats the network check and both loads.
 */
package module.order.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.NetUtil;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.order.adapter.InvoiceContentListAdapter;
import module.order.adapter.InvoiceHeaderListAdapter;
import module.order.adapter.InvoiceTypeListAdapter;
import module.order.model.InvoiceContentListModel;
import module.order.model.InvoiceTypeListModel;
import module.protocol.INVOICE_CONTENT;
import module.protocol.INVOICE_TYPE;
import module.protocol.V1InvoiceContentListApi;
import module.protocol.V1InvoiceTypeListApi;

import uikit.component.view.AutoFitTextView;

public class InvoiceFragment extends Fragment implements HttpApiResponse {

    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    AutoFitTextView userTopViewTitle;
    @BindView(R.id.invoice_type_title)
    TextView invoiceTypeTitle;
    @BindView(R.id.invoice_type_recycler)
    RecyclerView invoiceTypeRecycler;
    @BindView(R.id.invoice_header_title)
    TextView invoiceHeaderTitle;
    @BindView(R.id.invoice_header_recycler)
    RecyclerView invoiceHeaderRecycler;
    @BindView(R.id.invoice_header_et)
    EditText invoiceHeaderEt;
    @BindView(R.id.invoice_header_corporate_et)
    EditText invoiceHeaderCorporateEt;
    @BindView(R.id.invoice_header_number_et)
    EditText invoiceHeaderNumberEt;
    @BindView(R.id.invoice_header_corporate_layout)
    LinearLayout invoiceHeaderCorporateLayout;
    @BindView(R.id.invoice_detail_title)
    TextView invoiceDetailTitle;
    @BindView(R.id.invoice_detail_recycler)
    RecyclerView invoiceDetailRecycler;
    @BindView(R.id.invoice_work_layout)
    ScrollView invoiceWorkLayout;
    @BindView(R.id.invoice_sure)
    Button invoiceSure;
    @BindView(R.id.invoice_layout)
    LinearLayout invoiceLayout;
    @BindView(R.id.not_network_reload)
    TextView notNetworkReload;
    @BindView(R.id.no_network)
    LinearLayout noNetwork;
    @BindView(R.id.invoice_type_title_layout)
    LinearLayout invoiceTypeTitleLayout;
    @BindView(R.id.invoice_header_layout)
    LinearLayout invoiceHeaderLayout;
    @BindView(R.id.invoice_detail_layout)
    LinearLayout invoiceDetailLayout;
    private InvoiceTypeListAdapter mInvoiceTypeListAdapter;
    private InvoiceHeaderListAdapter mInvoiceHeaderListAdapter;
    private InvoiceContentListAdapter mInvoiceContentListAdapter;

    /**
     * Starts empty and is replaced by the model's list, not filled in, when the type response
     * arrives.
     */
    public ArrayList<INVOICE_TYPE> mTypes = new ArrayList<>();
    private ArrayList<INVOICE_CONTENT> mContents = new ArrayList<>();
    private ArrayList<String> mHeaders = new ArrayList<>();

    private InvoiceTypeListModel mInvoiceTypeListModel;
    private InvoiceContentListModel mInvoiceContentListModel;

    /**
     * These five fields start as the earlier choice from the intent; on confirm the first two and
     * the content are overwritten with the adapters' current selection.
     */
    private INVOICE_TYPE invoiceType;
    private INVOICE_CONTENT invoiceContent;
    private String invoiceHeader;
    private String invoiceTitle;
    private String invoiceNumber;
    /**
     * Read from the intent extra "not", defaulting to true when absent; it decides which earlier
     * type OnHttpResponse may re-select.
     */
    private boolean mNeedInvoice;
    /**
     * A type with this id takes the short path on confirm: the header fields are not checked and
     * the result carries "invoice_need" false.
     */
    private static final String NO_INVOICE_TYPE_ID = "3";
    Unbinder unbinder;

    public InvoiceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_invoice, null);
        // The guard stops a second registration when the view is recreated while the fragment
        // lives on; unregistering happens in onDestroy, not onDestroyView.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before initData, which reads and writes the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initData() {
        userTopViewTitle.setText(getResources().getString(R.string.invoice_choose_type));
        mInvoiceTypeListModel = new InvoiceTypeListModel(getActivity());
        mInvoiceContentListModel = new InvoiceContentListModel(getActivity());
        // Any missing extra gives null here, so every later use of these fields is null-checked or
        // compared from the constant side.
        invoiceType = (INVOICE_TYPE) getActivity().getIntent().getSerializableExtra("type");
        invoiceContent = (INVOICE_CONTENT) getActivity().getIntent().getSerializableExtra("content");
        invoiceHeader = getActivity().getIntent().getStringExtra("header");
        mNeedInvoice = getActivity().getIntent().getBooleanExtra("not", true);
        invoiceTitle = getActivity().getIntent().getStringExtra("invoice_title");
        invoiceNumber = getActivity().getIntent().getStringExtra("invoice_number");
        GridLayoutManager invoice_type_layout_manager = new GridLayoutManager(getContext(), 3);
        mInvoiceTypeListAdapter = new InvoiceTypeListAdapter(getActivity(), mTypes);
        invoiceTypeRecycler.setLayoutManager(invoice_type_layout_manager);
        invoiceTypeRecycler.setAdapter(mInvoiceTypeListAdapter);

        // mHeaders is a field that outlives a recreated view, so clearing it keeps exactly two
        // entries; the click listener relies on personal being position 0 and corporate position
        // 1.
        mHeaders.clear();
        mHeaders.add(getResources().getString(R.string.invoice_personal));
        mHeaders.add(getResources().getString(R.string.invoice_corporate));
        GridLayoutManager invoice_header_layout_manger = new GridLayoutManager(getContext(), 3);
        mInvoiceHeaderListAdapter = new InvoiceHeaderListAdapter(getActivity(), mHeaders);
        invoiceHeaderRecycler.setLayoutManager(invoice_header_layout_manger);
        invoiceHeaderRecycler.setAdapter(mInvoiceHeaderListAdapter);
        // TextUtils.isEmpty is true for null or "", so this test holds for any non-null header; an
        // empty header still enters and, not matching the personal string, shows the corporate
        // fields.
        if (!TextUtils.isEmpty(invoiceHeader) || "".equals(invoiceHeader)) {
            mInvoiceHeaderListAdapter.setSelectHeader(invoiceHeader);
            if (invoiceHeader.equals(getResources().getString(R.string.invoice_personal))) {
                invoiceHeaderEt.setVisibility(View.VISIBLE);
                invoiceHeaderCorporateLayout.setVisibility(View.GONE);
                invoiceHeaderEt.setText(invoiceTitle);
            } else {
                invoiceHeaderEt.setVisibility(View.GONE);
                invoiceHeaderCorporateLayout.setVisibility(View.VISIBLE);
                invoiceHeaderCorporateEt.setText(invoiceTitle);
                invoiceHeaderNumberEt.setText(invoiceNumber);
            }
        }
        // Switching header shows only the matching form and clears the hidden one, so stale text
        // from the other form is not returned on confirm, for example a tax number left over when
        // the user moves back to personal.
        mInvoiceHeaderListAdapter.setRecyclerItemClickListener(new InvoiceHeaderListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    invoiceHeaderEt.setVisibility(View.VISIBLE);
                    invoiceHeaderCorporateLayout.setVisibility(View.GONE);
                    invoiceHeaderCorporateEt.setText("");
                    invoiceHeaderNumberEt.setText("");
                } else {
                    invoiceHeaderEt.setVisibility(View.GONE);
                    invoiceHeaderCorporateLayout.setVisibility(View.VISIBLE);
                    invoiceHeaderEt.setText("");
                }
            }
        });

        GridLayoutManager invoice_content_layout_manager = new GridLayoutManager(getContext(), 3);
        mInvoiceContentListAdapter = new InvoiceContentListAdapter(getActivity(), mContents);
        invoiceDetailRecycler.setLayoutManager(invoice_content_layout_manager);
        invoiceDetailRecycler.setAdapter(mInvoiceContentListAdapter);
        // When offline, no request is sent and nothing loads until the reload button finds a
        // connection.
        if (NetUtil.checkNet(getActivity())) {
            invoiceLayout.setVisibility(View.VISIBLE);
            noNetwork.setVisibility(View.GONE);
            // Both requests run at once and may answer in either order; OnHttpResponse tells them
            // apart by the API class.
            mInvoiceTypeListModel.getInvoiceTypeList(this);
            mInvoiceContentListModel.getInvoiceContentList(this);
        } else {
            invoiceLayout.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.user_top_view_back, R.id.invoice_sure, R.id.not_network_reload})
    public void onViewClicked(View view) {
        // A fresh intent is built on every click, but only the confirm path fills it and sets it
        // as the result.
        Intent intent = new Intent();
        String header_et, header_corporate_et, number;
        switch (view.getId()) {
            case R.id.user_top_view_back:
                getActivity().finish();
                break;
            case R.id.invoice_sure:
                invoiceType = mInvoiceTypeListAdapter.getSelectType();
                invoiceHeader = mInvoiceHeaderListAdapter.getSelectHeader();
                invoiceContent = mInvoiceContentListAdapter.getSelectContent();
                header_et = invoiceHeaderEt.getText().toString();
                header_corporate_et = invoiceHeaderCorporateEt.getText().toString();
                number = invoiceHeaderNumberEt.getText().toString();
                // If any of the three selections is missing, the click is ignored with no message
                // to the user.
                if (invoiceType == null || invoiceHeader == null || invoiceContent == null) {
                    return;
                } else {
                    // Even the no-invoice type needs a header and content selected, because of the
                    // check above; only the type is returned.
                    if (NO_INVOICE_TYPE_ID.equals(invoiceType.id)) {
                        intent.putExtra("invoice_type", invoiceType);
                        intent.putExtra("invoice_need", false);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else if (invoiceHeader.equals(getResources().getString(R.string.invoice_personal)) && header_et.length() == 0) {
                        ToastUtil.toastShow(getActivity(), getResources().getString(R.string.fill_in_the_complete_invoice_information));
                    } else if (invoiceHeader.equals(getResources().getString(R.string.invoice_corporate)) && (header_corporate_et.length() == 0 || number.length() == 0)) {
                        ToastUtil.toastShow(getActivity(), getResources().getString(R.string.fill_in_the_complete_invoice_information));
                    } else {
                        intent.putExtra("invoice_type", invoiceType);
                        intent.putExtra("invoice_header", invoiceHeader);
                        intent.putExtra("invoice_content", invoiceContent);
                        intent.putExtra("invoice_need", true);
                        // The title comes from whichever form matches the chosen header.
                        if (invoiceHeader.equals(getResources().getString(R.string.invoice_personal))) {
                            intent.putExtra("invoice_title", header_et);
                        } else {
                            intent.putExtra("invoice_title", header_corporate_et);
                        }
                        // The number is always sent; for a personal header it is the cleared
                        // number field, normally empty.
                        intent.putExtra("invoice_number", number);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
                break;
            case R.id.not_network_reload:
                // Repeats the network check from initData so a connection found later hides the
                // offline panel and starts both loads.
                if (NetUtil.checkNet(getActivity())) {
                    invoiceLayout.setVisibility(View.VISIBLE);
                    noNetwork.setVisibility(View.GONE);
                    mInvoiceTypeListModel.getInvoiceTypeList(this);
                    mInvoiceContentListModel.getInvoiceContentList(this);
                } else {
                    invoiceLayout.setVisibility(View.GONE);
                    noNetwork.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Views are unbound in onDestroyView; a late response has nothing to update.
        if (invoiceTypeTitleLayout == null) {
            return;
        }
        // Matches the exact runtime class, so a subclass of either API would fall through
        // unhandled.
        if (api.getClass().equals(V1InvoiceTypeListApi.class)) {
            // A null list hides the type section; otherwise the model's list becomes both this
            // field and the adapter's list before the refresh.
            if (mInvoiceTypeListModel.types != null) {
                invoiceTypeTitleLayout.setVisibility(View.VISIBLE);
                mTypes = mInvoiceTypeListModel.types;
                mInvoiceTypeListAdapter.list = mTypes;
                mInvoiceTypeListAdapter.notifyDataSetChanged();
            } else {
                invoiceTypeTitleLayout.setVisibility(View.GONE);
            }
            // When an invoice is wanted, any earlier type is restored; when not, only the
            // no-invoice type is restored, so a leftover normal type is not shown as selected.
            if (mNeedInvoice) {
                if (invoiceType != null) {
                    mInvoiceTypeListAdapter.setSelectType(this.invoiceType);
                }
            } else {
                if (invoiceType != null) {
                    if (NO_INVOICE_TYPE_ID.equals(invoiceType.id)) {
                        mInvoiceTypeListAdapter.setSelectType(this.invoiceType);
                    }
                }
            }
        } else if (api.getClass().equals(V1InvoiceContentListApi.class)) {
            // Same swap as for types; a null list hides the content section.
            if (mInvoiceContentListModel.contents != null) {
                invoiceDetailLayout.setVisibility(View.VISIBLE);
                mContents = mInvoiceContentListModel.contents;
                mInvoiceContentListAdapter.list = mContents;
                mInvoiceContentListAdapter.notifyDataSetChanged();
            } else {
                invoiceDetailLayout.setVisibility(View.GONE);
            }
            // The earlier content is restored whatever mNeedInvoice is.
            if (invoiceContent != null) {
                mInvoiceContentListAdapter.setSelectContent(this.invoiceContent);
            }
        }
    }

    public void onEvent(Object object) {
        Message message = (Message) object;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null, which is what the early return in OnHttpResponse
        // checks for.
        unbinder.unbind();
    }
}
