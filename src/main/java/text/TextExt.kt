package text

// The text as a whole number, or null when it is none.
val String.strToInt: Int?
    get() = toIntOrNull()
