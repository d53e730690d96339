/*
 * Declares the key-value cache contract that FileCacheImpl implements. It pairs each typed put
 * with a get, and adds deletion, existence checks, prefix and range key searches, and close. Every
 * operation except clearInstance declares FileCacheException, so callers handle storage failures
 * through one checked type.
 */
package foundation.cache;

import foundation.cache.wrapper.FileCacheException;

import java.io.Serializable;

public interface FileCacheInterface {
    //清楚实例
    void clearInstance();

    /**
     * A value should be read back through the getter that matches how it was written, for example
     * put(String, byte[]) with getBytes.
     */
    void put(String key, byte[] val) throws FileCacheException;

    void put(String key, String val) throws FileCacheException;

    void put(String key, Serializable object) throws FileCacheException;

    void put(String key, Serializable[] array) throws FileCacheException;

    /**
     * Overloads are resolved by static type, so an argument must be declared as Object to reach
     * this method instead of a Serializable or String overload.
     */
    void put(String key, Object object) throws FileCacheException;

    void put(String key, Object[] array) throws FileCacheException;

    void putInt(String key, int val) throws FileCacheException;

    void putShort(String key, short val) throws FileCacheException;

    void putBoolean(String key, boolean val) throws FileCacheException;

    void putDouble(String key, double val) throws FileCacheException;

    void putFloat(String key, float val) throws FileCacheException;

    void putLong(String key, long val) throws FileCacheException;

    /**
     * Removes the key, after which exists reports false for it.
     */
    void del(String key) throws FileCacheException;

    String get(String key) throws FileCacheException;

    byte[] getBytes(String key) throws FileCacheException;

    <T extends Serializable> T get(String key, Class<T> className) throws FileCacheException;

    <T> T getObject(String key, Class<T> className) throws FileCacheException;

    <T extends Serializable> T[] getArray(String key, Class<T> className) throws FileCacheException;

    <T> T[] getObjectArray(String key, Class<T> className) throws FileCacheException;

    /**
     * Each primitive getter pairs with the put method of the same type, for example putShort with
     * getShort.
     */
    short getShort(String key) throws FileCacheException;

    int getInt(String key) throws FileCacheException;

    boolean getBoolean(String key) throws FileCacheException;

    double getDouble(String key) throws FileCacheException;

    long getLong(String key) throws FileCacheException;

    float getFloat(String key) throws FileCacheException;

    boolean exists(String key) throws FileCacheException;

    /**
     * The single-argument forms search without a limit. The int overloads add a limit and an
     * offset, which FileCacheImpl forwards unchanged.
     */
    String[] findKeys(String prefixReal) throws FileCacheException;

    String[] findKeys(String prefix, int max) throws FileCacheException;

    String[] findKeys(String prefix, int max, int offset) throws FileCacheException;

    int countKeys(String prefixReal) throws FileCacheException;

    String[] findKeysBetween(String startPrefix, String endPrefix) throws FileCacheException;

    String[] findKeysBetween(String startPrefix, String endPrefix, int max) throws FileCacheException;

    String[] findKeysBetween(String startPrefix, String endPrefix, int max, int offset) throws FileCacheException;

    int countKeysBetween(String startPrefix, String endPrefix) throws FileCacheException;

    /**
     * In FileCacheImpl this closes the store but does not clear the instance that getInstance
     * returns. clearInstance does that separately.
     */
    void close() throws FileCacheException;
}
