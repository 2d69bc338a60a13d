package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import dev.km.android.chargemeter.Activities.MainActivity;
import dev.km.android.chargemeter.Activities.PremiumActivity;
import dev.km.android.chargemeter.R;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class TypedHolder implements SessionFactory, FetcherFactory, ContentBuilder, ConnectionCallbacks, CacheKeyUpdater, StreamRewinder, FileSource, SourceFactory, CompletionMarker, SeiConsumer, LoadErrorListener, EnabledCheck, ValueSupplier, ReferenceConsumer, InstallDiagnostics, InsetsListener, ResultObserver, AdFailureListener, PurchaseCallback, FailureListener {
    public final byte kind;
    public Object value;

    public TypedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                this.value = new ParsableBytes(10);
                break;
            default:
                this.value = ByteBuffer.allocate(8);
        }
    }

    public TypedHolder(ClipData clip, int size) {
        this.kind = 3;
        this.value = ContentInfoApi.newBuilder(clip, size);
    }

    public TypedHolder(InputStream stream, BytePool pool) {
        this.kind = 7;
        BufferedStream buffered = new BufferedStream(stream, pool);
        this.value = buffered;
        // 5 MiB mark limit so the stream can be rewound
        buffered.mark(5242880);
    }

    public TypedHolder(Object ignored, Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    public TypedHolder(StoreSpec value) {
        this.kind = 8;
        this.value = new HashMap<>();
    }

    public TypedHolder(EngineHolder engine) {
        kind = 24;
        Objects.requireNonNull(engine);
        this.value = engine;
    }

    public TypedHolder(AppComponent internal, Context context, String imageUrl, SchedulingConfig schedulingConfig) {
        kind = 27;
        InstanceFactory contextSupplier = InstanceFactory.of(context);
        InstanceFactory schedulingConfigSupplier = InstanceFactory.of(schedulingConfig);
        InstanceFactory imageUrlSupplier = InstanceFactory.of(imageUrl);
        final CachedProvider stringsStorage = internal.stringsStorage;
        CachedProvider stringsProvider = CachedProvider.of(new DependentProvider(stringsStorage, (byte) 27));
        CachedProvider settingsProvider = CachedProvider.of(new DerivedProvider(internal.settingsProvider, (byte) 13));
        value = CachedProvider.of(new ImageTaskProvider(contextSupplier, schedulingConfigSupplier, imageUrlSupplier, CachedProvider.of(new CompositeProvider(contextSupplier, internal.executorProvider, internal.configFactory, stringsProvider, settingsProvider, (byte) 18)), stringsProvider, settingsProvider, internal.appProvider, internal.loggerProvider, stringsStorage));
    }

    public static TypedHolder monitorDefaultNetwork(final Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final TypedHolder monitor = new TypedHolder((byte) 0, false);
        if (cm != null) {
            try {
                cm.registerDefaultNetworkCallback(new DefaultNetworkCallback(monitor, (byte) 3));
            } catch (final RuntimeException ignored) {
                synchronized (TypedHolder.class) {
                    monitor.value = null;
                }
            }
        }
        return monitor;
    }

    @SuppressWarnings("unused")
    private void doNothing() {
    }

    public Id3Metadata decodeId3(MediaInput input, FramePredicate framePredicate, int maxSyncSearchSteps) throws IOException {
        ParsableBytes scratch = (ParsableBytes) value;
        int peekedId3Bytes = 0;
        Id3Metadata id3Metadata = null;
        while (true) {
            int searchedSteps = 0;
            while (true) {
                int scanOffset = searchedSteps % 10;
                int frameHeaderSize = 10;
                int readPosition;
                if (scanOffset == 0) {
                    if (searchedSteps != 0) {
                        byte[] data = scratch.data;
                        // Keep the last nine scanned bytes at the front of the buffer
                        System.arraycopy(data, 10, data, 0, 9);
                    }
                    readPosition = 0;
                } else {
                    readPosition = scanOffset;
                }
                boolean unsignedIntFrameSizeHack = true;
                int bytesToPeek;
                if (searchedSteps == 0) {
                    bytesToPeek = 10;
                } else {
                    bytesToPeek = 1;
                }
                try {
                    byte[] data = scratch.data;
                    scanOffset += 10;
                    input.peekFully(data, scanOffset - bytesToPeek, bytesToPeek);
                } catch (EOFException e) {
                    input.resetPeekPosition();
                    input.advancePeekPosition(peekedId3Bytes);
                    return id3Metadata;
                }
                scratch.setPosition(readPosition);
                scratch.setLimit(scanOffset);
                if (scratch.bytesLeft() < 3) {
                    int position = scratch.position;
                    int limit = scratch.limit;
                    ConsentLogger.logError("position=" + position + ", limit=" + limit);
                    return null;
                }

                int id = scratch.readUnsignedInt24();
                int tagStart = scratch.position -= 3;
                // 0x494433 is the "ID3" tag marker
                if (id == 4801587) {
                    scratch.skipBytes(6);
                    int tagSize = scratch.readSynchSafeInt();
                    int totalTagSize = tagSize + 10;
                    parseTag:
                    {
                        if (id3Metadata == null) {
                            byte[] id3Data = new byte[totalTagSize];
                            System.arraycopy(scratch.data, tagStart, id3Data, 0, 10);
                            input.peekFully(id3Data, 10, tagSize);

                            final ArrayList<Id3Frame> id3Frames = new ArrayList<>();
                            ParsableBytes id3Tag = new ParsableBytes(totalTagSize, id3Data);

                            Id3TagHeader id3Header;
                            readHeader:
                            {
                                if (id3Tag.bytesLeft() < 10) {
                                    BaseCallback.warn("Id3Decoder", "Data too short to be an ID3 tag");
                                    id3Header = null;
                                } else {
                                    int marker = id3Tag.readUnsignedInt24();
                                    if (marker == 4801587) {
                                        int version = id3Tag.readUnsignedByte();
                                        id3Tag.skipBytes(1);
                                        int flags = id3Tag.readUnsignedByte();
                                        int framesSize = id3Tag.readSynchSafeInt();
                                        if (version == 2) {
                                            if ((flags & 64) != 0) {
                                                BaseCallback.warn("Id3Decoder", "Skipped ID3 tag with majorVersion=2 and undefined compression scheme");
                                                id3Header = null;
                                                break readHeader;
                                            }
                                        } else if (version == 3) {
                                            if ((flags & 64) != 0) {
                                                int extendedHeaderSize = id3Tag.readUnsignedIntToInt();
                                                id3Tag.skipBytes(extendedHeaderSize);
                                                framesSize -= extendedHeaderSize + 4;
                                            }
                                        } else {
                                            if (version != 4) {
                                                LogHelper.warnWithNumber(new StringBuilder(), "Skipped ID3 tag with unsupported majorVersion=", version, "Id3Decoder");
                                                id3Header = null;
                                                break readHeader;
                                            }
                                            if ((flags & 64) != 0) {
                                                int extendedHeaderSize = id3Tag.readSynchSafeInt();
                                                id3Tag.skipBytes(extendedHeaderSize - 4);
                                                framesSize -= extendedHeaderSize;
                                            }
                                            if ((flags & 16) != 0) {
                                                framesSize -= 10;
                                            }
                                        }
                                        boolean unsynchronized = version < 4 && (flags & 128) != 0;
                                        id3Header = new Id3TagHeader(version, framesSize, unsynchronized);
                                    } else {
                                        BaseCallback.warn("Id3Decoder", "Unexpected first three bytes of ID3 tag header: 0x" + String.format("", marker));
                                        id3Header = null;
                                    }
                                }
                            }

                            if (id3Header != null) {
                                short majorVersion = id3Header.majorVersion;
                                int posBeforeFrames = id3Tag.position;
                                if (majorVersion == 2) {
                                    frameHeaderSize = 6;
                                }
                                boolean isUnsynchronized = id3Header.isUnsynchronized;
                                int framesSize = id3Header.framesSize;
                                if (isUnsynchronized) {
                                    framesSize = Id3Parsing.removeUnsynchronization(framesSize, id3Tag);
                                }
                                id3Tag.setLimit(posBeforeFrames + framesSize);
                                if (!Id3Parsing.validateFrames(id3Tag, majorVersion, frameHeaderSize, false)) {
                                    if (majorVersion != 4 || !Id3Parsing.validateFrames(id3Tag, 4, frameHeaderSize, true)) {
                                        LogHelper.warnWithNumber(new StringBuilder(), "Failed to validate ID3 tag with majorVersion=", majorVersion, "Id3Decoder");
                                        id3Metadata = null;
                                        break parseTag;
                                    }
                                } else {
                                    unsignedIntFrameSizeHack = false;
                                }
                                while (id3Tag.bytesLeft() >= frameHeaderSize) {
                                    Id3Frame frame = Id3Parsing.decodeFrame(majorVersion, id3Tag, unsignedIntFrameSizeHack, framePredicate);
                                    if (frame != null) {
                                        id3Frames.add(frame);
                                    }
                                }
                                id3Metadata = new Id3Metadata(id3Frames);
                            } else {
                                id3Metadata = null;
                            }
                        } else {
                            input.advancePeekPosition(tagSize);
                        }
                    }
                    peekedId3Bytes += totalTagSize;
                    break;
                }
                if (MpegAudioHeaders.frameSize(scratch.readInt()) == -1) {
                    if (searchedSteps == 0) {
                        scratch.reset(20);
                    }
                    if (++searchedSteps <= maxSyncSearchSteps) {
                        continue;
                    }
                }
                input.resetPeekPosition();
                input.advancePeekPosition(peekedId3Bytes);
                return id3Metadata;
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public Session createSession(ValuePair proto) {
        return new AssetModelLoader((AssetManager) value, this, (byte) 0);
    }

    @Override
    public void onConnectionSuspended(int roundCount) {
        switch (kind) {
            case 16:
                ((ConnectionForwarder) value).onConnectionSuspended(roundCount);
                break;
            default:
                CacheServiceClient outerMq = (CacheServiceClient) value;
                synchronized (outerMq.lock) {
                    outerMq.service = null;
                    outerMq.lock.notifyAll();
                }
        }
    }

    @Override
    public void onConnected() {
        switch (kind) {
            case 16:
                ((ConnectionForwarder) value).onConnected();
                break;
            default:
                CacheServiceClient outerMq = (CacheServiceClient) value;
                synchronized (outerMq.lock) {
                    try {
                        if (false) {
                            throw (DeadObjectException) null;
                        }
                        RemoteClient client = (CacheClient) outerMq.client;
                        if (client != null) {
                            outerMq.service = (CacheService) client.getService();
                        }
                    } catch (DeadObjectException e) {
                        int level = AdLog.level;
                        AdLog.error("Unable to obtain a cache service instance.", e);
                        ((CacheServiceClient) value).disconnect();
                    }
                    ((CacheServiceClient) value).lock.notifyAll();
                }
        }
    }

    @Override
    public File getFile() {
        return (File) value;
    }

    @Override
    public ByteSource toSource() {
        AtomicInteger x = SourceRegistry.COUNTER;
        return new ByteArraySource((byte[]) value);
    }

    @Override
    public void markDone() {
        ((boolean[]) value)[0] = true;
    }

    @Override
    public ContentInfoWrapper build() {
        return new ContentInfoWrapper(new PlatformContentInfo(((ContentInfo.Builder) value).build()));
    }

    @Override
    public void consume(long timestampUs, ParsableBytes data) {
        byte type = kind;
        Object target = value;
        switch (type) {
            case 19:
                ResultUtils.consume(timestampUs, data, ((CaptionReader) target).outputs);
                break;
            default:
                ResultUtils.consume(timestampUs, data, (SampleOutput[]) ((ValuePair) target).second);
        }
    }

    @Override
    public void cleanup() {
        switch (kind) {
            case 4:
                break;
            default:
                ((BufferedStream) value).fixMarkLimit();
        }
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public void onLoadError(LoadError downloadException) {
        ((ErrorHandler) value).handle(downloadException);
    }

    @Override
    public void update(final byte[] messageDigest, final Object o, final MessageDigest md) {
        Long delta = (Long) o;
        md.update(messageDigest);
        synchronized ((ByteBuffer) value) {
            ((Buffer) value).position(0);
            md.update(((ByteBuffer) value).putLong(delta.longValue()).array());
        }
    }

    @Override
    public Object get() {
        TaskPair outerCallRunner = (TaskPair) value;
        return new BoundTask((TaskTarget) outerCallRunner.first, (ValuePair) outerCallRunner.second);
    }

    @Override
    public AssetFetcher buildFetcher(final AssetManager mgr, final String filePath) {
        return new AssetStreamFetcher(mgr, filePath, (byte) 1);
    }

    @Override
    public Object rewindAndGet() {
        switch (kind) {
            case 4:
                return value;
            default:
                BufferedStream stream = (BufferedStream) value;
                stream.reset();
                return stream;
        }
    }

    @Override
    public void accept(Object engineOld) {
        switch (kind) {
            case 24:
                Engine engine = (Engine) engineOld;
                AdLog.debug("Releasing engine reference.");
                ((EngineHolder) value).reference.release();
                return;
            default:
                ((EngineTarget) engineOld).attach((EngineConfig) value);
        }
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void setLinkUri(final Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) value, uri);
    }

    @Override
    public void onResultReceived(int resultCode, Object diagnostics) {
        String diagnosticCode = "";
        switch (resultCode) {
            case 1:
                diagnosticCode = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                diagnosticCode = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                diagnosticCode = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                diagnosticCode = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                diagnosticCode = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                diagnosticCode = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                diagnosticCode = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                diagnosticCode = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                diagnosticCode = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                diagnosticCode = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }

        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", diagnosticCode);
        } else {
            Log.e("ProfileInstaller", diagnosticCode, (Throwable) diagnostics);
        }

        ((ProfileInstallReceiver) value).setResultCode(resultCode);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemInsets = insets.mImpl.getInsets(647);
        int left = systemInsets.left;
        int top = systemInsets.top;
        view.setPadding(left, top, systemInsets.right, systemInsets.bottom);
        InsetAwareDrawable statusBarForegroundDrawable = (InsetAwareDrawable) value;
        statusBarForegroundDrawable.topInset = top;
        statusBarForegroundDrawable.invalidateSelf();
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder) value, flags);
    }

    @Override
    public void onResult(Object allPlayingAdsSkipped) {
        Boolean skipped = (Boolean) allPlayingAdsSkipped;
        ((PlaybackConfig) value).controller.refresh();
    }

    @Override
    public void onAdFailed(AdFailure adError) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((AdCallbackProxy) value).onFailed(adError.toParcel());
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
    }

    @Override
    public void setExtras(@SuppressWarnings("NullableProblems") final Bundle extras) {
        ContentInfoApi.setExtras((ContentInfo.Builder) value, extras);
    }

    public void dispatchUpdate(AdapterUpdate op) {
        RecyclerView recyclerView = (RecyclerView) value;
        byte command = op.command;
        if (command != 1) {
            if (command != 2) {
                if (command != 4) {
                    if (command == 8) {
                        recyclerView.w.a0(op.positionStart, op.itemCount);
                    }
                } else {
                    recyclerView.w.c0(op.positionStart, op.itemCount);
                }
            } else {
                recyclerView.w.b0(op.positionStart, op.itemCount);
            }
        } else {
            recyclerView.w.Y(op.positionStart, op.itemCount);
        }
    }

    public ItemHolder findViewHolderForPosition(int position) {
        RecyclerView recyclerView = (RecyclerView) value;
        int childCount = recyclerView.p.getUnfilteredChildCount();

        ItemHolder hiddenVh = null;

        ItemHolder holder;
        View v;
        for (int i = 0; i < childCount; ++i) {
            holder = RecyclerView.I(recyclerView.p.getUnfilteredChildAt(i));
            if (holder != null && !holder.isInvalid() && holder.position == position) {
                ChildTracker p = recyclerView.p;
                v = holder.itemView;
                if (!((ArrayList) p.hiddenViews).contains(v)) {
                    return holder;
                }

                hiddenVh = holder;
            }
        }

        if (hiddenVh != null) {
            ChildTracker p = recyclerView.p;
            v = hiddenVh.itemView;
            if (!((ArrayList) p.hiddenViews).contains(v)) {
                return hiddenVh;
            }

            if (RecyclerView.J0) {
                Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden");
            }
        }

        return null;
    }

    public void offsetPositionsForInsert(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) value;
        int childCount = recyclerView.p.getUnfilteredChildCount();

        for (int reported = 0; reported < childCount; ++reported) {
            ItemHolder shh = RecyclerView.I(recyclerView.p.getUnfilteredChildAt(reported));
            if (shh != null && !shh.shouldIgnore() && shh.position >= positionStart) {
                if (RecyclerView.J0) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert attached child " + reported + " holder " + shh + " now at position " + (shh.position + itemCount));
                }

                shh.offsetPosition(itemCount, false);
                recyclerView.n0.f = true;
            }
        }

        ViewRecycler recycler = recyclerView.m;
        ArrayList<?> cached = (ArrayList) recycler.cachedViews;
        int cachedCount = cached.size();

        for (int i = 0; i < cachedCount; ++i) {
            ItemHolder shhx = (ItemHolder) cached.get(i);
            if (shhx != null && shhx.position >= positionStart) {
                if (RecyclerView.J0) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert cached " + i + " holder " + shhx + " now at position " + (shhx.position + itemCount));
                }

                shhx.offsetPosition(itemCount, false);
            }
        }

        recyclerView.requestLayout();
        recyclerView.q0 = true;
    }

    public void offsetPositionsForMove(int fromPosition, int toPosition) {
        RecyclerView recyclerView = (RecyclerView) value;
        int childCount = recyclerView.p.getUnfilteredChildCount();
        int end;
        int direction;
        int start;
        if (fromPosition < toPosition) {
            direction = -1;
            start = fromPosition;
            end = toPosition;
        } else {
            direction = 1;
            start = toPosition;
            end = fromPosition;
        }

        ItemHolder shh;
        for (int i = 0; i < childCount; ++i) {
            shh = RecyclerView.I(recyclerView.p.getUnfilteredChildAt(i));
            if (shh != null) {
                int position = shh.position;
                if (position >= start && position <= end) {
                    if (RecyclerView.J0) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove attached child " + i + " holder " + shh);
                    }

                    if (shh.position == fromPosition) {
                        shh.offsetPosition(toPosition - fromPosition, false);
                    } else {
                        shh.offsetPosition(direction, false);
                    }

                    recyclerView.n0.f = true;
                }
            }
        }

        ArrayList<?> cached = (ArrayList) recyclerView.m.cachedViews;
        int cachedDirection = -1;
        int cachedStart;
        int cachedEnd;
        if (fromPosition < toPosition) {
            cachedStart = fromPosition;
            cachedEnd = toPosition;
        } else {
            cachedEnd = fromPosition;
            cachedStart = toPosition;
            cachedDirection = 1;
        }

        int cachedCount = cached.size();

        for (int i = 0; i < cachedCount; ++i) {
            shh = (ItemHolder) cached.get(i);
            if (shh != null) {
                int position = shh.position;
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == fromPosition) {
                        shh.offsetPosition(toPosition - fromPosition, false);
                    } else {
                        shh.offsetPosition(cachedDirection, false);
                    }

                    if (RecyclerView.J0) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove cached child " + i + " holder " + shh);
                    }
                }
            }
        }

        recyclerView.requestLayout();
        recyclerView.q0 = true;
    }

    public void offsetPositionsForRemove(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) value;
        int childCount = recyclerView.p.getUnfilteredChildCount();
        int positionEnd = positionStart + itemCount;

        ItemLayoutParams o;
        for (itemCount = 0; itemCount < childCount; ++itemCount) {
            View child = recyclerView.p.getUnfilteredChildAt(itemCount);
            ItemHolder shh = RecyclerView.I(child);
            if (shh != null && !shh.shouldIgnore()) {
                int position = shh.position;
                if (position >= positionStart && position < positionEnd) {
                    shh.addFlags(2);
                    shh.addFlags(1024);
                    o = (ItemLayoutParams) child.getLayoutParams();
                    o.insetsDirty = true;
                }
            }
        }

        ViewRecycler recycler = recyclerView.m;
        ArrayList<?> cached = (ArrayList) recycler.cachedViews;

        for (itemCount = cached.size() - 1; itemCount >= 0; --itemCount) {
            ItemHolder cachedHolder = (ItemHolder) cached.get(itemCount);
            if (cachedHolder != null) {
                int position = cachedHolder.position;
                if (position >= positionStart && position < positionEnd) {
                    cachedHolder.addFlags(2);
                    recycler.recycleCachedViewAt(itemCount);
                }
            }
        }

        recyclerView.r0 = true;
    }

    @Override
    public void onPurchaseResult(String purchaseDataJson, boolean success) {
        PremiumActivity activity = (PremiumActivity) value;
        if (activity.isFinishing()) return;
        if (purchaseDataJson != null) {
            Toast.makeText(activity, R.string.premium_welcome, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, success ? R.string.premium_restore_none : R.string.premium_play_error, Toast.LENGTH_LONG).show();
        }
        int[][] features = PremiumActivity.FEATURES;
        activity.refreshUi();
    }
}
