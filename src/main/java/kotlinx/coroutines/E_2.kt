package kotlinx.coroutines

/**
 * The dispatcher for blocking work (disk and network).
 */
object E_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
