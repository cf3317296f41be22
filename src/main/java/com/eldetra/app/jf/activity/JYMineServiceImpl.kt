package com.eldetra.app.jf.activity

/**
 * The store page's lazily made service holder; the page reads no member of it yet.
 */
class JYMineServiceImpl
