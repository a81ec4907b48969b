package ic

import java.io.Serializable

/** A crack effect: its number and its image. */
data class ImgBroken(val number: Int, val imgBg: Int) : Serializable
