package foundation.query;

import foundation.activeandroid.Model;

/** Removes every row of a model's table: new Delete().from(X.class).execute(). */
public class Delete {
    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
