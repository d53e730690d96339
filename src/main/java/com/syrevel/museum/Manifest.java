package com.syrevel.museum;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name string; it must match the one declared in the manifest.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.syrevel.museum.permission.JPUSH_MESSAGE";
  }
}
