/*
 * Implements many single-method callback interfaces in one class: each instance stores a `target`
 * object and a `kind` code, and whichever interface method is invoked casts `target` to the type
 * that callback needs. Several methods switch on `kind` to choose among related behaviours, and
 * the rest ignore it and use `target` directly. The two fields are final and set only by the
 * constructors, so an instance is configured once and then handed to whatever framework invokes
 * the callback. A mismatch between `kind`, `target` and the method called shows up as a
 * ClassCastException at call time.
 */
package app.media;

import android.location.Location;
import android.util.Log;
import android.util.SparseArray;

import app.authevents.AuthCallback;
import app.authui.UiClickListener;
import app.bridge.PhoneAuthManager;
import app.captions.CaptionGroup;
import app.channel.CallHandler;
import app.channel.CallResult;
import app.channel.MessageReply;
import app.channel.MethodInvocation;
import app.engine.EngineHost;
import app.engine.Offset;
import app.errors.ErrorCodes;
import app.extractor.StreamInfo;
import app.extractor.TimeMapper;
import app.keys.KeyResponder;
import app.layout.Cursor;
import app.layout.LayoutNode;
import app.listeners.FlagSet;
import app.listeners.FlushAction;
import app.listeners.ListenerAction;
import app.location.PositionCallback;
import app.metadata.MetadataBundle;
import app.playback.PlaybackEvent;
import app.playback.PlaybackHandle;
import app.playback.PlaybackListener;
import app.playback.PlaybackSession;
import app.playback.PlaybackSettings;
import app.playback.StreamFormat;
import app.playback.TrackRequest;
import app.player.PlayerAttributes;
import app.player.PlayerListener;
import app.player.PlayerSize;
import app.player.PlayerState;
import app.player.TrackSet;
import app.prelogin.PreLoginListener;
import app.reply.CallContext;
import app.reply.PendingResult;
import app.selection.SelectionConfig;
import app.selection.TrackChoice;
import app.selection.TrackListFactory;
import app.sessions.FixedSession;
import app.sessions.Session;
import app.sessions.SessionProvider;
import app.status.StatusFlags;
import app.status.StatusResponse;
import app.subtitle.CueEntry;
import app.subtitle.CueTimeline;
import app.subtitle.TimedCue;
import app.sync.SyncState;
import app.tasks.CompletionListener;
import app.tasks.FailureListener;
import app.tasks.PendingTask;
import app.tasks.SuccessListener;
import app.text.TextCues;
import app.tracks.TrackInfo;
import app.tracks.TrackRegistry;
import app.util.ListenerCall;
import app.util.MathUtil;
import app.util.ValueConsumer;
import app.video.FrameSize;

