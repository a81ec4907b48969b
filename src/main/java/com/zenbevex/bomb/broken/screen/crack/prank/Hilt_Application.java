package com.zenbevex.bomb.broken.screen.crack.prank;

import com.nlbn.ads.util.AdsApplication;

import component.AppComponent;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import supplier.AppComponentSupplier;

/**
 * Base application that creates the Hilt application component before the superclass onCreate
 * runs.
 */
public abstract class Hilt_Application extends AdsApplication {
  public boolean injected = false;
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppComponentSupplier(this));

  @Override
  public void onCreate() {
    // The injected flag makes sure the component is set up only once, even if onCreate runs again.
    if (!injected) {
      injected = true;
      ApplicationComponentManager componentManager = this.componentManager;
      // Lazily create the application component with double-checked locking.
      if (componentManager.component == null) {
        synchronized (componentManager.componentLock) {
          if (componentManager.component == null) {
            componentManager.component = new AppComponent();
          }
        }
      }
    }
    super.onCreate();
  }
}
