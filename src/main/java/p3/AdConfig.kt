package p3

/** Ad placements and switches of the effect and time-bomb screens. */
object AdConfig {
    const val NATIVE = "native_fire"
    val bannerPlacement = "banner_broken_screen"
    /**
     * Mutable; with premium set, slot 99 in the electric list needs this true.
     */
    var electricEnabled = true
    val nativeDetailBombEnabled = true
}
