package com.tg.bfzc.cgame;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
