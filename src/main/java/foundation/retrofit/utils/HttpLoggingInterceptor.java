/*
 * An OkHttp interceptor that times chain.proceed and writes one debug line, under the tag Http,
 * per completed exchange.
 */
package foundation.retrofit.utils;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method, URL, answer code and time.
 */
public class HttpLoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        // An IOException from proceed propagates before the log call, so a failed exchange logs
        // nothing.
        Response response = chain.proceed(request);
        // Nanoseconds divided by 1,000,000 give whole milliseconds, e.g. 2,500,000 ns logs 2 ms.
        Log.d("Http", request.method() + " " + request.url() + " -> " + response.code() + " in "
                + (System.nanoTime() - start) / 1000000 + " ms");
        return response;
    }
}
