package com.veltemex.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of LocateFinderApp: creates the singleton component on first use and fills the app's
 * injected fields in onCreate, before LocateFinderApp's own onCreate body runs.
 */
public abstract class Hilt_LocateFinderApp extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> new DaggerLocateFinderApp_HiltComponents_SingletonC(Hilt_LocateFinderApp.this));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    /**
     * The DaggerLocateFinderApp_HiltComponents_SingletonC, which the entry points cast to their
     * *_GeneratedInjector.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((DaggerLocateFinderApp_HiltComponents_SingletonC) generatedComponent()).injectLocateFinderApp(UnsafeCasts.<LocateFinderApp>unsafeCast(this));
        }
    }
}
