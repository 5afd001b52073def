/*
 * Carries SDK version details that Gson maps to the JSON keys named in each SerializedName; the
 * constructor copies them from an ItemInfo.
 */
package ir.tapsell.plus;

import com.google.gson.annotations.SerializedName;

public final class SdkVersionInfo {
    @SerializedName("sdk_version_name")
    private String versionName;
    @SerializedName("sdk_version_code")
    private int versionCode;
    @SerializedName("sdk_plugin_version")
    private String pluginVersion;
    @SerializedName("sdk_build_type")
    private String buildType;
    @SerializedName("sdk_platform")
    private String platform;

    public SdkVersionInfo(ItemInfo itemInfo) {
        this.versionName = itemInfo.versionName;
        this.versionCode = itemInfo.versionCode;
        // No ItemInfo value is read here, so the plugin version starts out null.
        this.pluginVersion = null;
        this.buildType = itemInfo.buildType;
        this.platform = itemInfo.platform;
    }
}
