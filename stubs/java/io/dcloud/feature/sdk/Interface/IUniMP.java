// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// an opened mini program.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    boolean closeUniMP();
}
