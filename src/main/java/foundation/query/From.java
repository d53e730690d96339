package foundation.query;

import foundation.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on one model's table: the rows of a Select, or removal of every row for a Delete.
 */
public class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private String mOrderBy;
    private String mLimit;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    /** An ORDER BY clause, e.g. "time DESC". */
    public From orderBy(String clause) {
        mOrderBy = clause;
        return this;
    }

    public From limit(int n) {
        mLimit = String.valueOf(n);
        return this;
    }

    /** The selected rows as model instances; empty for a Delete. */
    @SuppressWarnings("unchecked")
    public <T> List<T> execute() {
        String table = Model.tableName(mType);
        if (mDelete) {
            Model.database(mType).delete(table, null, null);
            return new ArrayList<>();
        }
        return (List<T>) Model.read(mType, Model.database(mType).query(table, null, null, null, null, null, mOrderBy, mLimit));
    }
}
