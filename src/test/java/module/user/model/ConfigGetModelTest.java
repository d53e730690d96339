/*
 * Runs ConfigGetModel's configuration request against a local MuseumApiServer on a HostRunner
 * phone. It then checks that the AppDataCenter singleton holds the WeChat id and secret, three
 * feature switches that are on, and five page links built on the service URL. The callback stores
 * the api it is handed in a field, so the checks can read it after settle.
 */
package module.user.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bootstrap.appContainer.AppDataCenter;

import foundation.network.wrapper.HttpApi;

import host.HostRunner;
import host.Phone;

import module.protocol.V1ConfigGetApi;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.MuseumApiServer;

@RunWith(HostRunner.class)
public class ConfigGetModelTest {
    /**
     * Set only by the getConfigInfo callback; if the callback never runs it stays null, and the
     * instanceof check fails.
     */
    private HttpApi answered;

    /** As MainActivity calls it: AppDataCenter keeps the configuration, features and pages the server sent. */
    @Test
    public void appDataCenterKeepsTheServersConfig() throws Exception {
        MuseumApiServer server = MuseumApiServer.start();
        try {
            Phone phone = new Phone();
            // Each page link is expected to be this base plus a fixed path, for example base +
            // "/page/about" for getAboutUs.
            String base = System.getProperty("museum.serviceUrl");
            new ConfigGetModel(phone.app).getConfigInfo(api -> answered = api);
            // The checks below expect the callback to have run and AppDataCenter to be filled by
            // the time settle returns.
            phone.settle();

            assertTrue(answered instanceof V1ConfigGetApi);
            AppDataCenter data = AppDataCenter.getInstance();
            assertEquals("wx-museum-test", data.getWeChatAppId());
            assertEquals("wx-museum-secret", data.getWeChatAppSecret());
            assertTrue(data.isWeChatSigninEnable());
            assertTrue(data.isOpenMembershipRestrictions());
            assertTrue(data.getShopSwitch());
            assertEquals(base + "/page/agreement", data.getAgreement());
            assertEquals(base + "/page/privacy", data.getPrivacy());
            assertEquals(base + "/page/about", data.getAboutUs());
            assertEquals(base + "/page/member", data.getMemIntro());
            assertEquals(base + "/page/service", data.getContCusSer());
        } finally {
            // Stopped in finally, so the server is shut down even when an assertion fails.
            server.stop();
        }
    }
}
