package vn.belrotro.bigoclip.contraints;

public class BuildConfig {

    public static final boolean DEBUG = false;

}
