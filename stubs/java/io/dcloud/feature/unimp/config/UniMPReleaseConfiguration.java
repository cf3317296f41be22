// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// the downloaded package to release and its password.
package io.dcloud.feature.unimp.config;

public class UniMPReleaseConfiguration {
    public String wgtPath;
    public String password;
}
