package com.belvaren.hindienglishjokes;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
