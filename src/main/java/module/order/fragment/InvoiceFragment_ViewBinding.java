/*
 * Binds InvoiceFragment's annotated fields to the views in its inflated layout and sends clicks on
 * the back, confirm and reload views to onViewClicked. The constructor looks up each view by id
 * and keeps the three clickable views so unbind can remove their listeners. unbind sets every
 * bound field on the fragment to null and works only once for each binding.
 */
package module.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrevel.museum.R;

import uikit.component.view.AutoFitTextView;

public class InvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private InvoiceFragment target;

  /**
   * Each of these three fields keeps one clickable view only so unbind can remove its listener.
   */
  private View view2131166307;

  private View view2131165579;

  private View view2131165715;

  @UiThread
  public InvoiceFragment_ViewBinding(final InvoiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.user_top_view_back, "field 'userTopViewBack' and method 'onViewClicked'");
    // The cast also fails with an exception, naming the field, if the view is not an ImageView.
    target.userTopViewBack = Utils.castView(view, R.id.user_top_view_back, "field 'userTopViewBack'", ImageView.class);
    view2131166307 = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click until the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds the view and casts it in one step, failing if the view is
    // missing or has the wrong type.
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", AutoFitTextView.class);
    target.invoiceTypeTitle = Utils.findRequiredViewAsType(source, R.id.invoice_type_title, "field 'invoiceTypeTitle'", TextView.class);
    target.invoiceTypeRecycler = Utils.findRequiredViewAsType(source, R.id.invoice_type_recycler, "field 'invoiceTypeRecycler'", RecyclerView.class);
    target.invoiceHeaderTitle = Utils.findRequiredViewAsType(source, R.id.invoice_header_title, "field 'invoiceHeaderTitle'", TextView.class);
    target.invoiceHeaderRecycler = Utils.findRequiredViewAsType(source, R.id.invoice_header_recycler, "field 'invoiceHeaderRecycler'", RecyclerView.class);
    target.invoiceHeaderEt = Utils.findRequiredViewAsType(source, R.id.invoice_header_et, "field 'invoiceHeaderEt'", EditText.class);
    target.invoiceHeaderCorporateEt = Utils.findRequiredViewAsType(source, R.id.invoice_header_corporate_et, "field 'invoiceHeaderCorporateEt'", EditText.class);
    target.invoiceHeaderNumberEt = Utils.findRequiredViewAsType(source, R.id.invoice_header_number_et, "field 'invoiceHeaderNumberEt'", EditText.class);
    target.invoiceHeaderCorporateLayout = Utils.findRequiredViewAsType(source, R.id.invoice_header_corporate_layout, "field 'invoiceHeaderCorporateLayout'", LinearLayout.class);
    target.invoiceDetailTitle = Utils.findRequiredViewAsType(source, R.id.invoice_detail_title, "field 'invoiceDetailTitle'", TextView.class);
    target.invoiceDetailRecycler = Utils.findRequiredViewAsType(source, R.id.invoice_detail_recycler, "field 'invoiceDetailRecycler'", RecyclerView.class);
    target.invoiceWorkLayout = Utils.findRequiredViewAsType(source, R.id.invoice_work_layout, "field 'invoiceWorkLayout'", ScrollView.class);
    // The confirm button gets both its field and a click route to onViewClicked, in the same way
    // as the back view.
    view = Utils.findRequiredView(source, R.id.invoice_sure, "field 'invoiceSure' and method 'onViewClicked'");
    target.invoiceSure = Utils.castView(view, R.id.invoice_sure, "field 'invoiceSure'", Button.class);
    view2131165579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.invoice_layout, "field 'invoiceLayout'", LinearLayout.class);
    // The reload view in the offline panel is wired the same way.
    view = Utils.findRequiredView(source, R.id.not_network_reload, "field 'notNetworkReload' and method 'onViewClicked'");
    target.notNetworkReload = Utils.castView(view, R.id.not_network_reload, "field 'notNetworkReload'", TextView.class);
    view2131165715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'noNetwork'", LinearLayout.class);
    target.invoiceTypeTitleLayout = Utils.findRequiredViewAsType(source, R.id.invoice_type_title_layout, "field 'invoiceTypeTitleLayout'", LinearLayout.class);
    target.invoiceHeaderLayout = Utils.findRequiredViewAsType(source, R.id.invoice_header_layout, "field 'invoiceHeaderLayout'", LinearLayout.class);
    target.invoiceDetailLayout = Utils.findRequiredViewAsType(source, R.id.invoice_detail_layout, "field 'invoiceDetailLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceFragment target = this.target;
    // A second unbind throws here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a call made while the fields are being cleared also fails the check above.
    this.target = null;

    target.userTopViewBack = null;
    target.userTopViewTitle = null;
    target.invoiceTypeTitle = null;
    target.invoiceTypeRecycler = null;
    target.invoiceHeaderTitle = null;
    target.invoiceHeaderRecycler = null;
    target.invoiceHeaderEt = null;
    target.invoiceHeaderCorporateEt = null;
    target.invoiceHeaderNumberEt = null;
    target.invoiceHeaderCorporateLayout = null;
    target.invoiceDetailTitle = null;
    target.invoiceDetailRecycler = null;
    target.invoiceWorkLayout = null;
    target.invoiceSure = null;
    target.invoiceLayout = null;
    target.notNetworkReload = null;
    target.noNetwork = null;
    target.invoiceTypeTitleLayout = null;
    target.invoiceHeaderLayout = null;
    target.invoiceDetailLayout = null;

    // Removing the listeners stops the released views from calling back into the fragment.
    view2131166307.setOnClickListener(null);
    view2131166307 = null;
    view2131165579.setOnClickListener(null);
    view2131165579 = null;
    view2131165715.setOnClickListener(null);
    view2131165715 = null;
  }
}
