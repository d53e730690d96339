/*
 * Keeps key-value data in a SnappyDB database on the device and exposes it through
 * FileCacheInterface. init or the constructor opens the database, named by hashing the configured
 * service URL with MD5Tools.hashKeyForDisk, and records the new object in a static field that
 * getInstance returns. Every put, get, delete and key-search method then forwards to that open DB
 * and rethrows any SnappydbException as a FileCacheException that carries only the message.
 * getInstance throws until a constructor has succeeded, and clearInstance and close act
 * independently of each other.
 */
package bootstrap.appContainer;

import android.content.Context;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import foundation.cache.wrapper.FileCacheException;
import foundation.helper.MD5Tools;

import java.io.Serializable;

/**
 * Each override below follows one pattern: call the DB method of the same name and wrap a
 * SnappydbException in a FileCacheException built from its message alone, so the library exception
 * object itself is not kept.
 */
public class FileCacheImpl implements foundation.cache.FileCacheInterface {

    /**
     * Holds the most recently constructed instance. It is volatile so the double-checked read in
     * getInstance sees a write made on another thread. Each successful construction replaces it,
     * so opening a second cache makes getInstance return the newer one.
     */
    private volatile static FileCacheImpl singleton = null;


    /**
     * Assigned only when DBFactory.open succeeds. If opening fails, the constructor throws before
     * the object is published, so no reachable instance holds a null handle.
     */
    private  DB mSnappydb = null;
    //构造
    public FileCacheImpl(Context mContext)throws FileCacheException {
        try {
            // The database name comes from the service URL, so a different serviceUrl opens a
            // separate store on disk and keys written under the old URL are not visible.
            mSnappydb = DBFactory.open(mContext, MD5Tools.hashKeyForDisk(EnviromentConfig.serviceUrl()));
            // Published only after the database has opened, so getInstance never hands out an
            // instance without a handle.
            singleton = this;
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }
    //获取实例对象
   public static foundation.cache.FileCacheInterface getInstance() throws FileCacheException {
        if (singleton == null) {
            synchronized (FileCacheImpl.class) {
                if (singleton == null) {
                  // The instance is not created here because opening needs a Context, so init or
                  // the constructor must run first.
                  throw new FileCacheException("null instance");
                }
            }
        }
       return singleton;
    }
    //清楚实例对象
    public  void clearInstance(){
        // Only the static reference is dropped and the DB stays open. getInstance throws from now
        // until a new instance is constructed, while existing references to this object keep
        // working.
        singleton=null;
    }
    //初体化
    public static void init(Context mContext){
        try {
            // The constructor publishes itself through the static field, so the result need not be
            // kept.
            new FileCacheImpl(mContext);
        } catch (FileCacheException e) {
            // A failure is only printed. The static field keeps its previous value, so a later
            // getInstance throws if this was the first attempt, or returns the older instance
            // otherwise.
            e.printStackTrace();
        }
    }

    @Override
    public void put(String key, byte[] value) throws FileCacheException{
        try {
            mSnappydb.put(key,value);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public void put(String key, String value) throws FileCacheException{
        try {
            mSnappydb.put(key, value);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    /**
     * Java picks the put overload by the argument's static type. A String argument goes to
     * put(String, String), one typed as Serializable comes here, and only an argument declared as
     * Object reaches put(String, Object).
     */
    @Override
    public void put(String key, Serializable object) throws FileCacheException{
        try {
            mSnappydb.put(key, object);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public void put(String key, Serializable[] array) throws FileCacheException{
        try {
            mSnappydb.put(key, array);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public void put(String key, Object object) throws FileCacheException{
        try {
            mSnappydb.put(key,object);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public void put(String key, Object[] array) throws FileCacheException{
        try {
            mSnappydb.put(key, array);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    /**
     * Each primitive putter pairs with the getter of the same type further down, for example
     * putLong with getLong.
     */
    @Override
    public void putInt(String key, int val) throws FileCacheException{
        try {
            mSnappydb.putInt(key, val);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public void putShort(String key, short val) throws FileCacheException{
        try {
            mSnappydb.putShort(key, val);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public void putBoolean(String key, boolean val) throws FileCacheException{
        try {
            mSnappydb.putBoolean(key,val);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public void putDouble(String key, double val) throws FileCacheException{
        try {
            mSnappydb.putDouble(key, val);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public void putFloat(String key, float val) throws FileCacheException{
        try {
            mSnappydb.putFloat(key, val);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public void putLong(String key, long val) throws FileCacheException{
        try {
            mSnappydb.putLong(key, val);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public void del(String key) throws FileCacheException{
        try {
            mSnappydb.del(key);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public String get(String key) throws FileCacheException{
        try {
            // Returns the value stored by put(String, String). Any SnappydbException raised by the
            // library while reading reaches the caller as a FileCacheException.
            return mSnappydb.get(key);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public byte[] getBytes(String key)throws FileCacheException {
        try {
            return mSnappydb.getBytes(key);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public <T extends Serializable> T get(String key, Class<T> className)throws FileCacheException {
        try {
            // className tells the library which class to rebuild the stored value as. It pairs
            // with put(String, Serializable).
            return mSnappydb.get(key,className);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public <T> T getObject(String key, Class<T> className)throws FileCacheException {
        try {
            // Pairs with put(String, Object), which is used for values whose declared type is not
            // Serializable.
            return mSnappydb.getObject(key,className);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public <T extends Serializable> T[] getArray(String key, Class<T> className)throws FileCacheException {
        try {
            // Reads back an array written by put(String, Serializable[]). className is the element
            // type, not the array type.
            return mSnappydb.getArray(key,className);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public <T> T[] getObjectArray(String key, Class<T> className)throws FileCacheException {
        try {
            return mSnappydb.getObjectArray(key,className);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public short getShort(String key)throws FileCacheException {
        try {
            return mSnappydb.getShort(key);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public int getInt(String key)throws FileCacheException {
        try {
            return mSnappydb.getInt(key);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public boolean getBoolean(String key)throws FileCacheException {
        try {
            return mSnappydb.getBoolean(key);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public double getDouble(String key)throws FileCacheException {
        try {
            return mSnappydb.getDouble(key);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public long getLong(String key)throws FileCacheException {
        try {
            return mSnappydb.getLong(key);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public float getFloat(String key)throws FileCacheException {
        try {
            return mSnappydb.getFloat(key);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public boolean exists(String key) throws FileCacheException{
        try {
            // Lets callers test for a key before a typed get, so an absent key can be handled
            // without catching FileCacheException.
            return mSnappydb.exists(key);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public String[] findKeys(String prefixReal) throws FileCacheException{
        try {
            return mSnappydb.findKeys(prefixReal);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public String[] findKeys(String prefix, int max) throws FileCacheException{
        try {
            // The two ints are passed to the library in the order they are received here.
            return mSnappydb.findKeys(prefix,max);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public String[] findKeys(String prefix, int max, int offset) throws FileCacheException{
        try {
            return mSnappydb.findKeys(prefix,max,offset);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public int countKeys(String prefixReal) throws FileCacheException{
        try {
            // Returns only a count for the prefix, without the key strings.
            return mSnappydb.countKeys(prefixReal);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public String[] findKeysBetween(String startPrefix, String endPrefix) throws FileCacheException{
        try {
            // Takes keys between the two bounds in the order the library compares them. The
            // overloads that follow add a limit and an offset, passed on unchanged.
            return mSnappydb.findKeysBetween(startPrefix,endPrefix);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public String[] findKeysBetween(String startPrefix, String endPrefix, int max) throws FileCacheException {
        try {
            return mSnappydb.findKeysBetween(startPrefix, endPrefix, max);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public String[] findKeysBetween(String startPrefix, String endPrefix, int max, int offset) throws FileCacheException{
        try {
            return mSnappydb.findKeysBetween(startPrefix,endPrefix,max,offset);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    @Override
    public int countKeysBetween(String startPrefix, String endPrefix) throws FileCacheException {
        try {
            return mSnappydb.countKeysBetween(startPrefix, endPrefix);
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

    public void close() throws  FileCacheException {
        try {
            // Closes the database but leaves the static reference set, so getInstance still
            // returns this object and later calls go to the closed handle. To reopen, call
            // clearInstance and then init.
            mSnappydb.close();
        } catch (SnappydbException s_e) {
            throw new FileCacheException(s_e.getMessage());
        }
    }

}
