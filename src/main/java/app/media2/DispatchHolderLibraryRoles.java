/*
 * A holder whose three Object slots mean different things for each constructor. kind records which
 * constructor ran, and every method casts the slots to the types that its own role stored there.
 * The roles are: an audio processor chain (kind 0), a view-swap target (1), a styled-attribute
 * reader (2), parallel media lists (4), a bundle waiter (7), an eager-instance registry (8), a
 * loudness codec set (9), a scheduled timeout (11) and an extractor chooser (12). Only accept()
 * branches on kind. Every other method relies on the caller to use it with the matching role, and
 * fails on a cast or a null otherwise.
 */
package app.media2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;

import audio.SampleFormat;
import audio.SampleProcessor;
import audio.SpeedProcessor;

import app.callback.BundleConsumer;
import app.callback.BundleKeyConsumer;

import com.google.android.gms.common.api.internal.N_2;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.internal.tasks.zza;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.f0_2;
import com.google.common.util.concurrent.L_2;

import content.ContextColors;

import data.DataReader;

import entry.EntryList;

import extractors.ExtractorProvider;
import extractors.FormatExtractor;
import extractors.PeekableInput;

import font.FontLoader;

import app.util6.CompositeHandler;

import instance.InstanceFactory;

import item.MediaItem;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import locating.FailureForwarder;
import locating.LocationCallbackAdapter;
import locating.StatusForwarder;

import loudness.LoudnessListener;
import loudness.ParameterUpdater;

import mapping.Mapper;

import output.DisplayHolder;

import platform.LoudnessCodecFactory;

import koin.registry.ScopeRegistry;

import route.Finisher;

import scheduling.SchedulerHost;
import scheduling.TimeoutTask;

import tasks.PendingTask;

import text.TextJoiner;

import timeout.TimeoutSource;

import utils.AppUtils;

import widget.DrawableManager;
import widget.FontCallback;

