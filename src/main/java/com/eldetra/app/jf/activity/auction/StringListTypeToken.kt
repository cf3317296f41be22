package com.eldetra.app.jf.activity.auction

import com.google.gson.reflect.TypeToken as a_2

/**
 * Subclassing keeps List<String> as the type argument, so .type can be passed to Gson.
 */
class StringListTypeToken : a_2<List<String>>()
