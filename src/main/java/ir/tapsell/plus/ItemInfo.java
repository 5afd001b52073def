package ir.tapsell.plus;

/**
 * Plain holder of the four SDK version fields that SdkVersionInfo copies, with no checks. Any of
 * them may be null or zero.
 */
public final class ItemInfo {

    public String versionName;

    public int versionCode;

    public String buildType;

    public String platform;
}
