package com.eldetra.app.jf.bean

/**
 * The AI task count read by AiHistoryActivity; check_unread 1 turns load more on.
 */
data class AiCount(
    val check_unread: Int)
