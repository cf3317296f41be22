package app.report.model;

import java.util.Map;

/**
 * What RiskInfoProvider.reportData sends: the device's ids and tokens, which it copies into a
 * DataReportRequest.
 */
public class DataReportInput {
    public String os;
    public String rpcVersion;
    public String apdid;
    public String apdidToken;
    public String umidToken;
    public String dynamicKey;
    public Map<String, String> deviceData;
}
