/*
 * Gives Gson the full generic type List<ADModel> for parsing banner arrays.
 */
package com.eldetra.app.jf.activity.auction

import com.google.gson.reflect.TypeToken
import com.eldetra.app.jf.model.ADModel

class AdListTypeToken : TypeToken<List<ADModel>>()
