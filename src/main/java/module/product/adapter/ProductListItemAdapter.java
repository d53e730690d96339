package module.product.adapter;

import android.content.Context;

import java.util.List;

import module.protocol.PRODUCT;

/**
 * Product list cells of the category list and the search results; they are the home list's cells.
 */
public class ProductListItemAdapter extends HomeProductListItemAdapter {
    public ProductListItemAdapter(Context context, List<PRODUCT> goods) {
        super(context, goods);
    }
}
