package com.nlbn.ads.worker;

import android.content.Context;
import android.os.FileObserver;
import android.util.Log;

import com.nlbn.ads.notification.NotificationHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Android's FileObserver only watches one directory, so this class places one SingleFileObserver
 * on every directory under the root and sends their events to onEvent here.
 */
public class RecursiveFileObserver extends FileObserver {

    public ArrayList<SingleFileObserver> observers;
    public final String path;
    public final int mask;
    public final IOnEvent listener;

    /**
     * Watches all event types; onEvent filters by event and file name.
     */
    public RecursiveFileObserver(String path, FileEventListener listener) {
        super(path, FileObserver.ALL_EVENTS);
        this.path = path;
        this.mask = FileObserver.ALL_EVENTS;
        this.listener = listener;
    }

    /**
     * Gets full paths from SingleFileObserver. Paths containing "pending", "tmp" or "temp"
     * anywhere are ignored, so partial downloads do not trigger notifications.
     */
    @Override
    public final void onEvent(int event, String path) {
        if (listener != null) {
            FileObserverWorker it = ((FileEventListener) listener).worker;
            Log.e("NEW FILE", path);
            if (path.contains("pending")) {
                return;
            } else if (path.contains("tmp")) {
                return;
            } else if (path.contains("temp")) {
                return;
            }
            Context context = it.context;
            boolean matched = false;
            // Both new files and files moved into a watched folder count.
            if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO) {
                // The file name is lower-cased before the suffix test, so "Report.PDF" matches
                // "pdf".
                String fileName = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
                if (fileName.endsWith("doc") || fileName.endsWith("docx") || fileName.endsWith("ppt") || fileName.endsWith("pptx") || fileName.endsWith("xls") || fileName.endsWith("xlsx") || fileName.endsWith("pdf") || fileName.endsWith("txt")) {
                    matched = true;
                }
                if (matched) {
                    NotificationHelper.getInstance().showNewFileDownloadedNotification(context, path);
                    return;
                }
                // The extension is lower-cased too, so "photo.PNG" matches. A name with no dot
                // gives the whole path.
                String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
                if (extension.equals("png") || extension.equals("jpg") || extension.equals("jpeg")) {
                    matched = true;
                }
                // Screenshots go on to the screenshot branch below.
                if (matched && !fileName.contains("screenshot")) {
                    NotificationHelper.getInstance().showNewFileDownloadedNotification(context, path);
                    return;
                }
            }
            // Only reached when the image block above did not return: for a png/jpg/jpeg image
            // whose name contains "screenshot", or a file with none of the watched extensions.
            if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO) {
                String imageExtension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
                if (imageExtension.equals("png") || imageExtension.equals("jpg") || imageExtension.equals("jpeg")) {
                    String screenshotName = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
                    if (screenshotName.contains("screenshots") || screenshotName.contains("screenshot")) {
                        matched = true;
                    }
                    if (matched) {
                        NotificationHelper.getInstance().showNewScreenshotNotification(context, path);
                    }
                }
            }
        }
    }

    @Override
    public final void startWatching() {
        // Builds the directory list once. Calling this again while watching does nothing until
        // stopWatching clears the list.
        Log.e("CHECK_WORK", "startWatching");
        try {
            if (observers == null) {
                observers = new ArrayList<>();
                Stack<String> stack = new Stack<>();
                stack.push(path);
                // Walk the directory tree and watch every directory separately
                while (!stack.isEmpty()) {
                    String dir = stack.pop();
                    // Each directory is added before its children are read, so an unreadable
                    // directory, where listFiles returns null, is still watched.
                    observers.add(new SingleFileObserver(dir, mask));
                    File[] listFiles = new File(dir).listFiles();
                    if (listFiles != null) {
                        for (File file : listFiles) {
                            // Directories created after this walk are not watched until the
                            // observers are rebuilt.
                            if (file.isDirectory() && !file.getName().equals(".") && !file.getName().equals("..")) {
                                stack.push(file.getAbsolutePath());
                            }
                        }
                    }
                }
                // Watching starts only after the whole tree has been walked. An exception anywhere
                // is swallowed, which can leave the tree partly watched or not watched at all.
                for (SingleFileObserver observer : observers) {
                    observer.startWatching();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void stopWatching() {
        try {
            // Setting the list to null afterwards allows startWatching to rebuild it, and makes a
            // second stop call do nothing.
            if (observers != null) {
                for (SingleFileObserver observer : observers) {
                    observer.stopWatching();
                }
                observers.clear();
                observers = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Observer for one directory. It turns the relative name it receives into a full path before
     * forwarding it.
     */
    public class SingleFileObserver extends FileObserver {
        public final String path;

        public SingleFileObserver(String path, int mask) {
            super(path, mask);
            this.path = path;
        }

        @Override
        public final void onEvent(int event, String path) {
            // For example, dir "/sdcard/Download" and name "a.pdf" give "/sdcard/Download/a.pdf".
            // A null name gives ".../null".
            String fullPath = this.path + "/" + path;
            RecursiveFileObserver.this.onEvent(event, fullPath);
        }
    }

    public interface IOnEvent {
    }
}
