/*
 * Shows the invoice screen by putting an InvoiceFragment into the single content frame of a shared
 * layout. If the fragment manager has already restored a fragment there, that one is reused. The
 * public string constants are not read anywhere in this activity.
 */
package module.order.activity;

import android.os.Bundle;

import com.syrevel.museum.R;

import module.order.fragment.InvoiceFragment;

import uikit.component.ActivityUtils;
import uikit.component.BaseFragmentActivity;

public class InvoiceActivity extends BaseFragmentActivity {
    public static final String INVOICE_NEED = "not";

    public static final String INVOICE_HEADER = "header";
    public static final String INVOICE_CONTENT = "content";
    public static final String INVOICE_TPYE = "type";
    public static final String INVOICE_NUMBER = "invoice_number";
    public static final String INVOICE_TITLE = "invoice_title";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content_layout);

        // The null check makes sure a fragment restored after recreation is not added a second
        // time on top of the first.
        InvoiceFragment addressFragment = (InvoiceFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);

        if (addressFragment == null) {
            // Create the fragment
            addressFragment = new InvoiceFragment();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), addressFragment, R.id.contentFrame);
        }

    }
}
