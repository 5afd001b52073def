package ir.tapsell.plus;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON keys come from the SerializedName values, so renaming a Java field leaves the payload
 * unchanged. With Gson's default settings, fields left null are left out of the output.
 */
public final class AppInfoPayload {

    @SerializedName("app_identifier")
    private String appIdentifier;

    @SerializedName("app_name")
    private String appName;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("app_build")
    private String appBuild;

    @SerializedName("app_start_time")
    private String appStartTime = null;

    @SerializedName("device_app_hash")
    private String deviceAppHash = null;

    @SerializedName("build_type")
    private String buildType = null;

    public AppInfoPayload(AdRequestCallback3 info) {
        this.appIdentifier = (String) info.first;
        this.appName = (String) info.second;
        this.appVersion = (String) info.third;
        // appBuild and the three later fields stay null.
        this.appBuild = null;
    }
}
