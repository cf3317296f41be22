package zuiconnect;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.push.x3_2;

import zuiservice.DeviceIdProxy;

/**
 * Connection to com.zui.deviceidservice: keeps the service interface in the helper's c while the
 * service is connected.
 */
public final class DeviceIdServiceConnection implements ServiceConnection {
    public final x3_2 helper;

    public DeviceIdServiceConnection(x3_2 helper) {
        this.helper = helper;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        helper.c = service == null ? null : new DeviceIdProxy(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.c = null;
    }
}
