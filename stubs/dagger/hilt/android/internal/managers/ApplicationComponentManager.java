package dagger.hilt.android.internal.managers;

import java.util.function.Supplier;

/**
 * Stand-in for Hilt's application component manager (hilt-android is not served here):
 * {@code component} holds the component once created, {@code componentLock} guards it.
 */
public final class ApplicationComponentManager {
    public volatile Object component;
    public final Object componentLock = new Object();
    public final Supplier<Object> supplier;

    public ApplicationComponentManager(Supplier<Object> supplier) {
        this.supplier = supplier;
    }
}
