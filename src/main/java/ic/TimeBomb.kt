package ic

import java.io.Serializable

/** A time bomb: its type picks the image, with its title. */
data class TimeBomb(val type: Int, val title: String) : Serializable