// Not built (listed in build-excludes.txt). The roles R8 merged into DispatchHolder from media3 (audio processor chain,
// playlist, loudness codecs, extractor sniffing, wake-lock timeout), AppCompat (TintTypedArray), Cast (media route button),
// Koin (eager instances), Play services location and tasks, and Firebase (analytics connector), moved here unchanged from
// DispatchHolder.java. They run inside those libraries; the app uses DispatchHolder only as a plain four-slot holder.
final class DispatchHolderLibraryRoles implements L_2,RemoteCall, BundleKeyConsumer, BundleConsumer,
        OnCompleteListener {
    /**
     * Only accept() reads kind, and it tells apart only 5 and every other value.
     */
    public final int kind;
    public final Object primary;
    /**
     * These slots are not final because sniffAndExtract, loadTypeface, onBundle and
     * resetLoudnessCodec replace their contents after construction.
     */
    public Object secondary;
    public Object tertiary;

    /**
     * The chain is the caller's processors followed by a channel-mapping processor and then a
     * speed processor. For example, 3 processors passed in give 5 slots: the channel mapper at
     * index 3 and the speed processor at index 4.
     */
    public DispatchHolderLibraryRoles(SampleProcessor[] audioProcessors) {
        this.kind = 0;
        VideoPreviewBinding channelMappingAudioProcessor = new VideoPreviewBinding();
        SpeedProcessor speedProcessor =
                new SpeedProcessor();
        // The speed processor starts at speed and pitch 1.0, with every format set to NOT_SET and
        // both buffers set to the shared EMPTY_BUFFER.
        speedProcessor.speed = 1.0F;
        speedProcessor.pitch = 1.0F;
        SampleFormat notSet = SampleFormat.NOT_SET;
        speedProcessor.pendingInputFormat = notSet;
        speedProcessor.pendingOutputFormat = notSet;
        speedProcessor.inputFormat = notSet;
        speedProcessor.outputFormat = notSet;
        speedProcessor.outputBuffer = SampleProcessor.EMPTY_BUFFER;
        speedProcessor.buffer = SampleProcessor.EMPTY_BUFFER;
        speedProcessor.pendingSampleRate = -1;

        // The array is two longer than the input. The arraycopy fills only indices 0 to n-1, and
        // the two appended processors fill the last two slots.
        this.primary = new SampleProcessor[audioProcessors.length + 2];
        System.arraycopy(
                /* src= */ audioProcessors,
                /* srcPos= */ 0,
                /* dest= */ this.primary,
                /* destPos= */ 0,
                /* length= */ audioProcessors.length);
        // secondary and tertiary keep direct references to the two appended processors, so they
        // can be reached without indexing into the array.
        this.secondary = channelMappingAudioProcessor;
        this.tertiary = speedProcessor;
        ((SampleProcessor[]) this.primary)[audioProcessors.length] = channelMappingAudioProcessor;
        ((SampleProcessor[]) this.primary)[audioProcessors.length + 1] = speedProcessor;
    }

    /**
     * onSuccess reads the placeholder view from primary, its parent from secondary and the
     * Finisher from tertiary.
     */
    public DispatchHolderLibraryRoles(Finisher fragmentManager, View sharedElementSourceView,
                                    ViewGroup contentView) {
        this.kind = 1;
        this.primary = sharedElementSourceView;
        this.secondary = contentView;
        this.tertiary = fragmentManager;
    }

    /**
     * The context resolves the resource ids found in the array. tertiary stays null until
     * loadTypeface needs a TypedValue.
     */
    public DispatchHolderLibraryRoles(Context context, TypedArray wrapped) {
        this.kind = 2;

        this.primary = context;
        this.secondary = wrapped;
    }

    /**
     * Reads the attributes with no default style. obtainAttributesWithDefault also passes
     * defStyleAttr, with 0 as the default style resource.
     */
    public static DispatchHolderLibraryRoles obtainAttributes(
            Context context, AttributeSet set, int[] attrs) {
        return new DispatchHolderLibraryRoles(
                context, context.obtainStyledAttributes(set, attrs));
    }


    public static DispatchHolderLibraryRoles obtainAttributesWithDefault(
            Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new DispatchHolderLibraryRoles(context,
                context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /**
     * Builds three parallel lists. Index i of primary holds the EntryList of item i's config
     * entries, and index i of secondary holds its built template. An empty input gives two empty
     * lists.
     */
    public DispatchHolderLibraryRoles(List mediaItems) {
        this.kind = 4;
        this.primary = new ArrayList<>(mediaItems.size());
        this.secondary = new ArrayList<>(mediaItems.size());
        this.tertiary = mediaItems;

        for (int i = 0; i < mediaItems.size(); i++) {
            ((ArrayList) this.primary).add(new EntryList((List) ((MediaItem) mediaItems.get(i)).config.entries));
            ((ArrayList) this.secondary).add(((MediaItem) mediaItems.get(i)).template.build());
        }
    }

    /**
     * tertiary is the set of definitions that flushEagerInstances creates and then empties.
     */
    public DispatchHolderLibraryRoles(ScopeRegistry scopeRegistry) {
        this.kind = 8;

        this.primary = scopeRegistry;
        this.secondary = new ConcurrentHashMap();
        this.tertiary = new HashSet();
    }

    /**
     * primary receives bundles in onBundle. secondary is a fresh Object that onBundle synchronizes
     * on, so only one bundle is handled at a time.
     */
    public DispatchHolderLibraryRoles(androidx.fragment.app.A_2 remoteInputMessageHandler) {
        this.kind = 7;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;

        this.secondary = new Object();
        this.primary = remoteInputMessageHandler;
    }

    /**
     * primary is the set of codecs tracked for loudness. tertiary, the controller, stays null
     * until resetLoudnessCodec creates one.
     */
    public DispatchHolderLibraryRoles() {
        this.kind = 9;
        ParameterUpdater channelDefinitionFactory = ParameterUpdater.DEFAULT;

        this.primary = new HashSet<>();
        this.secondary = channelDefinitionFactory;
    }


    /**
     * Only the provider is set here. secondary (the chosen extractor) and tertiary (the current
     * input) stay null until sniffAndExtract fills them.
     */
    public DispatchHolderLibraryRoles(
            ExtractorProvider sniffer) {
        this.kind = 12;
        this.primary = sniffer;
    }

    /**
     * A TimeoutTask built with this holder is scheduled on the host's scheduler to run 2000 ms
     * later. primary keeps whatever schedule returns, and secondary starts as false.
     */
    public DispatchHolderLibraryRoles(TimeoutSource wrappingPowerManagerSource) {
        this.kind = 11;
        this.secondary = new AtomicBoolean(false);
        this.tertiary = wrappingPowerManagerSource;
        this.primary =

                ((SchedulerHost) wrappingPowerManagerSource
                        .host)
                        .scheduler


                        .schedule(

                                new TimeoutTask(

                                        this,
                                        0
                                ),
    2000L,
    TimeUnit.MILLISECONDS
       );
    }

    /**
     * For kind 5, registers a callback-based location request on the main looper and completes the
     * task through the callback adapter or the failure forwarder. For any other kind, sends the
     * request and the pending intent from the slots to the service, with a status forwarder that
     * completes the task.
     */
    @Override
    public void accept(Object requester, Object taskCompletionSource) {
        switch (this.kind) {

            case 5: {
                FusedLocationProviderClient fusedLocationProviderClient = (FusedLocationProviderClient) this.primary;
                CancellationToken cancellationToken = (CancellationToken) this.secondary;
                zzba locationRequestInternal = (zzba) this.tertiary;

                zzaz service = (zzaz) requester;
                TaskCompletionSource task = (TaskCompletionSource) taskCompletionSource;

                LocationCallbackAdapter requestLocationUpdatesCallback = new LocationCallbackAdapter(fusedLocationProviderClient, task);
                // When there is no token, nothing is registered for cancellation. When there is
                // one, a cancel request runs a CompositeHandler built from the client and the same
                // callback adapter.
                if (cancellationToken != null) {
                    cancellationToken.onCanceledRequested(
                            new CompositeHandler(
                                    fusedLocationProviderClient, requestLocationUpdatesCallback,
                                    false));
                }
                fusedLocationProviderClient
                        .a(
                                locationRequestInternal,
                                requestLocationUpdatesCallback,
                                Looper.getMainLooper(),
                                new FailureForwarder(task),
                                2437)
                        .continueWithTask(new N_2(task, 10));

                return;

            }

            default: {
                FusedLocationProviderClient fusedLocationProviderClient = (FusedLocationProviderClient) this.primary;
                PendingIntent intent = (PendingIntent) this.tertiary;

                zzaz service = (zzaz) requester;
                TaskCompletionSource task = (TaskCompletionSource) taskCompletionSource;

                zzba locationRequest = (zzba) this.secondary;

                StatusForwarder statusCallback = new StatusForwarder(1, task);
                // The request is tagged with the client's attribution tag before it reaches the
                // service.
                locationRequest.zzc(fusedLocationProviderClient.getContextAttributionTag());
                service.zzD(
                        locationRequest,
                        intent,
                        statusCallback);
                return;
            }

        }
    }

    /**
     * Each queued definition is created once in a context built on the registry's root scope. The
     * debug line is written only when logger.isAt(1) holds.
     */
    public void flushEagerInstances() {
        HashSet definitions = (HashSet) this.tertiary;

        ScopeRegistry instanceRegistry = (ScopeRegistry) this.primary;
        if (!definitions.isEmpty()) {

            if (instanceRegistry.logger.isAt(1)) {

                instanceRegistry.logger.debug("Creating eager instances ...");
            }
            androidx.camera.lifecycle.TempVideoCopier instanceContext =
                    new androidx.camera.lifecycle.TempVideoCopier(
                            instanceRegistry, instanceRegistry.scopeStore.rootScope, null);
            Iterator it = definitions.iterator();
            while (it.hasNext()) {

                InstanceFactory instanceFactory = (InstanceFactory) it.next();
                instanceFactory.create(instanceContext);
            }
        }
        // The set is emptied after the loop, so a second call creates nothing. If a factory
        // throws, the set is not cleared and the remaining definitions stay queued.
        definitions.clear();
    }

    /**
     * A resource reference is resolved through ContextColors. An absent attribute, an id of 0 or a
     * null result from ContextColors falls back to the TypedArray's own colour state list.
     */
    public ColorStateList getColorStateList(int index) {
        TypedArray wrapped = ((TypedArray) this.secondary);
        if (wrapped.hasValue(index)) {
            int resourceId = wrapped.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value =
                        ContextColors.getColorStateList(

                                (Context) this.primary,

                                resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return

                wrapped.getColorStateList(index);
    }

    /**
     * Like getColorStateList, but a non-zero resource id is resolved through AppUtils and returned
     * without a null check; only an absent attribute or an id of 0 falls back to the array.
     */
    public Drawable getDrawable(int index) {
        TypedArray typedArray = ((TypedArray) this.secondary);
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {


                return AppUtils.getDrawable(

                        (Context) this.primary,

                        resourceId);
            }
        }
        return

                typedArray

                        .getDrawable(index);
    }

    /**
     * Unlike getDrawable, this has no fallback. An absent attribute, or one that is not a resource
     * reference, returns null.
     */
    public Drawable getCachedDrawable(int index) {
        if (((TypedArray) this.secondary).hasValue(index)) {
            int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableManager drawableManager = DrawableManager.get();
                Context context = (Context) this.primary;
                Drawable drawable;
                // The lookup holds the lock of the instance that DrawableManager.get() returns, so
                // it does not overlap with other lookups that synchronize on that instance.
                synchronized (drawableManager) {
                    drawable = drawableManager.resourceManager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Returns the position of the input that sniffAndExtract last stored, or -1 if none has been
     * stored yet.
     */
    public long getDurationUs() {
        PeekableInput input = (PeekableInput) this.tertiary;

        if (input != null) {
            return input.position;
        } else {
            return (-1L);
        }
    }

    /**
     * Hands the bundle on while holding the lock, then waits up to 500 ms for onBundleWithKey to
     * count down the latch. Both a timeout and an interrupt are only logged, and the method then
     * returns normally.
     */
    @Override
    public void onBundle(Bundle bundle) {
        synchronized (this.secondary) {
            Objects.toString(bundle);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            // The latch is created before the bundle is passed on, so a callback that arrives
            // during that call already finds a latch to count down.
            this.tertiary = new CountDownLatch(1);
            ((androidx.fragment.app.A_2) this.primary).m(bundle);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            final int checkCount = 500;
            try {
                boolean valid =
                        ((CountDownLatch) this.tertiary).await(
                                checkCount,
                                TimeUnit.MILLISECONDS);

                if (valid) {
                    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
                } else {
                    Log.w(
                            "FirebaseCrashlytics",
                            "Timeout exceeded while awaiting app exception callback from Analytics listener.",
                            null);
                }
            } catch (InterruptedException e) {

                Log.e(

                        "FirebaseCrashlytics",
                        "Interrupted while awaiting app exception callback from Analytics listener.",
                        null);
            }
            // Clearing the latch after the wait turns later key callbacks into no-ops, because
            // onBundleWithKey checks for null.
            this.tertiary = null;
        }
    }

    /**
     * First removes every pending message from the handler in primary. A successful task passes
     * its result on, a cancelled one resolves the pending task with null, and any other outcome
     * passes on the exception. The try calls leave a source that is already completed unchanged.
     */
    @Override
    public void onComplete(Task task) {
        ((zza) this.primary).removeCallbacksAndMessages(null);

        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.secondary;

        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
            return;
        }
        if (task.isCanceled()) {
            ((PendingTask) this.tertiary).delegate.resolve(
                    null);
            return;
        }
        Exception exception = task.getException();
        // A task that is neither successful nor cancelled is expected to carry an exception; if it
        // has none, an NPE is thrown here.
        Objects.requireNonNull(exception);
        taskCompletionSource.trySetException(exception);
    }

    /**
     * Any failure hides the view in primary by setting it to View.GONE.
     */
    @Override
    public void g(Throwable throwable) {
        ((View) this.primary).setVisibility(8);
    }

    /**
     * Returns null when the attribute at styleIndex has no font resource or the context is
     * restricted. One TypedValue is created on first use, stored in tertiary and reused by later
     * calls.
     */
    public Typeface loadTypeface(

            int styleIndex,
            int weightIndex,

            FontCallback listener) {
        TypedArray typedArray = (TypedArray) this.secondary;
        int resourceId = typedArray.getResourceId(styleIndex, 0);
        if (resourceId != 0) {
            if (((
                            TypedValue)

                            this.tertiary)

                    == null) {
                this.tertiary = new TypedValue();
            }
            Context context = (Context) this.primary;
            TypedValue value = (TypedValue) this.tertiary;
            ThreadLocal threadLocal = FontLoader.TEMP_VALUE;
            if (context.isRestricted()) {
                return null;
            }
            return

                    FontLoader.loadFont(
                            context,
                            resourceId,
                            value,
                            weightIndex,
                            listener,

                            true,

                            false);
        }
        return null;
    }

    /**
     * Replaces the placeholder with the arriving route button. The button takes the placeholder's
     * layout params, its slot in the parent and the id given here, is made visible, and is then
     * handed to the Finisher's listener.
     */
    @Override
    public void onSuccess(Object result) {
        android.view.View routeButton = (android.view.View) result;
        android.view.ViewGroup parentGroup = (android.view.ViewGroup) this.secondary;
        android.view.ViewGroup parent = parentGroup;
        android.view.View placeholderView = (android.view.View) this.primary;
        android.view.View placeholder = placeholderView;

        android.view.ViewGroup.LayoutParams localLayoutParams =

                placeholderView.getLayoutParams();
        // A placeholder without layout params throws before the view tree is changed.
        if (localLayoutParams == null) {
            throw new IllegalStateException("The media route button placeholder missing layout params.");
        }
        int routeButtonId = 2131362318;
        routeButton.setId(routeButtonId);
        routeButton.setLayoutParams(localLayoutParams);
        // The index is read before the placeholder is removed, so the button takes the
        // placeholder's place among its siblings.
        int index = parent.indexOfChild(placeholder);
        parent.removeView(placeholder);
        parent.addView(routeButton, index);
        routeButton.setVisibility(View.VISIBLE);
        ((Finisher) this.tertiary).listener.onButtonReady(routeButton, true);
    }

    /**
     * Counts down only for the one key compared here, and only while onBundle is waiting, because
     * tertiary is null at other times.
     */
    @Override
    public void onBundleWithKey(Bundle bundle, String key) {
        CountDownLatch countDownLatch = (CountDownLatch) this.tertiary;
        if (countDownLatch != null && "_ae".equals(key)) {
            countDownLatch.countDown();
        }
    }

    /**
     * The getters read this same array, so this should be the last call made on a kind-2 holder.
     */
    public void recycleArray() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * Closes any previous controller and creates a new one for the session. Every tracked codec is
     * then added again, and those the new controller refuses are dropped from the set. For
     * example, 3 tracked codecs with one refused leave 2 in the set.
     */
    public void resetLoudnessCodec(int audioSession) {
        LoudnessCodecController tmpController = (LoudnessCodecController) this.tertiary;
        if (tmpController != null) {
            tmpController.close();
            this.tertiary = null;
        }
        this.tertiary =

                LoudnessCodecFactory
                        .create(
                                audioSession,

                                new LoudnessListener(this));
        Iterator iterator = ((HashSet) this.primary).iterator();
        while (iterator.hasNext()) {
            if (!((LoudnessCodecController) this.tertiary)
                    .addMediaCodec((MediaCodec) iterator.next())) {
                iterator.remove();
            }
        }
    }

    /**
     * Calls the controller only for a codec that was tracked and only when a controller exists.
     * Removing an untracked codec does nothing.
     */
    public void removeCodec(MediaCodec audioCodec) {
        if (((HashSet) this.primary).remove(audioCodec)
                && ((LoudnessCodecController) this.tertiary) != null) {
            ((LoudnessCodecController) this.tertiary).removeMediaCodec(audioCodec);
        }
    }

    /**
     * Chooses an extractor for the input, unless one is already chosen, and initializes it with
     * the given output.
     *
     * @param uri The {@link Uri} of the data.
     */
    public void sniffAndExtract(
            DataReader input,
            Uri uri,
            Map responseHeaders,
            long size,
            long playbackPositionUs,
            DisplayHolder output)
            throws UnrecognizedInputFormatException {
        // The input is stored before the early return, so getDurationUs follows the latest input
        // even after an extractor has been chosen.
        PeekableInput extractorInput =
                new PeekableInput(input, size, playbackPositionUs);
        this.tertiary = extractorInput;

        // Once an extractor is chosen, later calls keep it and return before init. init runs only
        // on the call that makes the choice.
        if (((FormatExtractor) this.secondary) != null) {
            return;
        }
        final FormatExtractor[] createExtractors =
                ((ExtractorProvider) this.primary).createExtractors(uri, responseHeaders);

        final com.google.common.collect.D_2 exceptions = com.google.common.collect.H_2.j(createExtractors.length);
        // A single candidate is taken without sniffing.
        if (createExtractors.length == 1) {
            this.secondary = createExtractors[0];
        } else {
            for (FormatExtractor extractor : createExtractors) {
                try {

                    if (extractor.sniff(extractorInput)) {
                        this.secondary = extractor;

                        break;
                    }
                    // A candidate that does not match adds its sniff failure to the list reported
                    // if none matches.
                    exceptions.c(extractor.getSniffFailure());

                } catch (EOFException e) {
                    // End of input only means this extractor did not match.
                } finally {
                    androidx.camera.core.c_2.r(((FormatExtractor) this.secondary) != null
                            || extractorInput.position == size);
                    // The peek position is reset after every attempt, so each candidate sniffs
                    // from the same starting point.
                    extractorInput.peekPosition = 0;
                }
            }
            // When no candidate matches, the message names every candidate, joined with ", ", and
            // the exception carries the collected failures.
            if (((FormatExtractor) this.secondary) == null) {

                TextJoiner joiner = new TextJoiner(", ", 1);
                String followingMessage = joiner.join(
                        com.google.common.collect.q_2.x(

                                com.google.common.collect.H_2.m(createExtractors),
                                new Mapper(8)));
                String message = "None of the available extractors (" + followingMessage + ") could read the stream.";
                uri.getClass();
                f0_2 failures = exceptions.g();

                throw new
                        UnrecognizedInputFormatException(
                        message, failures);

            }
        }
        ((FormatExtractor) this.secondary).init(output);
    }

    /**
     * prefixes holds one more entry than increaseType. For each index j it appends prefixes[j],
     * then the value of type j: 1 is the ad-break text, 2 the position, 3 the buffered percentage
     * and 4 the duration. Types 2 to 4 are formatted with suffixes[j] in Locale.US. For example,
     * prefixes ["Ad ", " left"], types [2], suffixes ["%d"] and position 5 give "Ad 5 left".
     */
    public String buildMessage(int bufferedPercentage, String adBreakTimeString,
                                long adMediaInfoCurrentPosition, long adMediaInfoDuration) {
        final ArrayList prefixes = (ArrayList) this.primary;
        final ArrayList suffixes = (ArrayList) this.tertiary;
        final ArrayList increaseType = (ArrayList) this.secondary;

        final StringBuilder adMessage = new StringBuilder();
        for (int j = 0; j < increaseType.size(); j++) {
            adMessage.append((String) prefixes.get(j));

            // A type other than 1 to 4 adds nothing after its prefix.
            if (((Integer) increaseType.get(j)).intValue() == 1) {
                adMessage.append(adBreakTimeString);
            } else if (((Integer) increaseType.get(j)).intValue() == 2) {
                adMessage.append(
                        String.format(
                                (
                                        Locale.US
                                ),
                                (
                                        String) suffixes
                                        .get(j),

                                adMediaInfoCurrentPosition));
            } else if (((Integer) increaseType.get(j)).intValue() == 3) {
                adMessage.append(
                        String.format(
                                (
                                        Locale.US
                                ),
                                (
                                        String) suffixes
                                        .get(j),
                                bufferedPercentage));
            } else if (((Integer) increaseType.get(j)).intValue() == 4) {
                adMessage.append(

                        String.format(

                                (Locale.US),

                                (
                                        String) suffixes
                                        .get(j),

                                adMediaInfoDuration));
            }
        }
        // The final prefix closes the message. If prefixes is missing this extra entry, an
        // IndexOutOfBoundsException is thrown.
        adMessage.append(
                (String) prefixes.get(
                        increaseType.size())

        );
        return adMessage.toString();
    }

}
