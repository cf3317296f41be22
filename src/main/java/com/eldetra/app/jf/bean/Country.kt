/*
 * Immutable data holder pairing one header string with a list of nested country entries.
 */
package com.eldetra.app.jf.bean

data class Country(val header: String, val items:List<CountryItem>){
      /**
       * Each entry keeps both English and Chinese forms of the continent and country names.
       */
      data  class CountryItem(
            val id: Int,
            val continent_en: String,
            val continent_cn: String,
            val name_en: String,
            val name_cn: String,
            val country_code: String,
            val lower_name: String,
            val full_name: String,
            val full_cname: String,
            val initial: String,

            )
}
