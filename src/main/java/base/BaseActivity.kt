/*
 * Gives each screen a typed binding field and a click helper, so a subclass supplies only how to
 * inflate and what to wire.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

/**
 * Base of every screen: inflates the screen's binding, shows its root, then runs initView.
 */
abstract class BaseActivity<VB : ViewBinding> : ComponentActivity() {
    /**
     * This is lateinit, so reading binding before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun inflateBinding(layoutInflater: LayoutInflater): VB

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        // Runs last, after binding is set and shown, so subclasses can use binding freely inside
        // initView.
        initView()
    }

    fun setOnClick(view: View, action: () -> Unit) {
        // The listener ignores which view was clicked and just runs action.
        view.setOnClickListener { action() }
    }
}
