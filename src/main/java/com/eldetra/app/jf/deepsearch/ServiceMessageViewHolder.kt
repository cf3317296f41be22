/*
 * Caches the service reply row's text, nested list and resend button; each !! lookup throws at
 * construction if the layout lacks that id.
 */
package com.eldetra.app.jf.deepsearch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R

class ServiceMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById<TextView>(R.id.text)!!
    val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.recycler)!!
    val resendButton: View = view.findViewById<View>(R.id.reSend)!!
}
