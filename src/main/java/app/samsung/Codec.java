package app.samsung;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;

import app.deviceid.BlockingServiceConnection;
import app.util2.Provider;

/**
 * The device id reader of Samsung phones: binds the system's device id service and asks it for
 * the oaid; none when the service is not there or gives none within the connection's wait.
 */
public final class Codec implements Provider {

    @Override
    public String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        BlockingServiceConnection connection = new BlockingServiceConnection(0);
        boolean bound = false;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bound) {
                return null;
            }
            IBinder binder = connection.takeBinder();
            if (binder == null) {
                return null;
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                binder.transact(1, data, reply, 0);
                reply.readException();
                String id = reply.readString();
                return TextUtils.isEmpty(id) ? null : id;
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (bound) {
                context.unbindService(connection);
            }
        }
    }
}
