/*
 * Kotlin Function1 callback that logs a Throwable under the ImageConverter tag and returns Unit.
 * The three shared instances differ only in their mode value, and the invoke switch sends every
 * mode to the same branch.
 */
package app.bridge;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Logs the throwable handed to it when an image conversion coroutine is cancelled.
 */
public final class CoroutineCancelLogger implements Function1 {

    public static final CoroutineCancelLogger instanceZero = new CoroutineCancelLogger(0);
    public static final CoroutineCancelLogger instanceOne = new CoroutineCancelLogger(1);
    public static final CoroutineCancelLogger instanceTwo = new CoroutineCancelLogger(2);

    public final int mode;

    public CoroutineCancelLogger(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object cause) {
        switch (mode) {
            case 0:
            case 1:
            default:
                // A non-Throwable argument fails this cast with ClassCastException. A null
                // argument passes the cast, but checkNotNullParameter then throws.
                Throwable throwable = (Throwable) cause;
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                Log.e("ImageConverter", "协程被取消", throwable);
                return Unit.INSTANCE;
        }
    }
}
