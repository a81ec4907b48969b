package v0

import com.google.android.gms.tasks.OnSuccessListener

/** Hands a task's result to a Kotlin function. */
class b_2<T>(private val function: (T) -> Unit, index: Int) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        function(result)
    }
}
