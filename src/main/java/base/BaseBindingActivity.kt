package base

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Base of the screens that name their hooks createBinding and setupUi.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity<VB>() {
    /** Set when the screen's ads are to reload on the next resume. */
    var needsRefresh = false

    abstract fun createBinding(inflater: LayoutInflater): VB

    abstract fun setupUi()

    /**
     * Maps the base hooks onto this class's names: createBinding serves inflateBinding and setupUi
     * serves initView.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): VB = createBinding(layoutInflater)

    override fun initView() {
        setupUi()
    }

    /**
     * On the JVM this extension and the inherited setOnClick(View, action) take the same
     * parameters, so it needs its own name.
     */
    @JvmName("setOnClickOnView")
    fun View.setOnClick(action: () -> Unit) {
        setOnClick(this, action)
    }
}
