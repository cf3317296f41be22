package zuiservice;

import android.os.IBinder;

/**
 * Cross-process side of the com.zui.deviceidservice.IDeviceidInterface interface: it keeps the
 * service binder, on which the device id reader makes its raw transactions.
 */
public class DeviceIdProxy implements DeviceIdInterface {
    public final IBinder remote;

    public DeviceIdProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
