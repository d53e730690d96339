/*
 * Single-method callback receiving the HttpApi whose response was filled.
 */
package foundation.network.wrapper;

public interface HttpApiResponse {
    void OnHttpResponse(HttpApi api);
}
