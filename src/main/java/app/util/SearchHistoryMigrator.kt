/*
 * Rewrites and caps search histories stored as JSON strings in the default MMKV store. On the
 * first run, marked by the stored "resetSearch" boolean, eight keys that hold lists of
 * search-history beans are reduced to plain keyword lists. On later runs the same keys are read as
 * string lists and capped. Six more keys of bean lists are capped on every run. Each cap keeps the
 * first 30 entries.
 */
package app.util

import android.text.TextUtils
import com.eldetra.app.jf.bean.JYSearchHistoryBean
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

class SearchHistoryMigrator : Runnable {

    private val store: MMKV = MMKV.defaultMMKV()

    override fun run() {
        // decodeBool returns false for a missing key, so a fresh store also takes the migration
        // branch.
        if (!store.decodeBool("resetSearch")) {
            migrateBeanHistory(
                arrayOf(
                    "key_search_v2_history_boutique_pavilion",
                    "key_search_v2_history_my_collect_goods",
                    "key_search_v2_history_phase_3_market",
                    "key_search_v2_history_vip_goods",
                    "key_search_v2_history_draft_channel",
                    "key_search_v2_history",
                    "key_group_buying_home_search_history",
                    "key_search_order"
                )
            )
            // The flag is written only after every key is converted, so if conversion throws, the
            // next run repeats the whole migration.
            store.encode("resetSearch", true)
        } else {
            // After migration these keys hold keyword strings, so they must be parsed as
            // List<String> and not as beans.
            truncateHistory(
                arrayOf(
                    "key_search_v2_history_boutique_pavilion",
                    "key_search_v2_history_my_collect_goods",
                    "key_search_v2_history_phase_3_market",
                    "key_search_v2_history_vip_goods",
                    "key_search_v2_history_draft_channel",
                    "key_search_v2_history",
                    "key_group_buying_home_search_history",
                    "key_search_order"
                ),
                StringListTypeToken().type
            )
        }
        truncateHistory(
            arrayOf(
                "key_search_material_history",
                "key_search_package_history",
                "key_search_purchase_history",
                "history_fabric_goods",
                "history_fabric_store",
                "history_fabric_purchasing"
            ),
            MaterialHistoryBeanListToken().type
        )
    }

    /**
     * Lists with 30 or fewer entries are left untouched, while longer ones are rewritten; for
     * example, 45 stored entries become the first 30. Empty or missing values are skipped.
     */
    private fun truncateHistory(keys: Array<String>, type: Type) {
        for (key in keys) {
            val raw = store.decodeString(key)
            if (!TextUtils.isEmpty(raw)) {
                val list = GsonUtils.getGson().fromJson<Any>(raw, type) as List<*>
                if (list.size > 30) {
                    store.encode(key, GsonUtils.toJson(list.subList(0, 30)))
                }
            }
        }
    }

    /**
     * Unlike truncateHistory, this rewrites every non-empty key, even one with 30 or fewer
     * entries, because the stored format changes from bean objects to strings.
     */
    @Suppress("UNCHECKED_CAST")
    private fun migrateBeanHistory(keys: Array<String>) {
        for (key in keys) {
            val raw = store.decodeString(key)
            if (TextUtils.isEmpty(raw)) continue
            val beans = GsonUtils.getGson().fromJson<Any>(raw, SearchHistoryBeanListToken().type) as List<JYSearchHistoryBean>
            val trimmed = if (beans.size > 30) beans.subList(0, 30) else beans
            val keywords = ArrayList<String>()
            for (bean in trimmed) {
                // Only the keyword is kept, and the bean's other fields are dropped.
                keywords.add(bean.searchKeyWord)
            }
            store.encode(key, GsonUtils.toJson(keywords))
        }
    }
}
