// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// a running uni-app.
package io.dcloud.common.DHInterface;

public interface IApp {
}
