package foundation.cache.wrapper;

/**
 * The one checked exception of the file cache; it carries the message of the store's own failure.
 */
public class FileCacheException extends Exception {
    public FileCacheException(String message) {
        super(message);
    }
}
