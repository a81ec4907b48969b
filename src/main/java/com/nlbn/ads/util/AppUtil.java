/*
 * Holds one process-wide debug flag, false until some code reassigns it.
 */
package com.nlbn.ads.util;

public class AppUtil {
    public static Boolean BUILD_DEBUG = false;
}
