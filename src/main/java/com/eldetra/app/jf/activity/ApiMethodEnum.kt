package com.eldetra.app.jf.activity

/**
 * The ServiceFactory index each screen asks for: the store service for the new-shop list, the user
 * service for the notification centre and its message list.
 */
enum class ApiMethodEnum(val value: Int) {
    NEW_JOIN_SHOP(14),
    NOTIFICATION_CENTER(8),
    NOTIFICATION_LIST(12)
}
