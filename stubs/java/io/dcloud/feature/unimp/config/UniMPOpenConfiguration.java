// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// how to open a mini program (the page path to start at).
package io.dcloud.feature.unimp.config;

public class UniMPOpenConfiguration {
    public String path;
}
