package extensions

import factories.ExtensionFactory
import java.util.ServiceLoader

/**
 * The metadata extensions registered as services (META-INF/services), loaded once.
 */
object ExtensionRegistry {

    private val loaded: List<ExtensionFactory> by lazy {
        ServiceLoader.load(ExtensionFactory::class.java, ExtensionFactory::class.java.classLoader).toList()
    }

    @JvmStatic
    fun instances(): List<ExtensionFactory> = loaded
}
