/*
 * Coroutine block that delivers the outcome of an image conversion. The pending call gets a
 * Boolean success reply, and the plugin's sendConvertResult is given either the result path or a
 * fixed failure message. As in the other suspend blocks here, invoke clones the block through
 * create with the caller's continuation and runs invokeSuspend once with Unit.
 */
package app.bridge;

import app.channel.CallResult;

import com.ipstube.ipstube.thirdSDK.JiaqiAndroidImageConverterPlugin;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class ImageConvertResultSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JiaqiAndroidImageConverterPlugin plugin;
    public final String resultPath;
    public final CallResult callback;
    public final boolean success;

    public ImageConvertResultSuspend(boolean success, CallResult callback, JiaqiAndroidImageConverterPlugin plugin, String resultPath, Continuation continuation) {
        super(2, continuation);
        this.success = success;
        this.callback = callback;
        this.plugin = plugin;
        this.resultPath = resultPath;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ImageConvertResultSuspend block = (ImageConvertResultSuspend) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // rethrows a failure passed in on resume
        kotlin.ResultKt.throwOnFailure(obj);
        // A failed conversion is still answered with success(false) rather than error, so callers
        // must read the Boolean. resultPath is forwarded only when success is true. For example,
        // success false sends (false, null, fixed text) to the plugin.
        if (success) {
            callback.success(Boolean.TRUE);
            plugin.sendConvertResult(true, resultPath, null);
        } else {
            callback.success(Boolean.FALSE);
            plugin.sendConvertResult(false, null, "转换失败");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ImageConvertResultSuspend(success, callback, plugin, resultPath, completion);
    }
}
