/*
 * Static wrappers that each make one platform or library call and pass their arguments through
 * unchanged, returning the result if there is one. No state is kept, so the methods can be called
 * in any order.
 */
package androidx.tracing;

import android.app.Notification;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.security.keystore.KeyGenParameterSpec;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.concurrent.CompletableFuture;

// Outlined calls to platform APIs that need a newer API level.
public final class Trace$$ExternalSyntheticApiModelOutline0 {
    /**
     * Builds a content trigger for a job from the URI and the flag bits in i.
     */
    public static JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    /**
     * Starts a keystore key spec builder for the alias in str, with purpose bits in i.
     */
    public static KeyGenParameterSpec.Builder m(String str, int i) {
        return new KeyGenParameterSpec.Builder(str, i);
    }

    /**
     * Returns a new, not yet completed future with a raw type.
     */
    public static CompletableFuture m() {
        return new CompletableFuture();
    }

    public static void m_2() {}

    public static void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        // Changes the options object passed in, so later decodes with it prefer this color space.
        options.inPreferredColorSpace = colorSpace;
    }

    public static void m(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static void m(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        // Takes i as the notification id and i2 as the foreground service type bits.
        systemForegroundService.startForeground(i, notification, i2);
    }

    public static void m$1() {}

    public static void m$2() {}
}
