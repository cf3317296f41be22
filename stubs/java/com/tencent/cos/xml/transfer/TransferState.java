// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), which no registry serves:
// the states a transfer goes through.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, PAUSED, COMPLETED, FAILED, CANCELED
}
