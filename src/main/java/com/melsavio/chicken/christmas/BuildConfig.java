package com.melsavio.chicken.christmas;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
