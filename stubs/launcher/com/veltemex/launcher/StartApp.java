/*
 * The README's start command: starts the replacement backend (stubs/backend) on loopback, points
 * the app at it, starts the app as Android does, inside Robolectric (the manifest's application and
 * launcher activity), lets the splash run and prints the screen reached and the texts it shows.
 */
package com.veltemex.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.veltemex.app.R;
import com.veltemex.app.presentation.fragments.splash.SplashFragment;
import com.veltemex.backend.LocatorBackend;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void startBackend() throws Exception {
        String host = LocatorBackend.start().host();
        System.setProperty("veltemex.server", host);
        System.setProperty("veltemex.ipapi", host);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        Fragment screen = null;
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
            if (screen != null && !(screen instanceof SplashFragment) && i > 20) break;
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        print(screen.getView());
    }

    private static void print(View view) {
        if (view == null || !view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
