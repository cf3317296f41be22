/*
 * Captures the generic type of a nullable list of nullable FineGoodModel, so Gson can deserialize
 * into it.
 */
package com.eldetra.app.jf.fragment

import com.eldetra.app.jf.model.FineGoodModel

internal class FineGoodListType : com.google.gson.reflect.TypeToken<List<FineGoodModel?>?>()
