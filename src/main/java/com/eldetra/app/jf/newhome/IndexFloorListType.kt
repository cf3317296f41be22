/*
 * Keeps the List<IndexFloorModel> type argument at runtime so Gson can deserialize floor lists.
 */
package com.eldetra.app.jf.newhome

import com.eldetra.app.jf.bean.IndexFloorModel
import com.google.gson.reflect.TypeToken

class IndexFloorListType : TypeToken<List<IndexFloorModel>>()
