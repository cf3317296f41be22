/*
 * Keeps the login screen's place field current from location updates, formatting each non-null fix
 * into an address string through the activity. Provider and status changes are only logged.
 * LoginAuthListener later copies this place into the registration place.
 */
package app.listener3;

import app.util.CommonUtils;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.eldetra.app.jf.activity.login.JYLoginActivity;

public final class LoginLocationListener implements LocationListener {

    public final JYLoginActivity activity;

    public LoginLocationListener(JYLoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        // A null location leaves the previous place unchanged.
        if (location != null) {
            this.activity.place = JYLoginActivity.formatAddress(this.activity, location);
        }
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String provider) {
        CommonUtils.logDebugArgs("JYLoginActivity", "onProviderDisabled");
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String provider) {
        CommonUtils.logDebugArgs("JYLoginActivity", "onProviderEnabled");
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        CommonUtils.logDebugArgs("JYLoginActivity", "onStatusChanged");
    }
}
