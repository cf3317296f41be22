/*
 * Reads a device id from a system device id service over a raw binder protocol. The first call
 * creates and fills a helper object and starts the bind; later calls reuse it. Each query sends
 * transaction 3 to ask about support and only then transaction 1 to read the id string. Null comes
 * back when the service is unbound, reports no support, has no interface yet or fails remotely.
 */
package app.deviceid;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;

import app.util2.Provider;

import com.xiaomi.push.x3_2;

import zuiconnect.DeviceIdServiceConnection;
import zuiservice.DeviceIdInterface;
import zuiservice.DeviceIdProxy;

public final class ZuiDeviceIdReader implements Provider {

    public Object helper;
    public boolean bound;
    public boolean initialized;

    @Override
    public String getDeviceId(Context context) {
        if (context == null) return null;
        
        // Binding is tried once; if bindService returns false, bound stays false and every later
        // call returns null without retrying.
        if (!initialized) {
            x3_2 deviceIdHelper = new x3_2(0);
            this.helper = deviceIdHelper;
            deviceIdHelper.b = context;
            deviceIdHelper.d = new DeviceIdServiceConnection(deviceIdHelper);
            Intent intent = new Intent();
            intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
            // Flag 1 is Context.BIND_AUTO_CREATE.
            this.bound = ((Context) deviceIdHelper.b).bindService(intent, (DeviceIdServiceConnection) deviceIdHelper.d, 1);
            this.initialized = true;
        }

        if (this.bound) {
            x3_2 deviceIdHelper2 = (x3_2) this.helper;

            // Transaction 3 asks the service whether the id is supported.
            boolean isSupported = false;
            try {
                DeviceIdInterface deviceIdInterface = (DeviceIdInterface) deviceIdHelper2.c;
                // A null interface leaves isSupported false, so the id is never requested.
                if (deviceIdInterface != null) {
                    DeviceIdProxy deviceIdProxy = (DeviceIdProxy) deviceIdInterface;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                        deviceIdProxy.remote.transact(3, obtain, obtain2, 0);
                        // readException rethrows any error the remote side reported before the
                        // reply is read; a nonzero int means supported.
                        obtain2.readException();
                        isSupported = obtain2.readInt() != 0;
                    } finally {
                        // Pooled parcels are recycled in finally, so they go back even when
                        // transact throws.
                        obtain2.recycle();
                        obtain.recycle();
                    }
                }
            } catch (RemoteException unused) {
                isSupported = false;
            }

            if (isSupported) {
                x3_2 deviceIdHelper = (x3_2) this.helper;
                // This unchecked exception is not caught here and reaches the caller.
                if (((Context) deviceIdHelper.b) == null) {
                    throw new IllegalArgumentException("Context is null, must be new OpenDeviceId first");
                }
                try {
                    DeviceIdInterface deviceIdInterface2 = (DeviceIdInterface) deviceIdHelper.c;
                    if (deviceIdInterface2 != null) {
                        String oaid = null;
                        DeviceIdProxy deviceIdProxy2 = (DeviceIdProxy) deviceIdInterface2;
                        Parcel obtain3 = Parcel.obtain();
                        Parcel obtain4 = Parcel.obtain();
                        try {
                            obtain3.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                            deviceIdProxy2.remote.transact(1, obtain3, obtain4, 0);
                            obtain4.readException();
                            oaid = obtain4.readString();
                        } finally {
                            obtain4.recycle();
                            obtain3.recycle();
                        }
                        // Can be null if the service wrote a null string.
                        return oaid;
                    }
                } catch (RemoteException remoteException) {
                    // A remote failure is logged and the method falls through to return null.
                    remoteException.printStackTrace();
                }
            }
        }
        return null;
    }
}
