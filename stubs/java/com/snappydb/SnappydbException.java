package com.snappydb;

/** Stand-in for SnappyDB's SnappydbException, not the library: only the members this app calls. */
public class SnappydbException extends Exception {
    public SnappydbException(String message) {
        super(message);
    }
}
