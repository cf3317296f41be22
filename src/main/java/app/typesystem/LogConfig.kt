package app.typesystem

import app.log.VivoAdapter

/**
 * How the app's log lines are written: whether the thread is shown, how many stack frames are
 * printed and from which offset, where the lines go and under which tag.
 */
class LogConfig {
    var showThreadInfo: Boolean = true
    var methodCount: Int = 2
    var methodOffset: Int = 0
    var logStrategy: VivoAdapter? = null
    var logTag: String? = null
}
