package vn.belrotro.bigoclip;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
