// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// the outcome of releasing a downloaded mini program package (code 1: released).
package io.dcloud.feature.unimp.config;

public interface IUniMPReleaseCallBack {
    void onCallBack(int code, Object result);
}
