package com.eldetra.app.jf.activity.auction

import U5.a_2

/**
 * Subclassing keeps List<String> as the type argument, so .type can be passed to Gson.
 */
class StringListTypeToken : a_2<List<String>>()
