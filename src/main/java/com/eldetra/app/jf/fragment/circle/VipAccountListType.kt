/*
 * Captures the generic type List<VipAccount> so Gson can deserialize account arrays.
 */
package com.eldetra.app.jf.fragment.circle

import com.eldetra.app.jf.model.circle.VipAccount

class VipAccountListType : com.google.gson.reflect.TypeToken<List<VipAccount>>()
