/*
 * Handles binding callbacks for an ID service, with the behaviour chosen by kind. Kinds 0 and the
 * default resolve the binder into an interface, a local one if present or else a proxy wrapping
 * the binder. They store it in the owner's c and call notify on its f while holding that monitor.
 * Kinds 1 and 2 pass the binder to a new thread in a RunnableTask, and kind 2 does so only while
 * the owner's g is null. On disconnect, kinds 0 and the default clear c again.
 */
package app.openid;

import app.openid.client.OpenIdConstants;
import app.openid.client.OpenIdInterface;
import app.openid.client.OpenIdProxy;
import app.openid.clientv2.OpenIdConfigV2;
import app.openid.clientv2.OpenIdInterfaceV2;
import app.openid.clientv2.OpenIdProxyV2;
import app.tasks.RunnableTask;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.xiaomi.push.m_2;
import com.xiaomi.push.service.W_2;

public final class OpenIdServiceConnection implements ServiceConnection
{
    public final int kind;
    public final Object owner;

    public OpenIdServiceConnection(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        switch (this.kind) {
            case 0:
                W_2 target = (W_2)this.owner;
                int num = OpenIdConstants.code;
                Object inf = null;
                if (service != null) {
                    // queryLocalInterface returns an implementation only when the service lives in
                    // this process. A remote service returns null and is wrapped in a proxy.
                    IInterface inf0 = service.queryLocalInterface("com.heytap.openid.IOpenID");
                    // A local object of another interface type is also wrapped, so c holds either
                    // an OpenIdInterface or an OpenIdProxy. A null binder leaves c null.
                    if (inf0 == null || !(inf0 instanceof OpenIdInterface)) {
                        OpenIdProxy proxy = new OpenIdProxy();
                        proxy.binder = service;
                        inf = proxy;
                    } else inf = inf0;
                }
                target.c = inf;
                // c is assigned before notify, so a thread woken from wait on f reads the new
                // value. notify wakes just one waiting thread.
                synchronized (((W_2)this.owner).f) {
                    ((W_2)this.owner).f.notify();
                    return;
                }
            case 1:
                new Thread(new RunnableTask(this, service, 28, false)).start();
                return;
            case 2:
                if (((m_2)this.owner).g == null) {
                    new Thread(new RunnableTask(this, service, 29, false)).start();
                }
                return;
            default:
                // This mirrors kind 0 using the V2 interface and proxy types.
                W_2 target0 = (W_2)this.owner;
                int num0 = OpenIdConfigV2.code;
                Object inf1 = null;
                if (service != null) {
                    IInterface inf2 = service.queryLocalInterface("com.heytap.openid.IOpenID");
                    if (inf2 == null || !(inf2 instanceof OpenIdInterfaceV2)) {
                        OpenIdProxyV2 proxyV2 = new OpenIdProxyV2();
                        proxyV2.binder = service;
                        inf1 = proxyV2;
                    } else inf1 = inf2;
                }
                target0.c = inf1;
                synchronized (((W_2)this.owner).f) {
                    ((W_2)this.owner).f.notify();
                    return;
                }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Kinds 1 and 2 ignore the disconnect.
        switch (this.kind) {
            case 0:
                ((W_2)this.owner).c = null;
                return;
            case 1:
            case 2:
                break;
            default:
                ((W_2)this.owner).c = null;
                break;
        }
    }
}
