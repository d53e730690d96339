/*
 * One shared instance keeps the subscriber list; the three list methods lock on the bus, while
 * post copies the list under that lock and calls handlers outside it, on the caller's thread.
 */
package foundation.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide bus: post hands each event, on the posting thread, to the public onEvent method of every
 * registered subscriber that accepts it.
 */
public class EventBus {
    /**
     * Every caller of getDefault shares this one bus and its subscriber list.
     */
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized boolean isregister(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public synchronized void register(Object subscriber) {
        // The contains check keeps each subscriber in the list at most once, so a second register
        // has no effect.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Object> targets;
        synchronized (this) {
            // Copying under the lock lets handlers register or unregister while the event is
            // delivered; a subscriber added meanwhile first gets a later post.
            targets = new ArrayList<>(subscribers);
        }
        for (Object subscriber : targets) {
            if (!isregister(subscriber)) {
                continue; // unregistered by an earlier subscriber's handler
            }
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                // Matching is by the event's runtime type: an onEvent(Object) accepts every event,
                // and getMethods sees only public methods, inherited ones included.
                if (method.getName().equals("onEvent") && types.length == 1 && types[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        // A handler's failure stops delivery to the subscribers after it; an
                        // unchecked cause is rethrown as it is, a checked one wrapped.
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                    }
                    // Each subscriber gets the event at most once, through whichever matching
                    // method getMethods lists first.
                    break;
                }
            }
        }
    }
}
