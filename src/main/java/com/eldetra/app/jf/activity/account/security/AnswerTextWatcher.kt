/*
 * Copies the text of an edit field into a security question's answer after every change, so the
 * bean always holds what was last typed.
 */
package com.eldetra.app.jf.activity.account.security

import android.text.Editable
import android.text.TextWatcher
import com.eldetra.app.jf.bean.JYSecurityQuestionBean

class AnswerTextWatcher(private val question: JYSecurityQuestionBean?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        // Throws if the watcher was built with a null question; the two earlier callbacks do
        // nothing, so only the final text is stored.
        this.question!!.answer = editable.toString()
    }
}
