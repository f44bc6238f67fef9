/*
 * Coroutine block that reports a failed image conversion. It logs the captured exception, fails
 * the pending call with code CONVERT_ERROR, then pushes a failure result through the plugin's
 * sendConvertResult. invoke builds a fresh copy through create with the given continuation and
 * runs its body once with Unit. Each launch therefore works on its own instance holding the same
 * exception, callback and plugin.
 */
package app.bridge;

import android.util.Log;

import app.channel.CallResult;

import com.ipstube.ipstube.thirdSDK.JiaqiAndroidImageConverterPlugin;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class ImageConvertErrorSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Exception error;
    public final CallResult callback;
    public final JiaqiAndroidImageConverterPlugin plugin;

    public ImageConvertErrorSuspend(Exception error, CallResult callback, JiaqiAndroidImageConverterPlugin plugin, Continuation continuation) {
        super(2, continuation);
        this.error = error;
        this.callback = callback;
        this.plugin = plugin;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ImageConvertErrorSuspend block = (ImageConvertErrorSuspend) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // rethrows a failure passed in on resume
        kotlin.ResultKt.throwOnFailure(obj);
        Log.e("ImageConverter", "转换异常: " + error.getMessage(), error);
        String errorMsg = error.getMessage();
        // getMessage can return null, so the error reply substitutes a fixed fallback text. The
        // plugin call below is given the raw message, which may still be null.
        String fallbackMsg = errorMsg != null ? errorMsg : "未知错误";
        callback.error("CONVERT_ERROR", fallbackMsg, null);
        String msg = error.getMessage();
        plugin.sendConvertResult(false, null, msg);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ImageConvertErrorSuspend(error, callback, plugin, completion);
    }
}
