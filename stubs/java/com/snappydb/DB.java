/*
 * Unlike the library's DB, this interface has no destroy, isOpen or key iterators, so a store can
 * only be closed, not deleted or walked lazily.
 */
package com.snappydb;

import java.io.Serializable;

/** Stand-in for SnappyDB's DB, not the library: only the members this app calls. */
public interface DB {
    void close() throws SnappydbException;

    void del(String key) throws SnappydbException;

    void put(String key, byte[] data) throws SnappydbException;

    void put(String key, String value) throws SnappydbException;

    void put(String key, Serializable value) throws SnappydbException;

    void put(String key, Serializable[] value) throws SnappydbException;

    void put(String key, Object object) throws SnappydbException;

    void put(String key, Object[] object) throws SnappydbException;

    void putInt(String key, int val) throws SnappydbException;

    void putShort(String key, short val) throws SnappydbException;

    void putBoolean(String key, boolean val) throws SnappydbException;

    void putDouble(String key, double val) throws SnappydbException;

    void putFloat(String key, float val) throws SnappydbException;

    void putLong(String key, long val) throws SnappydbException;

    String get(String key) throws SnappydbException;

    byte[] getBytes(String key) throws SnappydbException;

    <T extends Serializable> T get(String key, Class<T> className) throws SnappydbException;

    <T> T getObject(String key, Class<T> className) throws SnappydbException;

    <T extends Serializable> T[] getArray(String key, Class<T> className) throws SnappydbException;

    <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException;

    short getShort(String key) throws SnappydbException;

    int getInt(String key) throws SnappydbException;

    boolean getBoolean(String key) throws SnappydbException;

    double getDouble(String key) throws SnappydbException;

    long getLong(String key) throws SnappydbException;

    float getFloat(String key) throws SnappydbException;

    boolean exists(String key) throws SnappydbException;

    /** Keys starting with prefix, in key order. */
    String[] findKeys(String prefix) throws SnappydbException;

    String[] findKeys(String prefix, int limit) throws SnappydbException;

    String[] findKeys(String prefix, int limit, int offset) throws SnappydbException;

    int countKeys(String prefix) throws SnappydbException;

    /** Keys from startPrefix to endPrefix, both included, in key order. */
    String[] findKeysBetween(String startPrefix, String endPrefix) throws SnappydbException;

    String[] findKeysBetween(String startPrefix, String endPrefix, int limit) throws SnappydbException;

    String[] findKeysBetween(String startPrefix, String endPrefix, int limit, int offset) throws SnappydbException;

    int countKeysBetween(String startPrefix, String endPrefix) throws SnappydbException;
}
