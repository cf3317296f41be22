/*
 * Builds the e-mail login screen from activity_login_by_email and ties its views to a
 * LoginViewModel held in a view-model store shared under the "login" key. Taps go to
 * LoginClickAction by mode number. Typing feeds the view model's email, code and password values,
 * and each change re-runs validateInputs, whose results enable the get-code and login buttons.
 * binding is set only in getLayout, so getLayout must have run before onCreate reads binding after
 * super.onCreate. The country list is requested at start when empty, and a tap on the country row
 * that comes before the list is remembered until it arrives.
 */
package com.eldetra.app.jf.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.EmptyExtrasProducer
import app.util.CacheHolder
import app.util.HostViewModelStore
import app.util.ViewModelFactory
import app.util.ViewModelStoreSupplier
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.login.JYCountrySelectActivity
import com.eldetra.app.jf.fragment.DispatchRunnable
import com.eldetra.app.jf.widgets.JYTitleBar
import androidx.lifecycle.ViewModelLazy

/**
 * Overseas login: country or region (picked from the A-Z list), e-mail, e-mail code and password.
 * Opened from the login page with the extras "place", "latilong" and "adv" (the login advert);
 * a successful login opens the main page (ResponseHandler 3).
 */
class JYLoginByEmailActivity : BaseKotlinActivity() {

    /** The views of activity_login_by_email; tvError is the get-code button. */
    class Binding(
        @JvmField val root: LinearLayout,
        @JvmField val titleBar: JYTitleBar,
        @JvmField val tvCountry: TextView,
        @JvmField val etEmail: EditText,
        @JvmField val etCode: EditText,
        @JvmField val tvError: TextView,
        @JvmField val etPassword: EditText,
        @JvmField val cbAgreement: CheckBox,
        @JvmField val btnLogin: Button,
        @JvmField val tvHelp: TextView
    )

    /**
     * Reading this before getLayout has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    // The country list is shared with JYCountrySelectActivity through the view-model store kept under "login".
    val viewModelLazy = run {
        // This property initializer runs while the activity is constructed, so the store lookup
        // and register(this) happen before onCreate.
        val stores = CacheHolder.cache
        val store: HostViewModelStore = if (stores.keys.contains("login")) {
            // Reuses the store already cached under "login"; a null value under that key fails at
            // !! and a value of another type fails the cast.
            stores["login"]!! as HostViewModelStore
        } else {
            SharedHelpers.createStore("login", stores)
        }
        store.register(this)
        ViewModelLazy(LoginViewModel::class, ViewModelStoreSupplier(store), ViewModelFactory(), EmptyExtrasProducer.INSTANCE)
    }

    /**
     * The first call creates the LoginViewModel in the shared store through ViewModelFactory, and
     * ViewModelLazy returns that same instance on later calls.
     */
    fun getViewModel(): LoginViewModel {
        return viewModelLazy.value as LoginViewModel
    }

    // Set when the country row was tapped before the list had loaded: the list opens once it arrives.
    private var countryPickPending = false

    /**
     * Registered as a property, so it is in place before the activity is started, as
     * registerForActivityResult requires.
     */
    private val countryPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        // A cancelled pick or a result without data leaves the current country id and row text
        // unchanged.
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            getViewModel().countryId = data.getStringExtra("countryId") ?: ""
            binding.tvCountry.text = data.getStringExtra("countryName")
        }
    }

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Inflating with a null parent ignores the root's layout_ attributes; each findViewById!!
     * throws if its id is missing from the layout, and the cast needs a LinearLayout root.
     */
    override fun getLayout(): View {
            val view = layoutInflater.inflate(R.layout.activity_login_by_email, null, false)
            binding = Binding(
                view as LinearLayout,
                view.findViewById<JYTitleBar>(R.id.email_login_title_bar)!!,
                view.findViewById<TextView>(R.id.email_login_tv_country)!!,
                view.findViewById<EditText>(R.id.email_login_et_email)!!,
                view.findViewById<EditText>(R.id.email_login_et_code)!!,
                view.findViewById<TextView>(R.id.email_login_tv_get_code)!!,
                view.findViewById<EditText>(R.id.email_login_et_password)!!,
                view.findViewById<CheckBox>(R.id.email_login_cb_agreement)!!,
                view.findViewById<Button>(R.id.email_login_btn_login)!!,
                view.findViewById<TextView>(R.id.email_login_tv_help)!!
            )
            return view
        }

    override fun getReturnView(): JYTitleBar =
        binding.titleBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = getViewModel()
        // Hands the launch intent and its extras to the view model, and clears any country id held
        // over in the shared view model from an earlier screen.
        viewModel.intent = intent
        viewModel.countryId = ""

        // Modes: 0 title-bar left image, 1 help, 2 load the country list, 3 login, 4 get code.
        binding.titleBar.setLeftImageViewOnClickListener { LoginClickAction(this, 0).invoke() }
        binding.tvHelp.setOnClickListener { LoginClickAction(this, 1).invoke() }
        binding.tvCountry.setOnClickListener {
            // A null or empty list marks the pick as pending and requests the list; every tap
            // while it is still empty requests it again.
            if (viewModel.countryList.value.isNullOrEmpty()) {
                countryPickPending = true
                LoginClickAction(this, 2).invoke()
            } else {
                countryPicker.launch(Intent(this, JYCountrySelectActivity::class.java))
            }
        }
        binding.btnLogin.setOnClickListener { LoginClickAction(this, 3).invoke() }
        binding.tvError.setOnClickListener { LoginClickAction(this, 4).invoke() }

        // Email and code go through EmailTextWatcher (modes 0 and 1); the password is written
        // straight into the view model.
        binding.etEmail.addTextChangedListener(EmailTextWatcher(this, 0))
        binding.etCode.addTextChangedListener(EmailTextWatcher(this, 1))
        binding.etPassword.doAfterTextChanged { viewModel.password.value = it.toString() }

        // LiveData also delivers the current value once the activity starts, so validation runs
        // then as well as on each change.
        viewModel.email.observe(this) { viewModel.validateInputs() }
        viewModel.verificationCode.observe(this) { viewModel.validateInputs() }
        viewModel.password.observe(this) { viewModel.validateInputs() }
        // emailValid enables the get-code button; submitEnabled enables login.
        viewModel.emailValid.observe(this) { binding.tvError.isEnabled = it }
        viewModel.submitEnabled.observe(this) { binding.btnLogin.isEnabled = it }
        // Every finished request bumps the count; the spinner goes.
        viewModel.pendingRequests.observe(this) { runOnUiThread(DispatchRunnable(this, 3)) }
        viewModel.countryList.observe(this) {
            // The flag is cleared before launching, so a later update of the list does not open
            // the picker a second time.
            if (countryPickPending && !it.isNullOrEmpty()) {
                countryPickPending = false
                countryPicker.launch(Intent(this, JYCountrySelectActivity::class.java))
            }
        }
        viewModel.validateInputs()
        // A list already loaded into the shared view model is reused without a new request.
        if (viewModel.countryList.value.isNullOrEmpty()) {
            LoginClickAction(this, 2).invoke()
        }
    }
}
