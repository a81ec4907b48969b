package yb

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Base of the effect and time-bomb screens: initContent, then setUpScreen.
 */
abstract class BaseActivity<VB : ViewBinding> : base.BaseActivity<VB>() {

    /**
     * initContent always runs before setUpScreen; subclasses override either one.
     */
    override fun initView() {
        initContent()
        setUpScreen()
    }

    open fun initContent() {
    }

    open fun setUpScreen() {
    }

    fun setClickListener(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }

    /** For listeners that play the press animation themselves. */
    fun setAnimatedClickListener(view: View, listener: View.OnClickListener) {
        // Only sets the listener; the press animation is the listener's own job.
        setClickListener(view, listener)
    }
}
