/*
 * Checks that BannerListModel, built on the test phone's application, fetches the seed banners
 * from a freshly started MuseumApiServer and hands its own request object to the callback. The
 * server is stopped in a finally block, so a failed assertion cannot leave it running for the next
 * test.
 */
package module.home.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import bootstrap.appContainer.ImageUtils;

import foundation.network.wrapper.HttpApi;

import host.HostRunner;
import host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.MuseumApiServer;

@RunWith(HostRunner.class)
public class BannerListModelTest {
    /**
     * Set by the callback, so the test can check that it receives the model's own mBannerListApi
     * and not some other request.
     */
    private HttpApi answered;

    /** As MainActivity calls it: the seed's banners, in order, with photo, title, content and link. */
    @Test
    public void theSeedBannersComeBack() {
        MuseumApiServer server = MuseumApiServer.start();
        try {
            Phone phone = new Phone();
            BannerListModel model = new BannerListModel(phone.app);
            model.getBannerList(api -> answered = api);
            phone.settle();

            assertSame(model.mBannerListApi, answered);
            // Only the second banner, index 1, is checked field by field; the first and third
            // count only toward the size of three.
            assertEquals(3, model.mBannersList.size());
            assertEquals("Open courses", model.mBannersList.get(1).title);
            assertEquals("Learn from the curators", model.mBannersList.get(1).content);
            assertEquals("cafam://intellectual-category-list", model.mBannersList.get(1).link);
            // The expected address is the museum.serviceUrl system property followed by the
            // banner's image path, so the photo must be resolved against the same service URL the
            // server runs under.
            assertEquals(System.getProperty("museum.serviceUrl") + "/img/banner-course.png", ImageUtils.getPhoto(model.mBannersList.get(1).photo));
        } finally {
            server.stop();
        }
    }
}
