/*
 * Caches the text view of the user's own message row; construction throws if R.id.text is missing.
 */
package com.eldetra.app.jf.deepsearch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R

class UserTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById<TextView>(R.id.text)!!
}
