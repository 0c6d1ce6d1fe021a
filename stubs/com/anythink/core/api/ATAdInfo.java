package com.anythink.core.api;

/**
 * Stand-in for AnyThink's ATAdInfo: what the ad stand-in tells about one shown ad.
 */
public class ATAdInfo {
    public String placementId;
    public int networkFirmId;
    public double ecpm;
    public String showId;

    public ATAdInfo(String placementId, int networkFirmId, double ecpm, String showId) {
        this.placementId = placementId;
        this.networkFirmId = networkFirmId;
        this.ecpm = ecpm;
        this.showId = showId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getShowId() {
        return showId;
    }

    @Override
    public String toString() {
        return "{\"placement_id\":\"" + placementId + "\",\"network_firm_id\":" + networkFirmId
                + ",\"ecpm\":" + ecpm + ",\"show_id\":\"" + showId + "\"}";
    }
}
