package app.util

import com.google.gson.reflect.TypeToken
import com.eldetra.app.jf.bean.JYSearchHistoryBean

/**
 * GSON 泛型辅助类：TypeToken<List<JYSearchHistoryBean>>
 */
class SearchHistoryBeanListToken : TypeToken<List<JYSearchHistoryBean>>()
