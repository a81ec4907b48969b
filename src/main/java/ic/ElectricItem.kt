package ic

/** An electric effect: its id and its image (id 99, with no image, is the premium slot). */
data class ElectricItem(val id: Int, val drawable: Int)
