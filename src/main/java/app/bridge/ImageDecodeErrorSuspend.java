/*
 * Coroutine block that fails the pending call with code DECODE_ERROR and a message naming the
 * image path that could not be decoded. Unlike the conversion blocks, it does not notify the
 * plugin. invoke clones it through create and runs the body once with Unit.
 */
package app.bridge;

import app.channel.CallResult;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class ImageDecodeErrorSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CallResult callback;
    public final String path;

    public ImageDecodeErrorSuspend(CallResult callback, String path, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.path = path;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ImageDecodeErrorSuspend block = (ImageDecodeErrorSuspend) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // rethrows a failure passed in on resume
        kotlin.ResultKt.throwOnFailure(obj);
        // The path is concatenated as is, so a null path shows up as the text null in the message.
        String errorMsg = "无法解码图片: " + path;
        callback.error("DECODE_ERROR", errorMsg, null);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ImageDecodeErrorSuspend(callback, path, completion);
    }
}
