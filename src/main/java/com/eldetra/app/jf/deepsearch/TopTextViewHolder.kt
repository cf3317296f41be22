package com.eldetra.app.jf.deepsearch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Header row of the chat (the change button); DeepSearchChatAdapter sets textView when it creates
 * the holder.
 */
class TopTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var textView: TextView
}
