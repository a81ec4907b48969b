/*
 * Two callbacks without arguments, one to continue and one to cancel.
 */
package id

abstract class UpdateListener {
    abstract fun onContinue()

    abstract fun onCancel()
}
