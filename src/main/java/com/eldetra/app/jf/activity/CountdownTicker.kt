package com.eldetra.app.jf.activity

/**
 * The ticker a [countdown.RequestHandle] holds for the daily token refresh; it carries no state
 * of its own.
 */
class CountdownTicker
