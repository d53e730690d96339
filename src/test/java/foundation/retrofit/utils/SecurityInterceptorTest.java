/*
 * Passes forms through SecurityInterceptor and then through a last interceptor that records the
 * request and answers at once. The tests then check the body, the signature header and the token
 * exchange.
 */
package foundation.retrofit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.SESSION;

import foundation.retrofit.utils.xxtea.HmacSHA256;
import foundation.retrofit.utils.xxtea.XXTEA;

import java.net.URLDecoder;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import host.HostRunner;
import org.robolectric.RuntimeEnvironment;

/** What the app puts on the wire for every model call. */
@RunWith(HostRunner.class)
public class SecurityInterceptorTest {
    private Request sent;

    /**
     * The second interceptor answers without calling proceed, so nothing is sent to the address;
     * answeredToken, when not null, comes back in the authorization header of the answer.
     */
    private Response send(FormBody body, String answeredToken) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SecurityInterceptor(RuntimeEnvironment.getApplication()))
                .addInterceptor(chain -> {
                    sent = chain.request();
                    Response.Builder answer = new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "{}"));
                    if (answeredToken != null) {
                        answer.header("X-CAFAM-Authorization", answeredToken);
                    }
                    return answer.build();
                }).build();
        return client.newCall(new Request.Builder().url("http://127.0.0.1:9/v1/api.test").post(body).build()).execute();
    }

    @Test
    public void sortsSignsAndEncryptsTheForm() throws Exception {
        SESSION.getInstance().setToken("old-token");
        send(new FormBody.Builder().add("page", "2").add("keyword", "ink wash").add("count", "").build(), "new-token");

        Buffer buffer = new Buffer();
        sent.body().writeTo(buffer);
        String form = buffer.readUtf8();
        assertTrue(form.startsWith("x="));
        // The body is a single field x holding the URL-encoded Base64 of the encrypted form.
        String cipher = URLDecoder.decode(form.substring(2), "UTF-8");
        String plain = XXTEA.decryptBase64StringToString(cipher, "YOUR_XXTEA_KEY");
        // Fields come out sorted by name, with the space as %20 and the empty count kept as
        // count=.
        assertEquals("count=&keyword=ink%20wash&page=2", plain);

        String[] sign = sent.header("X-CAFAM-Sign").split(",");
        // The header is hmac,timestamp, and the HMAC covers the timestamp followed by the plain
        // form.
        assertEquals(HmacSHA256.getHmacSHA256(sign[1] + plain, "YOUR_HMAC_SECRET"), sign[0]);
        assertEquals("old-token", sent.header("X-CAFAM-Authorization"));
        // The request carried the session's token, and the token in the answer then replaced it.
        assertEquals("new-token", SESSION.getInstance().getToken());
    }

    @Test
    public void anEmptyFormSignsTheTimestampAlone() throws Exception {
        send(new FormBody.Builder().build(), null);

        Buffer buffer = new Buffer();
        sent.body().writeTo(buffer);
        // An empty form goes out with an empty body, and its signature covers the timestamp alone.
        assertEquals(0, buffer.size());
        String[] sign = sent.header("X-CAFAM-Sign").split(",");
        assertEquals(HmacSHA256.getHmacSHA256(sign[1], "YOUR_HMAC_SECRET"), sign[0]);
    }
}
