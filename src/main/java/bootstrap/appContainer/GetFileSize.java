package bootstrap.appContainer;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes and removal of cache files.
 */
public class GetFileSize {
    /**
     * Deletes everything under a directory (the directory itself stays), or the file itself.
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            file.delete();
            return;
        }
        for (File child : children) {
            delete(child);
            child.delete();
        }
    }

    /**
     * Total bytes of the files under a directory.
     */
    public static long getFileSize(File dir) {
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += child.isDirectory() ? getFileSize(child) : child.length();
            }
        }
        return size;
    }

    public static long getFileSizes(File file) {
        return file.exists() ? file.length() : 0;
    }

    /**
     * e.g. 0 → "0.00B", 1536 → "1.50K", 3 145 728 → "3.00M".
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "M";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "G";
    }
}
