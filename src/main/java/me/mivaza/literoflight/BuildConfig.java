package me.mivaza.literoflight;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
