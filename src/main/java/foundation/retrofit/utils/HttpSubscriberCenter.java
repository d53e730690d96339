package foundation.retrofit.utils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * The running request of each api path, so that a new request for a path drops the older one.
 */
public class HttpSubscriberCenter {
    private final Map<String, Subscriber> subscribers = new HashMap<>();

    public void saveSubscription(String apiURI, Subscriber subscriber) {
        subscribers.put(apiURI, subscriber);
    }

    public void unSubscribe(String apiURI) {
        Subscriber subscriber = subscribers.remove(apiURI);
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }
}
