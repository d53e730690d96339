/*
 * Uses FileCacheImpl as one store: strings and a list of SPLASH objects with a byte payload go in,
 * findKeys is checked as a prefix match, and a repeated init must still see the values. The keys
 * ending in 1 and 12 show that the prefix match is not an exact match; sorting makes the check
 * independent of the order findKeys returns.
 */
package bootstrap.appContainer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import foundation.cache.FileCacheInterface;

import host.HostRunner;

import java.util.ArrayList;
import java.util.Arrays;

import module.protocol.SPLASH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The store the app's caches (splash, gallery lists) keep between launches. */
@RunWith(HostRunner.class)
public class FileCacheImplTest {

    @Test
    public void storesFindsByPrefixAndKeepsAcrossARestart() throws Exception {
        FileCacheInterface cache = FileCacheImpl.getInstance();
        cache.put("gallery_categorys_1", "{\"id\":1}");
        cache.put("gallery_categorys_12", "{\"id\":12}");
        cache.put("gallery_list", "[]");
        SPLASH splash = new SPLASH();
        splash.link = "cafam://member";
        splash.setBytes(new byte[]{1, 2, 3});
        ArrayList<SPLASH> splashes = new ArrayList<>();
        splashes.add(splash);
        cache.put("splash", splashes);

        String[] keys = cache.findKeys("gallery_categorys_");
        Arrays.sort(keys);
        assertArrayEquals(new String[]{"gallery_categorys_1", "gallery_categorys_12"}, keys);

        FileCacheImpl.init(RuntimeEnvironment.getApplication()); // the next launch opens the same store
        cache = FileCacheImpl.getInstance();
        assertEquals("{\"id\":12}", cache.get("gallery_categorys_12"));
        // The list comes back as a raw ArrayList, so its element is cast to SPLASH before its link
        // and bytes are compared.
        SPLASH kept = (SPLASH) cache.get("splash", ArrayList.class).get(0);
        assertEquals("cafam://member", kept.link);
        assertArrayEquals(new byte[]{1, 2, 3}, kept.bytes);

        cache.del("gallery_list");
        assertFalse(cache.exists("gallery_list"));
        // After gallery_list is deleted, only the two gallery_categorys_ keys still start with
        // gallery_.
        assertEquals(2, cache.findKeys("gallery_").length);
    }
}
