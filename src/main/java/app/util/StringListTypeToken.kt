package app.util

import com.google.gson.reflect.TypeToken

/**
 * GSON 泛型辅助类：TypeToken<List<String>>
 */
class StringListTypeToken : TypeToken<List<String>>()
