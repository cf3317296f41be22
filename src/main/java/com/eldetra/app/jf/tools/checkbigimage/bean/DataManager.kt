/*
 * Process-wide in-memory map; saving an existing key overwrites it, and removeData clears every
 * entry.
 */
package com.eldetra.app.jf.tools.checkbigimage.bean

object DataManager {
    private val dataMap = mutableMapOf<String, Any>()

   fun saveData(key: String, data: Any) {
        dataMap[key] = data
    }

    fun getData(key: String): Any? {
        return dataMap[key]
    }

    fun removeData() {
        dataMap.clear()
    }
}
