/*
 * Gives Gson the full generic type of a nullable store_message list.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import com.eldetra.app.jf.viewmodel.store_message
import com.google.gson.reflect.TypeToken

class StoreMessageListType : TypeToken<List<store_message?>?>()
