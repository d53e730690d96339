/*
 * Covers the persistent file cache and ImageLoaderUtils against a stub server that is started
 * before and stopped after each test. The first test lets the app launch fetch the splash and
 * expects it to survive a second init. The second walks typed puts and gets, prefix search,
 * deletion and a miss, then points the service URL elsewhere and expects init to open a store
 * without the earlier keys. The third checks how image addresses are rewritten for the loader and
 * that round cropping keeps the shorter side.
 */
package bootstrap.appContainer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.facebook.drawee.view.SimpleDraweeView;

import foundation.cache.FileCacheInterface;
import foundation.cache.wrapper.FileCacheException;

import host.HostRunner;
import host.Phone;

import java.util.ArrayList;

import module.protocol.SPLASH;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.MuseumApiServer;

/** The key-value file cache the app keeps between starts, and the image loader. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreJobsTest {
    private MuseumApiServer server;
    private Phone phone;

    @Before
    public void setUp() {
        server = MuseumApiServer.start();
        phone = new Phone();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSplashFetchedAtStartIsThereAtTheNextStart() throws Exception {
        FileCacheImpl.init(phone.app); // as the app starts against this server
        phone.launch();
        // Polls for at most ten settles, so a splash that never arrives fails the assertion
        // instead of hanging the test.
        for (int i = 0; i < 10 && !FileCacheImpl.getInstance().exists("splash"); i++) {
            phone.settle(); // the photo comes down on its own thread
        }
        FileCacheImpl.init(phone.app); // the next start opens the same store
        ArrayList<?> splash = FileCacheImpl.getInstance().get("splash", ArrayList.class);
        assertEquals("Spring exhibition", ((SPLASH) splash.get(0)).title);
    }

    @Test
    public void valuesKeysAndMissesInTheStoreOfTheServiceUrl() throws Exception {
        FileCacheInterface cache = FileCacheImpl.getInstance();
        cache.putInt("count", 7);
        cache.putBoolean("flag", true);
        cache.put("names", new String[]{"ink", "print"});
        cache.put("gallery_categorys_1", "{}");
        cache.put("gallery_categorys_2", "{}");
        assertEquals(7, cache.getInt("count"));
        assertTrue(cache.getBoolean("flag"));
        assertArrayEquals(new String[]{"ink", "print"}, cache.getArray("names", String.class));
        // Not sorted, so this also expects findKeys to return the two keys in this order.
        assertArrayEquals(new String[]{"gallery_categorys_1", "gallery_categorys_2"}, cache.findKeys("gallery_categorys_"));
        cache.del("count");
        assertFalse(cache.exists("count"));
        try {
            // A missing int key must throw FileCacheException rather than read as a default value.
            cache.getInt("count");
            fail("a missing key reads as a value");
        } catch (FileCacheException expected) {
            // the cache tells the caller, as AppDataCenter expects
        }
        // With a different service URL, init is expected to open another store in which flag does
        // not exist.
        System.setProperty("museum.serviceUrl", "http://127.0.0.1:1");
        FileCacheImpl.init(phone.app);
        assertFalse(FileCacheImpl.getInstance().exists("flag"));
    }

    @Test
    public void imagesLoadFromTheirRewrittenAddressesAndRoundOff() {
        SimpleDraweeView view = new SimpleDraweeView(phone.app);
        ImageLoaderUtils loader = ImageLoaderUtils.getInstance();
        loader.setImage(view, "assets://cards/annual.png");
        assertTrue(view.getController().toString(), view.getController().toString().contains("asset:/cards/annual.png"));
        loader.setImage(view, "file:///sdcard/CAFAM/photo.jpg");
        assertTrue(view.getController().toString().contains("file:/sdcard/CAFAM/photo.jpg"));

        Bitmap photo = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // A 300x500 photo gives a 300x300 result, the side being the shorter edge; the pixel at
        // (2,2) lies outside the circle and must be transparent, while the centre keeps the red.
        Bitmap round = loader.toRoundBitmap(photo);
        assertEquals(300, round.getWidth());
        assertEquals(300, round.getHeight());
        assertEquals(0, Color.alpha(round.getPixel(2, 2)));
        assertEquals(Color.RED, round.getPixel(150, 150));
    }
}
