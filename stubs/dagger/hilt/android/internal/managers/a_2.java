package dagger.hilt.android.internal.managers;

import java.util.function.Supplier;

/**
 * Stand-in for Hilt's application component manager (not served here), under the compiled name
 * the app uses: {@code a} holds the component once created, {@code b} is the lock guarding it.
 */
public final class a_2 {
    public volatile Object a;
    public final Object b = new Object();
    public final Supplier<Object> supplier;

    public a_2(Supplier<Object> supplier) {
        this.supplier = supplier;
    }
}
