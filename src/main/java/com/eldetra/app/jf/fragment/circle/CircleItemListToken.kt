/*
 * Gives Gson the full List<CircleItem> type for parsing circle arrays.
 */
package com.eldetra.app.jf.fragment.circle

import com.eldetra.app.jf.bean.CircleItem
import com.google.gson.reflect.TypeToken

class CircleItemListToken : TypeToken<List<CircleItem>>()
