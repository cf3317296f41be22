package com.eldetra.app.jf.deepsearch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R

/**
 * Service reply row: text, a nested goods or shop list, and a resend button.
 */
class ServiceMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.text)
    val recyclerView: RecyclerView = view.findViewById(R.id.recycler)
    val resendButton: View = view.findViewById(R.id.reSend)
}
