package com.valbeza.huawei;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
