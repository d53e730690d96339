package module.cart.activity;

import android.os.Bundle;

import com.syrevel.museum.R;

import module.cart.view.ShopCartView;

import uikit.component.BaseActivity;

/**
 * The cart as its own screen: ShopCartView does the work, with its back button shown.
 */
public class CartGetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_get);
        ((ShopCartView) findViewById(R.id.cart_get_view)).bindData(true);
    }
}
