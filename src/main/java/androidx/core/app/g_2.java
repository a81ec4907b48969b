package androidx.core.app;

import com.nlbn.ads.worker.RecursiveFileObserver;

/**
 * The file observer's listener; {@code d} carries the worker that created it.
 */
public final class g_2 implements RecursiveFileObserver.IOnEvent {
    public final Object d;

    public g_2(Object d, int index) {
        this.d = d;
    }
}
