package com.telberia.wallpapers.earth;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
