// Stand-in for Huawei ScanKit (com.huawei.hms), which no registry serves:
// which kinds of code a scan looks for (here: the defaults).
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    private HmsScanAnalyzerOptions() {
    }

    public static class Creator {
        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
