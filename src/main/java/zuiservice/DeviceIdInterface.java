package zuiservice;

import android.os.IInterface;

/**
 * The com.zui.deviceidservice.IDeviceidInterface service interface as the device id reader holds
 * it: DeviceIdProxy wrapping the remote binder.
 */
public interface DeviceIdInterface extends IInterface {
}
