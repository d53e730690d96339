package foundation.network.vender.androidquery.callback;

/**
 * Status of a finished request, handed to BusinessResponse listeners.
 */
public class AjaxStatus {
}
