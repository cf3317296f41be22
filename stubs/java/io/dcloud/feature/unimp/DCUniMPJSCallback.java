// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// answers a mini program's event with data.
package io.dcloud.feature.unimp;

public abstract class DCUniMPJSCallback {
    public abstract void invoke(Object data);
}
