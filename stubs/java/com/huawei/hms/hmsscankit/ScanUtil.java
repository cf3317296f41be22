// Stand-in for Huawei ScanKit (com.huawei.hms), which no registry serves:
// starts the scanner. The scan service is absent here: no scanner opens, and the answer says so.
package com.huawei.hms.hmsscankit;

import android.app.Activity;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final int ERROR_SERVICE_NOT_AVAILABLE = 1;

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        return ERROR_SERVICE_NOT_AVAILABLE;
    }
}