import com.google.common.collect.ImmutableList;
import com.ipstube.ipstube.MainActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelHandler implements Scorer, TrackListFactory, TimeMapper, CallHandler, SessionProvider, ListenerCall,
        MessageReply, CompletionListener, SuccessListener, FailureListener, ListenerAction, ValueConsumer, FlushAction {

    /**
     * Branch selector read by applyChange, accept, attachTo and onSuccess; any value outside a
     * method's listed cases takes that method's default branch.
     */
    public final int kind;

    /**
     * The object each callback casts and acts on; its required type depends on both the method
     * called and `kind`.
     */
    public final Object target;

    public ChannelHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Uses kind 28 and keeps the registry, which selectTracks reads as a TrackRegistry.
     */
    public ChannelHandler(TrackRegistry registry, PlaybackHandle handle) {
        this.kind = 28;
        this.target = registry;
    }

    /**
     * Kind 29 is not among applyChange's cases, so that method takes its default branch and shifts
     * a Cursor by this offset.
     */
    public ChannelHandler(LayoutNode layoutNode, Offset offset) {
        this.kind = 29;
        this.target = offset;
    }

    /**
     * Answers a pending call held in a CallContext target: a failed task or a null result both
     * report error code 3 from ErrorCodes, and otherwise the reply is a Boolean derived from the
     * response flags.
     */
    @Override
    public void handleLoginResult(PendingTask task) {
        if (!task.isSuccessful()) {
            String code = ErrorCodes.code(3);
            String message = ErrorCodes.message(3);
            ((PendingResult) ((CallContext) this.target).result).error(code, message, null);
            return;
        }
        StatusResponse response = (StatusResponse) task.getResult();
        if (response == null) {
            String code = ErrorCodes.code(3);
            String message = ErrorCodes.message(3);
            ((PendingResult) ((CallContext) this.target).result).error(code, message, null);
            return;
        }
        StatusFlags flags = response.body.flags;
        // True when flags exist and either bit is set; for example, enabled false and granted true
        // gives true, while null flags gives false.
        boolean available = (flags != null && flags.enabled) || (flags != null && flags.granted);
        ((PendingResult) ((CallContext) this.target).result).success(Boolean.valueOf(available));
    }

    /**
     * Kinds 22 to 26 forward the stored value to a PlayerListener, and any other kind treats the
     * argument as a layout Cursor to move.
     */
    @Override
    public void applyChange(Object obj) {
        switch (this.kind) {
            case 22:
                ((PlayerListener) obj).onStateChanged((PlayerState) this.target);
                break;
            case 23:
                ((PlayerListener) obj).onAttributesChanged((PlayerAttributes) this.target);
                break;
            case 24:
                ((PlayerListener) obj).onTextChanged((TextCues) this.target);
                break;
            case 25:
                ((PlayerListener) obj).onStateChanged(((EngineHost) this.target).engine.playerState);
                break;
            case 26:
                ((PlayerListener) obj).onSizeChanged((PlayerSize) this.target);
                break;
            default:
                // Moves the cursor by the offset; for example, cursor (10, 5) with offset (3, -2)
                // ends at (13, 3).
                Cursor cursor = (Cursor) obj;
                Offset offset = (Offset) this.target;
                cursor.x += offset.horizontal;
                cursor.y += offset.vertical;
                break;
        }
    }

    @Override
    public void accept(Object obj) {
        // Kind 8 turns a CueEntry into a TimedCue on a CueTimeline, and any other kind just
        // appends the entry to an ImmutableList.Builder target.
        switch (this.kind) {
            case 8:
                CueEntry entry = (CueEntry) obj;
                CueTimeline timeline = (CueTimeline) this.target;
                // Throws NullPointerException here if the target is null, before any cue is built.
                timeline.getClass();
                TimedCue timedCue = new TimedCue(entry.startTime, com.bumptech.glide.load.data.CueEncoder.encode(entry.cues, entry.duration));
                // Every cue is stored in the timeline even when it is not emitted below.
                timeline.entries.add(timedCue);
                long outputStartTime = timeline.outputStartTime;
                // -9223372036854775807L is the sentinel for an unset output start time
                if (outputStartTime == -9223372036854775807L || entry.startTime >= outputStartTime) {
                    // Emitted only when no output start is set or the cue starts at or after it;
                    // for example, with output start 1000 a cue at 900 is stored but not emitted.
                    timeline.emit(timedCue);
                    break;
                }
                break;
            default:
                ((ImmutableList.Builder) this.target).add((CueEntry) obj);
                break;
        }
    }

    @Override
    public int tryMatch(Object obj) {
        try {
            return ((DecoderCandidate) obj).supports((StreamFormat) this.target) ? 1 : 0;
        } catch (DecoderQueryFailure unused) {
            return -1;
        }
    }

    @Override
    public ImmutableList buildSampleList(int rendererIndex, TrackSet group, int[] support) {
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
            builder.add(new TrackChoice(rendererIndex, group, trackIndex, (SelectionConfig) this.target, support[trackIndex]));
        }
        return builder.build();
    }

    @Override
    public long toSampleTime(long timeUs) {
        return MathUtil.clamp(timeUs * ((StreamInfo) this.target).sampleRate / 1000000, 0L, ((StreamInfo) this.target).totalSamples - 1);
    }

    @Override
    public void selectTracks(PlaybackListener listener, FlagSet flagSet) {
        if (listener != null) {
            throw new ClassCastException();
        }
        SparseArray trackInfos = (SparseArray) ((TrackRegistry) this.target).trackInfos;
        SparseArray selected = new SparseArray(flagSet.flags.size());
        // Copies the registry's TrackInfo for each flagged key into a new array sized to the flag
        // count; a key with no registry entry makes `info.getClass()` throw NullPointerException.
        for (int index = 0; index < flagSet.flags.size(); index++) {
            int key = flagSet.get(index);
            TrackInfo info = (TrackInfo) trackInfos.get(key);
            info.getClass();
            selected.append(key, info);
        }
        throw null;
    }

    @Override
    public Session getSelection(TrackRequest request) {
        // Returns the stored session whatever the request asks for.
        return (FixedSession) this.target;
    }

    @Override
    public void attachTo(PlaybackListener listener) {
        switch (this.kind) {
            case 16:
                listener.onSettingsChanged((PlaybackSettings) this.target);
                break;
            case 17:
                listener.onCaptionsChanged((CaptionGroup) this.target);
                break;
            case 18:
                // Reads settings from the session's player at call time rather than storing them
                // when the handler is built.
                listener.onSettingsChanged(((PlaybackSession) this.target).player.settings);
                break;
            case 19:
                listener.onMetadata((MetadataBundle) this.target);
                break;
            case 20:
                listener.onEvent((PlaybackEvent) this.target);
                break;
            default:
                listener.onFrameSizeChanged((FrameSize) this.target);
                break;
        }
    }

    @Override
    public void onLocationError(Exception exc) {
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        ((PositionCallback) this.target).onError(2);
    }

    @Override
    public void onMethodCall(MethodInvocation call, CallResult callResult) {
        MainActivity mainActivity = (MainActivity) this.target;
        mainActivity.getClass();
        String authSdkInfo = (String) call.argument("authSdkInfo");
        Map uiConfig = (Map) call.argument("uiConfig");
        String method = call.method;
        // Throws NullPointerException for a null method name before the switch runs.
        method.getClass();
        switch (method) {
            case "quitLoginPage":
                // Closes the login page if a helper exists, drops the stored pending result, and
                // then replies true.
                PhoneAuthManager phoneAuthManagerQuitLoginPage = mainActivity.phoneAuth;
                PhoneNumberAuthHelper helper = phoneAuthManagerQuitLoginPage.authHelper;
                if (helper != null) {
                    helper.quitLoginPage();
                }

                phoneAuthManagerQuitLoginPage.result = null;
                ((PendingResult) callResult).success(Boolean.TRUE);
                break;
            case "preLogin":
                PhoneAuthManager phoneAuthManagerPreLogin = mainActivity.phoneAuth;
                PendingResult preLoginResult = (PendingResult) callResult;
                // The page is accelerated with a 5000 timeout only after initAuth succeeds;
                // initAuth receives the result, and this branch sends no reply itself when
                // initAuth returns false.
                if (phoneAuthManagerPreLogin.initAuth(authSdkInfo, uiConfig, preLoginResult)) {
                    phoneAuthManagerPreLogin.authHelper.accelerateLoginPage(5000, new PreLoginListener(phoneAuthManagerPreLogin, preLoginResult));
                    break;
                }

                break;
            case "checkEnvAvailable":
                PhoneAuthManager phoneAuthManagerCheckEnvAvailable = mainActivity.phoneAuth;
                PendingResult checkEnvResult = (PendingResult) callResult;
                if (phoneAuthManagerCheckEnvAvailable.initAuth(authSdkInfo, uiConfig, checkEnvResult)) {
                    boolean envAvailable = phoneAuthManagerCheckEnvAvailable.authHelper.checkEnvAvailable();
                    // Reply is a result map marked successful with "check_env_success", plus the
                    // availability flag and the current carrier name.
                    Map envResultMap = PhoneAuthManager.buildResultMap(true, "check_env_success", null);
                    envResultMap.put("available", Boolean.valueOf(envAvailable));
                    envResultMap.put("carrierName", phoneAuthManagerCheckEnvAvailable.authHelper.getCurrentCarrierName());
                    checkEnvResult.success(envResultMap);
                    break;
                }

                break;
            case "oneClickLogin":
                PhoneAuthManager phoneAuthManagerOneClickLogin = mainActivity.phoneAuth;
                PendingResult oneClickResult = (PendingResult) callResult;
                if (phoneAuthManagerOneClickLogin.initAuth(authSdkInfo, uiConfig, oneClickResult)) {
                    // Only one one-click request is kept: a still-pending earlier result is
                    // answered with error map "700000", the helper is discarded and the manager
                    // marked uninitialized, and initialization runs again for the new call.
                    if (phoneAuthManagerOneClickLogin.result != null) {
                        Log.w("AliPhoneAuthManager", "clear stale one click login result before starting a new request");
                        phoneAuthManagerOneClickLogin.authHelper.quitLoginPage();
                        HashMap staleErrorMap = PhoneAuthManager.buildErrorMap("700000", "", null, null);
                        PendingResult staleResult = phoneAuthManagerOneClickLogin.result;
                        phoneAuthManagerOneClickLogin.result = null;
                        if (staleResult != null) {
                            staleResult.success(staleErrorMap);
                        }

                        phoneAuthManagerOneClickLogin.authHelper = null;
                        phoneAuthManagerOneClickLogin.initialized = false;
                        // If re-initialization fails, the new result is not stored and no token is
                        // requested.
                        if (!phoneAuthManagerOneClickLogin.initAuth(authSdkInfo, uiConfig, oneClickResult)) {
                            break;
                        }
                    }

                    // The new result is stored and both listeners are installed before the token
                    // request, which uses a 5000 timeout.
                    phoneAuthManagerOneClickLogin.result = oneClickResult;
                    phoneAuthManagerOneClickLogin.authHelper.setUIClickListener(new UiClickListener(phoneAuthManagerOneClickLogin));
                    phoneAuthManagerOneClickLogin.authHelper.setAuthListener(new AuthCallback(phoneAuthManagerOneClickLogin, 18));
                    phoneAuthManagerOneClickLogin.authHelper.getLoginToken(phoneAuthManagerOneClickLogin.activity, 5000);
                    break;
                }

                break;
            case "init":
                PhoneAuthManager phoneAuthManagerInit = mainActivity.phoneAuth;
                PendingResult initResult = (PendingResult) callResult;
                phoneAuthManagerInit.getClass();
                // Null or whitespace-only authSdkInfo, such as "   ", fails with
                // INVALID_AUTH_SDK_INFO and leaves the manager untouched.
                if (authSdkInfo == null || authSdkInfo.trim().isEmpty()) {
                    initResult.error("INVALID_AUTH_SDK_INFO", "authSdkInfo is empty", null);
                    break;
                } else {
                    // The helper must exist before the SDK info is set on it, and `initialized` is
                    // set before the UI config is applied.
                    phoneAuthManagerInit.ensureHelper();
                    phoneAuthManagerInit.authHelper.setAuthSDKInfo(authSdkInfo);
                    phoneAuthManagerInit.initialized = true;
                    phoneAuthManagerInit.applyUiConfig(uiConfig);
                    initResult.success(PhoneAuthManager.buildResultMap(true, "init_success", null));
                    break;
                }

            default:
                ((PendingResult) callResult).notImplemented();
                break;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 13 applies the SyncState's pending value without reading the response, and any
        // other kind passes the Location to a PositionCallback.
        switch (this.kind) {
            case 13:
                StatusResponse response = (StatusResponse) obj;
                SyncState syncState = (SyncState) this.target;
                syncState.apply(syncState.pending);
                break;
            default:
                ((PositionCallback) this.target).onLocation((Location) obj);
                break;
        }
    }

    @Override
    public void onKeyHandled(Object obj) {
        boolean handled;
        if (obj != null) {
            try {
                handled = ((JSONObject) obj).getBoolean("handled");
            } catch (JSONException e1) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e1);
                handled = false;
            }

        } else {
            handled = false;
        }

        ((KeyResponder) ((ChannelHandler) this.target).target).onHandled(handled);
    }
}
