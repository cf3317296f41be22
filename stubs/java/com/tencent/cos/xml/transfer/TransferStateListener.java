// Stand-in for the Tencent COS Android SDK (com.tencent.cos.xml), which no registry serves:
// told each time a transfer changes state.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
