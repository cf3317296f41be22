/*
 * Holds the generic List<VRStoreModel?> type so that Gson can parse store arrays into that list
 * type at runtime.
 */
package com.eldetra.app.jf.fragment

import com.eldetra.app.jf.model.VRStoreModel
import com.google.gson.reflect.TypeToken

class VRStoreModelListType : TypeToken<List<VRStoreModel?>?>()
