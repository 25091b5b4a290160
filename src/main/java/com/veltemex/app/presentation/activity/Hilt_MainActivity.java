/*
 * Gets the injector from the application, which must implement GeneratedComponentManager, and
 * hands it the activity cast to MainActivity.
 */
package com.veltemex.app.presentation.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MainActivity: fills its injected fields from the app's component before
 * super.onCreate, once per instance.
 */
public abstract class Hilt_MainActivity extends AppCompatActivity {
    /**
     * Set before the injector runs, so neither a second inject call nor an injector that throws
     * leads to a second injection.
     */
    private boolean injected = false;

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((MainActivity_GeneratedInjector) ((GeneratedComponentManager<?>) getApplication()).generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }
}
