package app.ad;

/**
 * What one rewarded video ended with: whether it rewarded, its transaction id and the ad's facts
 * that the coin claim reports.
 */
public class AdResult {
    /**
     * Public fields with no checks, so they stay false, null or 0 until someone sets them.
     */
    public boolean rewarded;
    public String transId;
    public String videoCode;
    public double cpm;
    public int networkFirmId;
    public int previewTime;
    public boolean clicked;
}
