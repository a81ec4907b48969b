package callback

/** Told when an ad step is over and the screen may go on. */
open class AdCallback {
    /**
     * Does nothing by default, so a caller with no next step can use the base class as it is.
     */
    open fun onNavigate() {
    }
}
