/*
 * Runs the app's models against the local API server and bends single requests on the way, to
 * check how BaseModel treats an answer. The cases are a forged signature, a missing error code
 * header, an expired token, and a request whose subscription is dropped while it connects.
 * onTheWire swaps in a client with one more network interceptor, and phone.settle runs the main
 * thread until the answer is handled. The answered field records whether the success callback ran,
 * and decryptData is checked on its own with data the test encrypts.
 */
package foundation.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.SESSION;

import foundation.network.wrapper.HttpApi;
import foundation.retrofit.utils.xxtea.XXTEA;

import host.HostRunner;
import host.Phone;

import module.home.model.BannerListModel;
import module.personal.model.UserProfileGetModel;
import module.user.UserLoginActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Interceptor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MuseumApiServer;

/** How BaseModel reads the server's answer: the error code header's branches and the encrypted data. */
@RunWith(HostRunner.class)
public class BaseModelTest {
    private MuseumApiServer server;
    private Phone phone;
    /**
     * Set only by a success callback; staying null means the model reported an error instead.
     */
    private HttpApi answered;

    @Before
    public void setUp() {
        server = MuseumApiServer.start();
        phone = new Phone();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The model's own client, with one more step on the wire between it and the server. */
    private static void onTheWire(BaseModel model, Interceptor step) {
        // A network interceptor runs last before the wire, so the step sees the request with every
        // header the client's own interceptors added.
        model.retrofit = model.retrofit.newBuilder()
                .client(model.getHttpClient(model.mContext).newBuilder().addNetworkInterceptor(step).build()).build();
    }

    @Test
    public void aBadSignatureGetsItsCodeAndKeepsTheSession() {
        SESSION.getInstance().setIsLogin(true);
        BannerListModel model = new BannerListModel(phone.app);
        // Replaces the header's text up to the first comma with forged, so a header like abc,42
        // goes out as forged,42 and the timestamp after the comma is kept.
        onTheWire(model, chain -> chain.proceed(chain.request().newBuilder()
                .header("X-CAFAM-Sign", chain.request().header("X-CAFAM-Sign").replaceFirst("^[^,]*", "forged")).build()));
        model.getBannerList(api -> answered = api);
        phone.settle();

        assertEquals(10003, model.getErrorCode());
        assertEquals("Invalid signature", ShadowToast.getTextOfLatestToast());
        assertNull(answered);
        assertTrue(model.mBannersList.isEmpty());
        // A bad signature leaves the user signed in and opens no screen, unlike the expired token
        // below.
        assertTrue(SESSION.getInstance().getIsLogin());
        assertNull(phone.follow());
    }

    @Test
    public void anAnswerWithoutErrorCodeIsAnError() {
        BannerListModel model = new BannerListModel(phone.app);
        // Removes the header from the server's answer before the model reads it; the model then
        // reports -1.
        onTheWire(model, chain -> chain.proceed(chain.request()).newBuilder().removeHeader("X-CAFAM-ErrorCode").build());
        model.getBannerList(api -> answered = api);
        phone.settle();

        assertEquals(-1, model.getErrorCode());
        assertNull(answered);
        assertTrue(model.mBannersList.isEmpty());
    }

    @Test
    public void anExpiredTokenSignsOutAndOpensTheLoginScreen() {
        phone.signIn("13800000000", "secret123");
        assertTrue(SESSION.getInstance().getIsLogin());
        // The server stops accepting the token the session holds, so the next profile request is
        // answered with 10002.
        server.expireToken(SESSION.getInstance().getToken());

        UserProfileGetModel model = new UserProfileGetModel(phone.app);
        model.getUserProfile(api -> answered = api);
        phone.settle();

        assertEquals(10002, model.getErrorCode());
        assertNull(answered);
        assertFalse(SESSION.getInstance().getIsLogin());
        assertEquals("", SESSION.getInstance().getToken());
        assertNull(SESSION.getInstance().getUserInfo());
        assertEquals(UserLoginActivity.class, phone.follow().getClass());
    }

    @Test
    public void aRequestDroppedWhileItConnectsLeavesTheNextOneItsAnswer() {
        BannerListModel model = new BannerListModel(phone.app);
        AtomicBoolean first = new AtomicBoolean(true);
        model.retrofit = model.retrofit.newBuilder().client(model.getHttpClient(model.mContext).newBuilder()
                .eventListener(new EventListener() {
                    @Override
                    public void connectionAcquired(Call call, Connection connection) {
                        // getAndSet flips the flag on the first connection only, so only the first
                        // request loses its subscriber.
                        if (first.getAndSet(false)) {
                            model.subscriberCenter.unSubscribe("/v1/api.banner.list");
                        }
                    }
                }).build()).build();
        model.getBannerList(api -> answered = api);
        phone.settle();
        // Its answer arrived with no subscriber for the path, so the callback never ran.
        assertNull(answered);

        model.getBannerList(api -> answered = api);
        phone.settle();
        // The second request subscribes again and gets its answer.
        assertNotNull(answered);
    }

    @Test
    public void decryptDataOpensTheDataOrGivesBackWhatItGot() throws Exception {
        BaseModel model = new BaseModel(phone.app);
        JSONObject valid = new JSONObject().put("data",
                XXTEA.encryptToBase64String("{\"title\":\"Spring\",\"link\":null}", "XXTEA_KEY_PLACEHOLDER"));
        JSONObject opened = model.decryptData(valid);
        assertEquals("Spring", opened.getString("title"));
        // A JSON null in the decrypted data comes back as an empty string, while the title below,
        // which holds the letters null, is left whole.
        assertEquals("", opened.getString("link"));
        JSONObject named = model.decryptData(new JSONObject().put("data",
                XXTEA.encryptToBase64String("{\"title\":\"Annulled\"}", "XXTEA_KEY_PLACEHOLDER")));
        assertEquals("Annulled", named.getString("title"));

        JSONObject noData = new JSONObject().put("error_code", 10000);
        // With no data field, or data that does not decrypt to JSON, decryptData returns the very
        // object it was given.
        assertSame(noData, model.decryptData(noData));
        JSONObject notJson = new JSONObject().put("data", XXTEA.encryptToBase64String("not json", "XXTEA_KEY_PLACEHOLDER"));
        assertSame(notJson, model.decryptData(notJson));
    }
}
