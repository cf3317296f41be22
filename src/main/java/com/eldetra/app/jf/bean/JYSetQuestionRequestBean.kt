/*
 * Carries a chosen security question's id and text with the user's answer.
 */
package com.eldetra.app.jf.bean

data class JYSetQuestionRequestBean(
    var question_id: String,
    var question: String,
    var answer: String
)
