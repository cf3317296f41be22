package com.eldetra.app.jf.activity.fabric

/**
 * The three fabric search tabs. index() is the tab's number counted from 1; storageKey() is the
 * MMKV key that keeps that tab's search history.
 */
enum class SearchFabricType(private val index: Int, private val storageKey: String) {
    GOODS(1, "search_fabric_history_goods"),
    STORE(2, "search_fabric_history_store"),
    PURCHASING_INFO(3, "search_fabric_history_purchasing_info");

    fun index(): Int = index

    fun storageKey(): String = storageKey
}
