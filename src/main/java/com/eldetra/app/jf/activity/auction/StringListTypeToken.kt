/*
 * Gives Gson the full generic type List<String> for parsing category arrays.
 */
package com.eldetra.app.jf.activity.auction

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
