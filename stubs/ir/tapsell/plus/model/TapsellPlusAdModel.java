/*
 * Stand-in for the Tapsell Plus SDK's ad answer (ir.tapsell.plus.model.TapsellPlusAdModel): the
 * response id the app hands back to show the ad, the zone it was asked for and the banner size.
 */
package ir.tapsell.plus.model;

import ir.tapsell.plus.TapsellPlusBannerType;

public final class TapsellPlusAdModel {
    private final String responseId;
    private final String zoneId;
    private final TapsellPlusBannerType type;

    public TapsellPlusAdModel(String responseId, String zoneId, TapsellPlusBannerType type) {
        this.responseId = responseId;
        this.zoneId = zoneId;
        this.type = type;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public TapsellPlusBannerType getType() {
        return type;
    }
}
