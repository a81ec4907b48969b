package com.nlbn.ads.util;

/**
 * Stand-in for the Adjust attribution callback; this app never enables Adjust.
 */
public interface OnAdjustAttributionChangedListener {
}
