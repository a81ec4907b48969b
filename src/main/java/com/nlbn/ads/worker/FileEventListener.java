package com.nlbn.ads.worker;

/**
 * The file observer's listener; {@code worker} is the worker that created it.
 */
public final class FileEventListener implements RecursiveFileObserver.IOnEvent {
    /**
     * Kept so that events reach the worker that created this listener.
     */
    public final FileObserverWorker worker;

    public FileEventListener(FileObserverWorker worker) {
        this.worker = worker;
    }
}
