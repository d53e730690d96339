package module.product.container;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import module.protocol.PRODUCT;
import module.protocol.PRODUCT_PROPERTY;
import module.protocol.PRODUCT_SELECT_ATTACHMENT;
import module.protocol.PRODUCT_SELECT_PROPERTIES;
import module.protocol.PRODUCT_STOCK;

/**
 * The attribute choice of the product whose properties are being picked.
 * Selection keys are property id + attribute id. ids holds the chosen attributes of the
 * single-choice properties (the ones a stock row must match); the attachment list holds every
 * chosen attribute, multi-choice ones too. A stock row's goods_attr lists its attribute ids,
 * separated by any non-word character (e.g. "12|15").
 */
public class PropertiesDataCenter {
    private static PropertiesDataCenter sInstance;

    private final Map<String, Boolean> mSelection = new HashMap<>();
    private final List<PRODUCT_SELECT_PROPERTIES> mIds = new ArrayList<>();
    private final List<PRODUCT_SELECT_ATTACHMENT> mAttachments = new ArrayList<>();
    /** Attribute ids of the rows with stock left, from the last isHas. */
    private final Set<String> mAllAttrIds = new HashSet<>();

    public static synchronized PropertiesDataCenter getInstance() {
        if (sInstance == null) {
            sInstance = new PropertiesDataCenter();
        }
        return sInstance;
    }

    /** Forgets the whole choice, for a new product. */
    public void clear() {
        mSelection.clear();
        mIds.clear();
        mAttachments.clear();
        mAllAttrIds.clear();
    }

    public boolean getMapSelection(String key) {
        return Boolean.TRUE.equals(mSelection.get(key));
    }

    public void putSelectionMap(String key, boolean selected) {
        mSelection.put(key, selected);
    }

    public void addIds(PRODUCT_SELECT_PROPERTIES p) {
        mIds.add(p);
    }

    /** Removes the last entry with the same property and attribute. */
    public void removeIds(PRODUCT_SELECT_PROPERTIES p) {
        for (int i = mIds.size() - 1; i >= 0; i--) {
            PRODUCT_SELECT_PROPERTIES q = mIds.get(i);
            if (same(q.propertiesId, p.propertiesId) && same(q.attrsId, p.attrsId)) {
                mIds.remove(i);
                return;
            }
        }
    }

    public List<PRODUCT_SELECT_PROPERTIES> getIds() {
        return mIds;
    }

    public Collection<String> getAllAttrIds() {
        return mAllAttrIds;
    }

    /**
     * Whether some stock row with stock left holds every attribute in ids. A product without
     * stock rows has it when its own stock is above zero.
     */
    public boolean isHas(ArrayList<PRODUCT_STOCK> stock, PRODUCT product) {
        mAllAttrIds.clear();
        if (stock == null || stock.isEmpty()) {
            return product != null && product.good_stock > 0;
        }
        boolean has = false;
        for (PRODUCT_STOCK row : stock) {
            if (row.stock_number <= 0 || row.goods_attr == null) {
                continue;
            }
            List<String> attrs = Arrays.asList(row.goods_attr.trim().split("\\W+"));
            mAllAttrIds.addAll(attrs);
            if (!has) {
                has = true;
                for (PRODUCT_SELECT_PROPERTIES p : mIds) {
                    if (!attrs.contains(p.attrsId)) {
                        has = false;
                        break;
                    }
                }
            }
        }
        return has;
    }

    /** The property's id when one of its attributes is in ids, else null. */
    public String getProId(PRODUCT_PROPERTY property) {
        String id = String.valueOf(property.id);
        for (PRODUCT_SELECT_PROPERTIES p : mIds) {
            if (id.equals(p.propertiesId)) {
                return p.propertiesId;
            }
        }
        return null;
    }

    /** Unselects the property's other attributes before the one at position is chosen. */
    public void singleSelectionCheck(PRODUCT_PROPERTY property, int position) {
        for (int k = 0; k < property.attrs.size(); k++) {
            String key = String.valueOf(property.id + property.attrs.get(k).id);
            if (k == position || !getMapSelection(key)) {
                continue;
            }
            putSelectionMap(key, false);
            PRODUCT_SELECT_PROPERTIES p = new PRODUCT_SELECT_PROPERTIES();
            p.propertiesId = String.valueOf(property.id);
            p.attrsId = property.attrs.get(k).id;
            removeIds(p);
            PRODUCT_SELECT_ATTACHMENT a = new PRODUCT_SELECT_ATTACHMENT();
            a.propertiesId = p.propertiesId;
            a.attribute = property.attrs.get(k);
            removeAttachmentList(a);
        }
    }

    public void addAttachmentList(PRODUCT_SELECT_ATTACHMENT a) {
        removeAttachmentList(a);
        mAttachments.add(a);
    }

    public void removeAttachmentList(PRODUCT_SELECT_ATTACHMENT a) {
        for (int i = mAttachments.size() - 1; i >= 0; i--) {
            PRODUCT_SELECT_ATTACHMENT b = mAttachments.get(i);
            if (same(b.propertiesId, a.propertiesId) && b.attribute != null && a.attribute != null
                    && same(b.attribute.id, a.attribute.id)) {
                mAttachments.remove(i);
            }
        }
    }

    /** Every chosen attribute, in the order chosen. */
    public List<PRODUCT_SELECT_ATTACHMENT> getAttachmentList() {
        return mAttachments;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
