package app.listener3

import android.app.Activity
import android.content.Intent
import com.eldetra.app.jf.activity.login.JYCountrySelectActivity

/**
 * A country picked in the list (its id and Chinese name) goes back to the e-mail login page as the
 * result "countryId" / "countryName", and the list closes.
 */
class CountrySelectCallback(val activity: JYCountrySelectActivity, val mode: Int) : (Any?, Any?) -> Unit {

    override fun invoke(id: Any?, name: Any?) {
        val data = Intent()
        data.putExtra("countryId", id.toString())
        data.putExtra("countryName", name as String?)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
