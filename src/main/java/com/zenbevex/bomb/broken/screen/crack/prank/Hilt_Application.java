package com.zenbevex.bomb.broken.screen.crack.prank;

import com.nlbn.ads.util.AdsApplication;

import component.AppComponent;

import dagger.hilt.android.internal.managers.a_2;

import supplier.AppComponentSupplier;

/**
 * Base application that creates the Hilt application component before the superclass onCreate
 * runs.
 */
public abstract class Hilt_Application extends AdsApplication {
  public boolean injected = false;
  public final a_2 componentManager = new a_2(new AppComponentSupplier(this, 8));

  @Override
  public void onCreate() {
    // The injected flag makes sure the component is set up only once, even if onCreate runs again.
    if (!injected) {
      injected = true;
      a_2 componentManager = this.componentManager;
      // Lazily create the application component with double-checked locking.
      if (componentManager.a == null) {
        synchronized (componentManager.b) {
          if (componentManager.a == null) {
            componentManager.a = new AppComponent();
          }
        }
      }
    }
    super.onCreate();
  }
}
