package com.snappydb;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the SnappyDB stand-in, not the library: the DB behind DBFactory.open. One file per key in
 * the store's folder (the file name is the URL-encoded key), holding the Java-serialized value.
 * In findKeys/findKeysBetween, limit caps the count and offset skips that many matches first.
 */
final class FileDB implements DB {
    private final File mDir;
    private boolean mClosed;

    FileDB(File dir) {
        mDir = dir;
    }

    private File file(String key) throws SnappydbException {
        if (mClosed) throw new SnappydbException("Database is closed");
        if (key == null || key.isEmpty()) throw new SnappydbException("Key must not be empty");
        try {
            return new File(mDir, URLEncoder.encode(key, "UTF-8").replace(".", "%2E"));
        } catch (UnsupportedEncodingException e) {
            throw new SnappydbException(e.getMessage());
        }
    }

    /**
     * Every put goes through Java serialization, so a value whose class is not Serializable fails
     * with a SnappydbException. SnappyDB serializes with Kryo, which also stores such objects.
     */
    private void write(String key, Object value) throws SnappydbException {
        if (value == null) throw new SnappydbException("Value must not be null");
        File file = file(key);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                bytes.writeTo(out);
            }
        } catch (IOException e) {
            throw new SnappydbException("Failed to put " + key + ": " + e);
        }
    }

    private <T> T read(String key, Class<T> type) throws SnappydbException {
        File file = file(key);
        if (!file.isFile()) throw new SnappydbException("Failed to get " + key + ": NotFound");
        Object value;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            value = in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new SnappydbException("Failed to get " + key + ": " + e);
        }
        if (!type.isInstance(value)) throw new SnappydbException(key + " does not hold a " + type.getName());
        return type.cast(value);
    }

    @SuppressWarnings("unchecked")
    private <T> T[] readArray(String key, Class<T> type) throws SnappydbException {
        Object[] stored = read(key, Object[].class);
        T[] result = (T[]) Array.newInstance(type, stored.length);
        try {
            System.arraycopy(stored, 0, result, 0, stored.length);
        } catch (ArrayStoreException e) {
            throw new SnappydbException(key + " does not hold " + type.getName() + " items");
        }
        return result;
    }

    private String[] find(String start, String end, int limit, int offset) throws SnappydbException {
        if (mClosed) throw new SnappydbException("Database is closed");
        List<String> keys = new ArrayList<>();
        String[] names = mDir.list();
        try {
            for (String name : names == null ? new String[0] : names) {
                String key = URLDecoder.decode(name, "UTF-8");
                if (end == null ? key.startsWith(start) : key.compareTo(start) >= 0 && key.compareTo(end) <= 0) keys.add(key);
            }
        } catch (UnsupportedEncodingException e) {
            throw new SnappydbException(e.getMessage());
        }
        Collections.sort(keys);
        int from = Math.min(Math.max(offset, 0), keys.size());
        int to = limit >= keys.size() - from ? keys.size() : from + Math.max(limit, 0);
        return keys.subList(from, to).toArray(new String[0]);
    }

    @Override public void close() { mClosed = true; }
    @Override public void del(String key) throws SnappydbException { file(key).delete(); }
    @Override public void put(String key, byte[] data) throws SnappydbException { write(key, data); }
    @Override public void put(String key, String value) throws SnappydbException { write(key, value); }
    @Override public void put(String key, Serializable value) throws SnappydbException { write(key, value); }
    @Override public void put(String key, Serializable[] value) throws SnappydbException { write(key, value); }
    @Override public void put(String key, Object object) throws SnappydbException { write(key, object); }
    @Override public void put(String key, Object[] object) throws SnappydbException { write(key, object); }
    @Override public void putInt(String key, int val) throws SnappydbException { write(key, val); }
    @Override public void putShort(String key, short val) throws SnappydbException { write(key, val); }
    @Override public void putBoolean(String key, boolean val) throws SnappydbException { write(key, val); }
    @Override public void putDouble(String key, double val) throws SnappydbException { write(key, val); }
    @Override public void putFloat(String key, float val) throws SnappydbException { write(key, val); }
    @Override public void putLong(String key, long val) throws SnappydbException { write(key, val); }
    @Override public String get(String key) throws SnappydbException { return read(key, String.class); }
    @Override public byte[] getBytes(String key) throws SnappydbException { return read(key, byte[].class); }
    @Override public <T extends Serializable> T get(String key, Class<T> type) throws SnappydbException { return read(key, type); }
    @Override public <T> T getObject(String key, Class<T> type) throws SnappydbException { return read(key, type); }
    @Override public <T extends Serializable> T[] getArray(String key, Class<T> type) throws SnappydbException { return readArray(key, type); }
    @Override public <T> T[] getObjectArray(String key, Class<T> type) throws SnappydbException { return readArray(key, type); }
    @Override public short getShort(String key) throws SnappydbException { return read(key, Short.class); }
    @Override public int getInt(String key) throws SnappydbException { return read(key, Integer.class); }
    @Override public boolean getBoolean(String key) throws SnappydbException { return read(key, Boolean.class); }
    @Override public double getDouble(String key) throws SnappydbException { return read(key, Double.class); }
    @Override public long getLong(String key) throws SnappydbException { return read(key, Long.class); }
    @Override public float getFloat(String key) throws SnappydbException { return read(key, Float.class); }
    @Override public boolean exists(String key) throws SnappydbException { return file(key).isFile(); }
    @Override public String[] findKeys(String prefix) throws SnappydbException { return find(prefix, null, Integer.MAX_VALUE, 0); }
    @Override public String[] findKeys(String prefix, int limit) throws SnappydbException { return find(prefix, null, limit, 0); }
    @Override public String[] findKeys(String prefix, int limit, int offset) throws SnappydbException { return find(prefix, null, limit, offset); }
    @Override public int countKeys(String prefix) throws SnappydbException { return findKeys(prefix).length; }
    @Override public String[] findKeysBetween(String start, String end) throws SnappydbException { return find(start, end, Integer.MAX_VALUE, 0); }
    @Override public String[] findKeysBetween(String start, String end, int limit) throws SnappydbException { return find(start, end, limit, 0); }
    @Override public String[] findKeysBetween(String start, String end, int limit, int offset) throws SnappydbException { return find(start, end, limit, offset); }
    @Override public int countKeysBetween(String start, String end) throws SnappydbException { return findKeysBetween(start, end).length; }
}
