/*
 * Stores search keywords as rows of the SEARCH_RECORD_PRODUCT table, each with a long time value.
 * The unique keyword column allows one row per keyword.
 */
package module.protocol;

import foundation.activeandroid.Model;
import foundation.activeandroid.annotation.Column;
import foundation.activeandroid.annotation.Table;

@Table(name = "SEARCH_RECORD_PRODUCT")
public class SEARCH_RECORD_PRODUCT extends Model {
    @Column(name = "keyword", unique = true)
    public String keyword;
    @Column(name = "time")
    public long time;
}
