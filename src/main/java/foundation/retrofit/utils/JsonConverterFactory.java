/*
 * A Retrofit converter factory that claims only JSONObject response types; the converter reads the
 * whole body as text and parses it, turning bad JSON into an IOException.
 */
package foundation.retrofit.utils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads a response body as a JSONObject; an empty body gives null.
 */
public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so the next
        // registered factory is asked.
        if (type != JSONObject.class) {
            return null;
        }
        return new Converter<ResponseBody, JSONObject>() {
            @Override
            public JSONObject convert(ResponseBody value) throws IOException {
                try {
                    String text = value.string();
                    // A body of only whitespace also counts as empty and gives null.
                    return text.trim().isEmpty() ? null : new JSONObject(text);
                } catch (JSONException e) {
                    // Wrapping lets Retrofit report bad JSON as an ordinary failed call.
                    throw new IOException(e);
                } finally {
                    // The body is closed whether reading and parsing succeed or fail.
                    value.close();
                }
            }
        };
    }
}
