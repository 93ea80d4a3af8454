package nl.garnolin.mcdpg.amalia.util.platform.logging

private var clickableTagsEnabled = true
private var counter = 0
private var counterEnabled = true
/**
 * Always false, so log() returns before building any tag or counting.
 */
private val loggingEnabled = false

fun Any.log(
    msg: Any?,
    level: LogLevel = LogLevel.ERROR,
    throwable: Throwable? = null,
) {
    // Index 6 matches the extra frame added by this wrapper; a different call depth would point at
    // the wrong caller.
    log(null, msg, level, 6, throwable)
}

fun log(
    tag: Any?,
    msg: Any?,
    level: LogLevel = LogLevel.ERROR,
    stackTraceIndex: Int = 6,
    throwable: Throwable? = null,
) {
    if (!loggingEnabled) {
        return
    }
    val logger = LoggerProvider.logger
    // Counted before building the tag, so the first logged message shows (1).
    counter++
    val stackTraceString = logger.getStackTraceString(throwable)
    logger.print("AmaliaSDK", createTag(tag, stackTraceIndex) + msg + "\n" + stackTraceString, level)
}

// stackTraceIndex selects the caller's frame, used to build a clickable "(File.kt:line)" prefix
private fun createTag(tag: Any?, stackTraceIndex: Int): String {
    var prefix = ""
    if (clickableTagsEnabled) {
        val element = Thread.currentThread().stackTrace[stackTraceIndex]
        prefix = "(${element.fileName}:${element.lineNumber})"
    }
    if (counterEnabled) {
        prefix = "$prefix($counter)"
    }
    // With a tag and both options on this yields e.g. "(Foo.kt:12)(3)[tag]: ".
    return (if (tag != null) "$prefix[$tag]" else prefix) + ": "
}
