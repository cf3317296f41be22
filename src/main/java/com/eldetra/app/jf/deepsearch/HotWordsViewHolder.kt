package com.eldetra.app.jf.deepsearch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Hot word row of the chat; DeepSearchChatAdapter sets textView when it creates the holder.
 */
class HotWordsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var textView: TextView
}
