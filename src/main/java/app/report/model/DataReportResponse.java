/*
 * Plain carrier of a data report's outcome: public mutable fields and no methods, so nothing here
 * checks or fills them.
 */
package app.report.model;

/**
 * What RiskInfoProvider.reportData reads back from a DataReportResult.
 */
public class DataReportResponse {
    /**
     * Starts false, and every string field starts null, until assigned.
     */
    public boolean success;
    public String resultCode;
    public String apseDegrade;
    public String apdid;
    public String apdidToken;
    public String dynamicKey;
    public String timeInterval;
    public String webrtcUrl;
    public String extraData;
    public String drmFlagPrimary;
    public String drmFlagSecondary;
}
