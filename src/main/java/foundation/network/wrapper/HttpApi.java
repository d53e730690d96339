package foundation.network.wrapper;

/**
 * Base of every protocol Api: the model sets the callback before the request and calls it with the
 * Api once the response is filled.
 */
public class HttpApi {
    public HttpApiResponse httpApiResponse;
}
