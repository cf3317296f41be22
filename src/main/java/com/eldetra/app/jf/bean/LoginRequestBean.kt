/*
 * Login request with fields for several sign-in methods, such as password, SMS code, Apple ID,
 * openid or email; every field defaults to null and can be left unset.
 */
package com.eldetra.app.jf.bean

data class LoginRequestBean(
    var login_type: String? = null,
    var username: String? = null,
    var password: String? = null,
    var mobile: String? = null,
    var sms_code: String? = null,
    var uuid: String? = null,
    var apple_id: String? = null,
    var verify_mobile_code: String? = null,
    var register_place: String? = null,
    var register_position: String? = null,
    var appid: String? = null,
    var openid: String? = null,
    var xcx_type: String? = null,
    var email: String? = null,
    var country_id: String? = null
)
