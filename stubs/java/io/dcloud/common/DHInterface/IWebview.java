// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// a uni-app page's web view.
package io.dcloud.common.DHInterface;

public interface IWebview {
}
