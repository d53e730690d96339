package foundation.query;

import foundation.activeandroid.Model;

/** Reads rows of a model's table: new Select().from(X.class).orderBy(..).limit(..).execute(). */
public class Select {
    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
