package nl.pellatix.edition.feature.component.style

/**
 * Walks a string from start to end. Each step sees the rest of the string and says, through the
 * forwarder, how many characters it used.
 */
class StringStepper(private val input: String) {

    fun walk(step: (rest: String, forwarder: (Int) -> Unit) -> Unit) {
        var index = 0
        while (index < input.length) {
            step(input.substring(index)) { count -> index += count }
        }
    }
}
