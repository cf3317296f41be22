package com.eldetra.app.jf.activity

import com.eldetra.app.jf.model.BrandModel
import json.ReflectedType

/**
 * Subclassing keeps List<BrandModel> available at runtime for deserialization.
 */
class BrandListTypeToken : ReflectedType<List<BrandModel>>() {
}
