/*
 * Gives Gson the generic type List<JsonObject> for turning a JSON array into a list of JsonObject.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class AiPlanListType : TypeToken<List<JsonObject>>()
