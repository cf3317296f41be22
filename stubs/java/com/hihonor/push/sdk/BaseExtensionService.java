// Stand-in for Honor push (com.hihonor.push.sdk), which no registry serves:
// the service Honor push binds to for notification extensions. There is no Honor push service here,
// so nothing binds to it.
package com.hihonor.push.sdk;

import android.app.Service;

public abstract class BaseExtensionService extends Service {
}
