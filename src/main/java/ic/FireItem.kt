package ic

/** A fire effect: its id and its image. */
data class FireItem(val id: Int, val drawable: Int)
