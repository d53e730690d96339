/*
 * Checks the saved search keyword table through the app's query builders. Six keywords are saved
 * at rising times and the five newest are read back in time order. A repeated keyword then moves
 * to the front without adding a seventh row, and a delete empties the table.
 */
package foundation.activeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import foundation.query.Delete;
import foundation.query.Select;

import host.HostRunner;

import java.util.ArrayList;
import java.util.List;

import module.protocol.SEARCH_RECORD_PRODUCT;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The search history table as the search screens use it. */
@RunWith(HostRunner.class)
public class ModelTest {

    @Test
    public void historyKeepsTheNewestKeywordsOnceAndClears() {
        // Empties the table first, so the row counts below count only what this test saves.
        new Delete().from(SEARCH_RECORD_PRODUCT.class).execute();
        String[] words = {"ink", "bronze", "jade", "silk", "porcelain", "lacquer"};
        for (int i = 0; i < words.length; i++) {
            // Times rise by one per word, so lacquer is the newest and ink the oldest.
            save(words[i], 20260101120000L + i);
        }
        assertEquals("[lacquer, porcelain, silk, jade, bronze]", newest());

        save("ink", 20260102090000L);
        assertEquals("[ink, lacquer, porcelain, silk, jade]", newest());
        // There are still six rows: saving ink again took the place of its old row instead of
        // adding one.
        assertEquals(6, new Select().from(SEARCH_RECORD_PRODUCT.class).execute().size());

        new Delete().from(SEARCH_RECORD_PRODUCT.class).execute();
        assertTrue(new Select().from(SEARCH_RECORD_PRODUCT.class).execute().isEmpty());
    }

    private static void save(String keyword, long time) {
        SEARCH_RECORD_PRODUCT record = new SEARCH_RECORD_PRODUCT();
        record.keyword = keyword;
        record.time = time;
        record.save();
    }

    private static String newest() {
        List<String> words = new ArrayList<>();
        List<SEARCH_RECORD_PRODUCT> records = new Select().from(SEARCH_RECORD_PRODUCT.class).orderBy("time DESC").limit(5).execute();
        for (SEARCH_RECORD_PRODUCT record : records) {
            words.add(record.keyword);
        }
        return words.toString();
    }
}
