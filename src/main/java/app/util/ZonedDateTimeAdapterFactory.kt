/*
 * Wraps the Gson adapter for each requested type in a null-safe mode-0 ZonedDateTimeTypeAdapter.
 * getDelegateAdapter skips this factory, so the wrapper never wraps itself.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class ZonedDateTimeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val adapter = gson.getDelegateAdapter(this, type)
        return ZonedDateTimeTypeAdapter(adapter, this, type).nullSafe() as TypeAdapter<T>
    }

}
