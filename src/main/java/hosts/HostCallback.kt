package hosts

/** A host's no-argument click callback (CallbackAdapter: the AI history page opens its failed-jobs panel). */
interface HostCallback {
    fun onClick()
}
