/*
 * Carries the generic type List<BrandModel> so Gson can deserialize brand lists.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.model.BrandModel
import com.google.gson.reflect.TypeToken

class BrandListTypeToken : TypeToken<List<BrandModel>>() {
}
