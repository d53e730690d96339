/*
 * Checks that SplashListModel fetches the running splash from a freshly started MuseumApiServer,
 * fills mSPLASH with its title, duration and link, and that AppDataCenter then caches that splash
 * with non-empty image bytes. The server is stopped in a finally block, so a failure cannot leave
 * it running.
 */
package module.lead.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bootstrap.appContainer.AppDataCenter;

import foundation.network.wrapper.HttpApi;

import host.HostRunner;
import host.Phone;

import java.util.List;

import module.protocol.SPLASH;
import module.protocol.V1SplashListApi;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.MuseumApiServer;

@RunWith(HostRunner.class)
public class SplashListModelTest {
    /**
     * Set by the callback; the test requires a V1SplashListApi.
     */
    private HttpApi answered;

    /** As SplashActivity calls it: the seed's running splash comes back and is cached with its image. */
    @Test
    public void theRunningSplashIsCachedWithItsImage() throws Exception {
        MuseumApiServer server = MuseumApiServer.start();
        try {
            Phone phone = new Phone();
            SplashListModel model = new SplashListModel(phone.app);
            model.SplashList(api -> answered = api);
            phone.settle();

            assertTrue(answered instanceof V1SplashListApi);
            assertEquals("Spring exhibition", model.mSPLASH.title);
            // The seed splash lasts 3.
            assertEquals(3, model.mSPLASH.duration);
            assertEquals("cafam://gallery-article-info/1", model.mSPLASH.link);
            List<SPLASH> cached = AppDataCenter.getInstance().getSplash();
            // Polls for at most ten rounds and stops as soon as the cache is non-empty. If it is
            // still empty after that, cached.get(0) fails the test with an index error.
            for (int i = 0; i < 10 && cached.isEmpty(); i++) {
                phone.settle(); // the image downloads on its own thread
                cached = AppDataCenter.getInstance().getSplash();
            }
            assertEquals("cafam://gallery-article-info/1", cached.get(0).link);
            // The cached entry must hold the downloaded image itself, not only the splash's
            // fields.
            assertTrue(cached.get(0).bytes.length > 0);
        } finally {
            server.stop();
        }
    }
}
