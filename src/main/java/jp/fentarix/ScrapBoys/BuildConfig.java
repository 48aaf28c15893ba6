package jp.fentarix.ScrapBoys;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
