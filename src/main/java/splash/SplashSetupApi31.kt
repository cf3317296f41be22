package splash

import android.app.Activity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

/**
 * Splash screen set-up on API 31 and up: the system splash API does the work, so this hands on
 * to core-splashscreen's installer.
 */
class SplashSetupApi31(private val activity: Activity) {

    fun setupSplashScreen() {
        activity.installSplashScreen()
    }
}
