/*
 * Carries the generic type List<ADModel> so Gson can parse ad arrays.
 */
package com.eldetra.app.jf.newhome

import com.eldetra.app.jf.model.ADModel
import com.google.gson.reflect.TypeToken

class AdListType : TypeToken<List<ADModel>>()
