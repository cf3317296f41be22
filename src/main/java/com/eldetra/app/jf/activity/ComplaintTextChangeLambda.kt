/*
 * Text change callback for the complaint page's input fields; each edit rechecks whether
 * submission is allowed.
 */
package com.eldetra.app.jf.activity

import android.text.Editable

class ComplaintTextChangeLambda(activity: JYComplaintCenterActivity, kind: Int) : Function1<Editable, Unit> {
    override fun invoke(editable: Editable) {
         // Both kinds run the same update, so kind selects no different behaviour here.
         when(kind){
             0->{
                 activity.updateSubmitState()
             }
             else->{
                 activity.updateSubmitState()
             }
         }
    }
    private val activity: JYComplaintCenterActivity = activity
    private val kind: Int = kind
}
