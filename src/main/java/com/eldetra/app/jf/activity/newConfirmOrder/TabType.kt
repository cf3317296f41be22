package com.eldetra.app.jf.activity.newConfirmOrder

/**
 * The two tabs of the gift wrapping picker: packaging paid in points or in cash.
 */
enum class TabType {
    POINTS,
    CASH
}
