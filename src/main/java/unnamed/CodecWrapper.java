/*
 * Wraps two untyped slots, first and second, plus a type tag so that one class can stand in for
 * many small adapters: a MediaCodec facade, a URI data source that remembers its last URI, a
 * billing event logger, a package-signature check, a session factory and future callbacks. Each
 * constructor decides what the slots hold and which tag is set. Each method casts the slots to the
 * types it needs, so only the methods that match the constructor used can run without a
 * ClassCastException. The error and result callbacks switch on the tag to pick their behaviour.
 * Several methods replace a slot after construction: open stores the latest URI, createSession
 * stores the session config, and the code-setting log methods store the updated event config.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

import org.json.JSONObject;

public final class CodecWrapper implements 
    CodecOperations, CodecOutputs, CodecEvents, CodecInputs, 
    CodecSessions, CodecResource, CodecInfoSource, CodecCallbacks, 
    UriDataSource, CodecState, CodecBufferOps, CodecLifecycle {
    /**
     * Behaviour selector read by handleError and handleResult, which treat 0, 4 and 9 specially
     * and send every other value to their default branch; constructors set it to fixed values such
     * as 24, 18, 12, 11, 8, 6, 4 and 2, or to the caller's byte.
     */
    public final byte type;
    /**
     * Primary collaborator whose type depends on the constructor, for example the MediaCodec, the
     * wrapped data source, the event config or the error handler.
     */
    public Object first;
    /**
     * Secondary collaborator; open and createSession rewrite it, so readers must expect the latest
     * stored value rather than the constructor's.
     */
    public Object second;

    /**
     * Codec facade, tag 24. On API 35 and later with a session, the codec is handed to the
     * session's loudness controller, held in session.second, and recorded in the session's
     * HashSet, held in session.first. With no controller it is recorded directly, and if
     * addMediaCodec returns false it is not recorded at all.
     */
    public CodecWrapper(MediaCodec mediaCodec, CodecSession codecSession) {
        this.type = 24;
        first = mediaCodec;
        second = codecSession;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && codecSession != null) {
            LoudnessCodecController loudnessCodecController = (LoudnessCodecController) codecSession.second;
            if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(mediaCodec)) {
                // The set add must report a new element, so wrapping the same codec twice in one
                // session fails this state check.
                Checks.checkState(((HashSet) codecSession.first).add(mediaCodec));
            }
        }
    }

    /**
     * Data source wrapper, tag 18; second holds Uri.EMPTY until open records a real URI.
     */
    public CodecWrapper(UriDataSource dataSource2) {
        this.type = 18;
        first = dataSource2;
        second = Uri.EMPTY;
        Map map = Collections.EMPTY_MAP;
    }

    /**
     * Tag 12: first holds the result of ListUtils.copyOf on the strings and second holds the int
     * array as given.
     */
    public CodecWrapper(StringArray strings, int[] i) {
        this.type = 12;
        this.first = ListUtils.copyOf(strings);
        this.second = i;
    }

    /**
     * Stores field1 in first and field2 in second, the reverse of the three-argument form that
     * takes a type byte.
     */
    public CodecWrapper(Object field1, Object field2, byte type, boolean z) {
        this.type = type;
        this.first = field1;
        this.second = field2;
    }

    /**
     * Tag 11: both slots reach the same ByteHolder, first directly and second through the
     * ConsentHolder that wraps it.
     */
    public CodecWrapper() {
        this.type = 11;
        ByteHolder self = new ByteHolder((byte) 4);
        this.first = self;
        this.second = new ConsentHolder(self, (byte) 6);
    }

    /**
     * Download factory, tag 6: startDownload later reads first as the display helper and second as
     * the context.
     */
    public CodecWrapper(DisplayHelper displayHelper, Context context, ClockSource clockSource) {
        this.type = 6;
        this.first = displayHelper;
        this.second = context;
    }

    /**
     * Billing logger, tag 2: first is the event config stamped onto every entry and second is the
     * EventLogger used to send it. Setting up the transport can fail in many ways, so every
     * Throwable is caught and the logger is still built.
     */
    public CodecWrapper(Context context, EventConfig eventConfig) {
        this.type = 2;
        EventLogger eventLogger = new EventLogger((byte) 9);
        try {
            EventRuntime.initialize(context);
            Representation representation = EventRuntime.getInstance().newFactory(TransportDestinations.DEFAULT);
            PayloadEncoding encoding = new PayloadEncoding("proto");
            EncodingTransformer encodingTransformer = new EncodingTransformer((byte) 2);
            // The factory's primary field is read as the set of encodings it accepts; only the
            // proto encoding is requested.
            Set set = (Set) representation.primary;
            if (set.contains(encoding)) {
                eventLogger.secondary = new EventTransport((TransportTarget) representation.secondary, encoding, encodingTransformer, (EventRuntime) representation.tertiary);
            } else {
                // Raised only to reach the catch below, so an unsupported encoding is handled like
                // any other setup failure.
                throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, set));
            }
        } catch (Throwable th) {
            // Sets the logger's primary flag instead of propagating; no transport has been
            // assigned to the logger's secondary field by this attempt.
            eventLogger.primary = true;
        }
        this.second = eventLogger;
        this.first = eventConfig;
    }

    /**
     * Swapped order: field1 goes to second and field2 goes to first.
     */
    public CodecWrapper(Object field1, Object field2, byte type) {
        this.type = type;
        this.first = field2;
        this.second = field1;
    }

    /**
     * Session factory, tag 8; second stays null until createSession stores a config, so getOwner
     * returns null before then.
     */
    public CodecWrapper(ResultHolder resultTarget) {
        this.type = 8;
        this.first = resultTarget;
    }

    /**
     * Provider registration, tag 4: handleResult registers first, the name string, with second,
     * the callback, and handleError ignores failures; the source argument is not kept.
     */
    public CodecWrapper(CodecWrapperSource source, String source2, CodecCallback field2) {
        this.type = 4;
        this.first = source2;
        this.second = field2;
    }

    /**
     * Tag only; both slots start null and must be set through the public fields before any method
     * that casts them.
     */
    public CodecWrapper(byte b) {
        this.type = b;
    }

    private final void ignoreError(Throwable th) {
    }

    private final void ignoreResult(Object obj2) {
    }

    // Inputs of up to 64 bytes go to the first cipher, longer ones to the second.
    @Override
    public byte[] process(int i, byte[] bArr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        boolean z3 = false;
        // A length of exactly 64 stays on the short-input cipher, and 65 or more goes to the
        // session; a null array throws before either cipher is reached.
        if (bArr.length > 64) {
            z3 = true;
        }
        if (!z3) {
            ShortInputCipher shortInputCipher = (ShortInputCipher) this.first;
            return shortInputCipher.process(i, bArr);
        } else {
            CodecSession codecSession = (CodecSession) this.second;
            return codecSession.process(i, bArr);
        }
    }

    @Override
    public void addTransferListener(TransferObserver transferListener) {
        // Fails fast on a null listener instead of passing it on to the wrapped source.
        Objects.requireNonNull(transferListener);
        ((UriDataSource) this.first).addTransferListener(transferListener);
    }

    @Override
    public ByteBuffer getInputBuffer2(int index) {
        return ((MediaCodec) this.first).getInputBuffer(index);
    }

    /**
     * The first argument is the input buffer index, the offset is always 0, and the last argument
     * is passed as the MediaCodec flags.
     */
    @Override
    public void queueSecureInputBuffer2(int codec, CryptoHolder info, long presentationTimeUs, int l) {
        MediaCodec.CryptoInfo cryptoInfo = info.info;
        MediaCodec mediaCodec = (MediaCodec) this.first;
        mediaCodec.queueSecureInputBuffer(codec, 0, cryptoInfo, presentationTimeUs, l);
    }

    /**
     * Reports its outcome through the callback and always returns an empty string, whatever the
     * verification result.
     */
    @Override
    public Object checkPackageSignatures(VerifyCallback callback) {
        Context context = (Context) this.first;
        SignalProto signal = (SignalProto) this.second;
        // Below API 31 no check is made; the callback gets an empty string right away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            callback.report("");
            return "";
        }
        
        try {
            String packageName = context.getPackageName();
            CertificateFactory instance = CertificateFactory.getInstance("X.509");
            String releaseSignature = signal.getPackageSignature();
            // Uses the configured signature, or the bundled certificate when none is set.
            String certString = TextUtils.isEmpty(releaseSignature) 
                ? "308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a381d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e08746644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaace939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f7325137593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae35762919048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a"
                : releaseSignature; 

            List<Certificate> certs = new ArrayList<>();
            // The hex text is decoded to bytes and parsed as an X.509 certificate; malformed
            // certificate data raises CertificateException, which the catch below turns into an
            // empty report.
            certs.add(instance.generateCertificate(new ByteArrayInputStream(HexCodec.INSTANCE.getDecoder().decode(certString))));

            // Builds whose type is not user, such as userdebug or eng, also get a debug
            // certificate, taken from the signal or from the bundled fallback.
            if (!Build.TYPE.equals("user")) {
                String debugSignature = signal.getDebugSignature();
                String debugCertString = TextUtils.isEmpty(debugSignature) 
                    ? "308204a830820390a003020102020900d585b86c7dd34ef5300d06092a864886f70d0101040500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303431353233333635365a170d3335303930313233333635365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6ce2e080abfe2314dd18db3cfd3185cb43d33fa0c74e1bdb6d1db8913f62c5c39df56f846813d65bec0f3ca426b07c5a8ed5a3990c167e76bc999b927894b8f0b22001994a92915e572c56d2a301ba36fc5fc113ad6cb9e7435a16d23ab7dfaeee165e4df1f0a8dbda70a869d516c4e9d051196ca7c0c557f175bc375f948c56aae86089ba44f8aa6a4dd9a7dbf2c0a352282ad06b8cc185eb15579eef86d080b1d6189c0f9af98b1c2ebd107ea45abdb68a3c7838a5e5488c76c53d40b121de7bbd30e620c188ae1aa61dbbc87dd3c645f2f55f3d4c375ec4070a93f7151d83670c16a971abe5ef2d11890e1b8aef3298cf066bf9e6ce144ac9ae86d1c1b0f020103a381fc3081f9301d0603551d0e041604148d1cc5be954c433c61863a15b04cbc03f24fe0b23081c90603551d230481c13081be80148d1cc5be954c433c61863a15b04cbc03f24fe0b2a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900d585b86c7dd34ef5300c0603551d13040530030101ff300d06092a864886f70d0101040500038201010019d30cf105fb78923f4c0d7dd223233d40967acfce00081d5bd7c6e9d6ed206b0e11209506416ca244939913d26b4aa0e0f524cad2bb5c6e4ca1016a15916ea1ec5dc95a5e3a010036f49248d5109bbf2e1e618186673a3be56daf0b77b1c229e3c255e3e84c905d2387efba09cbf13b202b4e5a22c93263484a23d2fc29fa9f1939759733afd8aa160f4296c2d0163e8182859c6643e9c1962fa0c18333335bc090ff9a6b22ded1ad444229a539a94eefadabd065ced24b3e51e5dd7b66787bef12fe97fba484c423fb4ff8cc494c02f0f5051612ff6529393e8e46eac5bb21f277c151aa5f2aa627d1e89da70ab6033569de3b9897bfff7ca9da3e1243f60b"
                    : debugSignature;

                certs.add(instance.generateCertificate(new ByteArrayInputStream(HexCodec.INSTANCE.getDecoder().decode(debugCertString))));
            }

            // The package manager, package name and certificate list go to WidgetSizeMapper.verify
            // together with a CertificateCallback wrapping the caller's callback; this method
            // itself returns only an empty string.
            WidgetSizeMapper.verify(context.getPackageManager(), packageName, certs, new CertificateCallback(callback, (byte)2));
            return "";
        } catch (PackageManager.NameNotFoundException | CertificateException | NoClassDefFoundError th) {
            callback.report("");
            return "";
        }
    }

    @Override
    public void handleError(Throwable th) {
        switch (this.type) {
            // Tag 0: the error handler sees the failure first, then a CallbackTask for the shared
            // callback state runs on the ClockSources executor.
            case 0:
                ((ErrorHandler) this.first).handleError(th);
                CallbackState callbackState = (CallbackState) this.second;
                ClockSources.executor.execute(new CallbackTask(callbackState, (byte) 9));
                break;
            // Tag 4 drops the failure.
            case 4:
                break;
            // Tag 9 packs the listener holder and the throwable into a CodecSession and delivers
            // it through the consent state's dispatcher.
            case 9:
                ListenerHolder listenerHolder = (ListenerHolder) this.first;
                ((ConsentState) ((ConsentFactory) this.second).state).dispatcher.deliver(new CodecSession(listenerHolder, th, (byte) 9));
                break;
            // Any other tag records the error on the response state and marks it not done before
            // handing it to the sink, so the sink sees both values set.
            default:
                ResponseState responseState = (ResponseState) this.second;
                responseState.setError(th);
                responseState.setDone(false);
                ((ResponseSink) this.first).deliver(responseState);
                break;
        }
    }

    /**
     * Remembers the requested URI, then lets the wrapped source replace it with the URI it
     * reports.
     */
    @Override
    public long open(DataRequest dataSpec) throws ReadException {
        UriDataSource dataSource = (UriDataSource) this.first;
        DataRequest dataSpec2 = dataSpec;
        // Stored before the call, so a failing open still leaves the requested URI in second.
        this.second = dataSpec2.uri;
        Map map = Collections.EMPTY_MAP;
        try {
            return dataSource.open(dataSpec2);
        } finally {
            Uri uri = dataSource.getUri();
            if (uri != null) {
                this.second = uri;
            }
            dataSource.getResponseHeaders();
        }
    }

    /**
     * Removes the entry held in second from the registry's listeners while holding the registry
     * lock, so the removal is serialized with other users of that lock.
     */
    @Override
    public void removeListener(Listener listener) {
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.first;
        ListenerEntry entry = (ListenerEntry) this.second;
        synchronized (listenerRegistry.lock) {
            listenerRegistry.listeners.remove(entry);
        }
    }

    /**
     * Same as createSession with no config, which clears any stored config and always delegates to
     * the result holder.
     */
    @Override
    public AsyncResult create(CodecSession session, CodecSessionParams params) {
        return createSession(session, params, null);
    }

    @Override
    public void releaseOutputBuffer2(int index, long renderTimeNs) {
        ((MediaCodec) this.first).releaseOutputBuffer(index, renderTimeNs);
    }

    @Override
    public void releaseOutputBufferNow(int index) {
        ((MediaCodec) this.first).releaseOutputBuffer(index, false);
    }

    /**
     * Polls without waiting and retries while MediaCodec returns -3, the output-buffers-changed
     * signal; a buffer index, -1 when nothing is ready, or -2 for a format change goes back to the
     * caller.
     */
    @Override
    public int dequeueOutputBuffer(MediaCodec.BufferInfo info) {
        int index;
        do {
            index = ((MediaCodec) this.first).dequeueOutputBuffer(info, 0L);
            if (index != -3) {
                break;
            }
        } while (true);
        return index;
    }

    @Override
    public int read(byte[] bArr, int offset, int length) throws IOException {
        return ((UriDataSource) this.first).read(bArr, offset, length);
    }

    /**
     * Runs the subscriber on the clock source; when that future completes, a ShowFormTask on the
     * same executor hands it to a SubscriberWrapper built from this wrapper and the input.
     */
    public void subscribe(SubscriberInput subscriberInput) {
        Subscriber subscriber = (Subscriber) this.first;
        Wrapper wrapper = new Wrapper(subscriber, (byte) 9);
        ClockSource clockSource = (ClockSource) this.second;
        AsyncResult taskFuture = clockSource.submit(wrapper);
        SubscriberWrapper wrapper2 = new SubscriberWrapper(this, subscriberInput, (byte) 4);
        taskFuture.addListener(new ShowFormTask(taskFuture, wrapper2, (byte) 0), clockSource);
    }

    /**
     * Sends the event with the config currently in first; the outer catch also covers a first slot
     * that is not an EventConfig.
     */
    public void logEvent(BillingEvent event) {
        try {
            sendEvent(event, (EventConfig) this.first);
        } catch (Throwable th) {
            Logs.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Synchronized with getOwner so the config stored in second is read consistently. With a
     * config and a value already in session.first, that value is returned as an immediate future
     * run through the config's adapter. In every other case, including a null config, the result
     * holder creates the session.
     */
    public synchronized AsyncResult createSession(CodecSession session, CodecSessionParams params, SessionConfig config) {
        this.second = config;
        if (config != null) {
            SessionValue value = (SessionValue) session.first;
            if (value != null) {
                ResultAdapter adapter = config.getAdapter();
                return adapter.complete(adapter.adapt(FutureUtils.immediate(value)));
            }
        }
        return ((ResultHolder) this.first).create(session, params, config);
    }

    /**
     * The code is written into first, so it sticks for every later event, while the time only
     * changes the config used for this one send. For example, logEventWithCode(e, 7, 0) leaves
     * first with code 7 and sends e with the stored time unchanged.
     */
    public void logEventWithCode(BillingEvent event, int code, long time) {
        try {
            MessageBuilder builder = (EventConfigBuilder) ((EventConfig) this.first).toBuilder();
            builder.copyOnWrite();
            EventConfig.setCode((EventConfig) builder.instance, code);
            EventConfig config = (EventConfig) builder.build();
            this.first = config;
            // A time of 0 means keep the config's own time.
            if (time != 0L) {
                MessageBuilder timeBuilder = (EventConfigBuilder) config.toBuilder();
                timeBuilder.copyOnWrite();
                EventConfig.setTime((EventConfig) timeBuilder.instance, time);
                config = (EventConfig) timeBuilder.build();
            }
            sendEvent(event, config);
        } catch (Throwable th) {
            Logs.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Adds the flag to a rebuilt copy of the event's details; if building fails, the failure is
     * logged and nothing is sent. Neither the flag nor the time is stored in first.
     */
    public void logEventWithFlag(BillingEvent event, long time, boolean flag) {
        BillingEvent flaggedEvent;
        try {
            MessageBuilder eventBuilder = (BillingEventBuilder) event.toBuilder();
            MessageBuilder detailsBuilder = (EventDetailsBuilder) event.getDetails().toBuilder();
            detailsBuilder.copyOnWrite();
            EventDetails.setFlag((EventDetails) detailsBuilder.instance, flag);
            eventBuilder.copyOnWrite();
            BillingEvent.setDetails((BillingEvent) eventBuilder.instance, (EventDetails) detailsBuilder.build());
            flaggedEvent = (BillingEvent) eventBuilder.build();
        } catch (Throwable th) {
            Logs.warn("BillingLogger", "Unable to log.", th);
            return;
        }
        EventConfig config = (EventConfig) this.first;
        try {
            if (time != 0L) {
                MessageBuilder timeBuilder = (EventConfigBuilder) config.toBuilder();
                timeBuilder.copyOnWrite();
                EventConfig.setTime((EventConfig) timeBuilder.instance, time);
                config = (EventConfig) timeBuilder.build();
            }
            sendEvent(flaggedEvent, config);
        } catch (Throwable th) {
            Logs.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Looks up each configured asset key in order and clicks the container in second at most once,
     * on the first key that has a view; a null map or no match does nothing.
     */
    @Override
    public void clickIfTracked() {
        StringArray keys = ClickConfig.assetKeys;
        ClickHandler clickHandler = (ClickHandler) this.first;
        Map map = clickHandler.getAssetViews();
        if (map != null) {
            int size = keys.size;

            for (int index = 0; index < size; ++index) {
                Object view = map.get((String) keys.get(index));
                if (view != null) {
                    clickHandler.onClick((ViewGroup) this.second);
                    return;
                }
            }
        }
    }

    /**
     * Combines the code and flag paths. The code is stored in first before the flagged event is
     * built, so if building fails the new code stays even though nothing is sent.
     */
    public void logEventWithCodeAndFlag(BillingEvent event, int code, long time, boolean flag) {
        BillingEvent flaggedEvent;
        try {
            MessageBuilder builder = (EventConfigBuilder) ((EventConfig) this.first).toBuilder();
            builder.copyOnWrite();
            EventConfig.setCode((EventConfig) builder.instance, code);
            this.first = (EventConfig) builder.build();
            MessageBuilder eventBuilder = (BillingEventBuilder) event.toBuilder();
            MessageBuilder detailsBuilder = (EventDetailsBuilder) event.getDetails().toBuilder();
            detailsBuilder.copyOnWrite();
            EventDetails.setFlag((EventDetails) detailsBuilder.instance, flag);
            eventBuilder.copyOnWrite();
            BillingEvent.setDetails((BillingEvent) eventBuilder.instance, (EventDetails) detailsBuilder.build());
            flaggedEvent = (BillingEvent) eventBuilder.build();
        } catch (Throwable th) {
            Logs.warn("BillingLogger", "Unable to log.", th);
            return;
        }
        EventConfig config = (EventConfig) this.first;
        try {
            if (time != 0L) {
                MessageBuilder timeBuilder = (EventConfigBuilder) config.toBuilder();
                timeBuilder.copyOnWrite();
                EventConfig.setTime((EventConfig) timeBuilder.instance, time);
                config = (EventConfig) timeBuilder.build();
            }
            sendEvent(flaggedEvent, config);
        } catch (Throwable th) {
            Logs.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Non-blocking: with no free input buffer MediaCodec returns -1 at once rather than waiting.
     */
    @Override
    public int dequeueInputBuffer() {
        return ((MediaCodec) this.first).dequeueInputBuffer(0L);
    }

    /**
     * Each log method below wraps one payload in a LogEntry with a config and sends it through the
     * EventLogger in second; any failure, including a wrong slot type, is logged as a warning and
     * swallowed. This one, logInfo and logMetric use the stored config.
     */
    public void logState(StateRecord record) {
        try {
            LogEntryBuilder entryBuilder = LogEntry.newBuilder();
            entryBuilder.setConfig((EventConfig) this.first);
            entryBuilder.copyOnWrite();
            LogEntry.setState((LogEntry) entryBuilder.instance, record);
            LogEntry entry = (LogEntry) entryBuilder.build();
            ((EventLogger) this.second).send(entry);
        } catch (Throwable th) {
            Logs.warn("BillingLogger", "Unable to log.", th);
        }
    }

    @Override
    public ByteBuffer getOutputBuffer2(int index) {
        return ((MediaCodec) this.first).getOutputBuffer(index);
    }

    public void logInfo(InfoRecord record) {
        try {
            EventLogger eventLogger = (EventLogger) this.second;
            LogEntryBuilder entryBuilder = LogEntry.newBuilder();
            entryBuilder.setConfig((EventConfig) this.first);
            entryBuilder.copyOnWrite();
            LogEntry.setInfo((LogEntry) entryBuilder.instance, record);
            eventLogger.send((LogEntry) entryBuilder.build());
        } catch (Throwable th) {
            Logs.warn("BillingLogger", "Unable to log.", th);
        }
    }

    @Override
    public void setVideoScalingMode2(int scalingMode) {
        ((MediaCodec) this.first).setVideoScalingMode(scalingMode);
    }

    /**
     * A null record is dropped before any entry is built.
     */
    public void logMetric(MetricRecord record) {
        if (record == null) {
            return;
        }
        try {
            LogEntryBuilder entryBuilder = LogEntry.newBuilder();
            entryBuilder.setConfig((EventConfig) this.first);
            entryBuilder.copyOnWrite();
            LogEntry.setMetric((LogEntry) entryBuilder.instance, record);
            ((EventLogger) this.second).send((LogEntry) entryBuilder.build());
        } catch (Throwable th) {
            Logs.warn("BillingLogger", "Unable to log.", th);
        }
    }

    @Override
    public void subscribeToVendorParameters2(ArrayList vendorParams) {
        ((MediaCodec) this.first).subscribeToVendorParameters(vendorParams);
    }

    /**
     * Takes the config as an argument, so callers can send a one-off config without storing it; a
     * null event is dropped.
     */
    public void sendEvent(BillingEvent event, EventConfig config) {
        if (event == null) {
            return;
        }
        try {
            LogEntryBuilder entryBuilder = LogEntry.newBuilder();
            entryBuilder.setConfig(config);
            entryBuilder.copyOnWrite();
            LogEntry.setEvent((LogEntry) entryBuilder.instance, event);
            LogEntry entry = (LogEntry) entryBuilder.build();
            ((EventLogger) this.second).send(entry);
        } catch (Throwable th) {
            Logs.warn("BillingLogger", "Unable to log.", th);
        }
    }

    @Override
    public MediaFormat getOutputFormat2() {
        return ((MediaCodec) this.first).getOutputFormat();
    }

    /**
     * Same steps as sendEvent but for error records; a null record is dropped.
     */
    public void sendError(ErrorRecord record, EventConfig config) {
        if (record == null) {
            return;
        }
        try {
            LogEntryBuilder entryBuilder = LogEntry.newBuilder();
            entryBuilder.setConfig(config);
            entryBuilder.copyOnWrite();
            LogEntry.setError((LogEntry) entryBuilder.instance, record);
            ((EventLogger) this.second).send((LogEntry) entryBuilder.build());
        } catch (Throwable th) {
            Logs.warn("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * The offset is always 0, so size counts bytes from the start of the buffer.
     */
    @Override
    public void queueInputBuffer2(int bufferIndex, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) this.first).queueInputBuffer(bufferIndex, 0, size, presentationTimeUs, flags);
    }

    @Override
    public Uri getUri() {
        return ((UriDataSource) this.first).getUri();
    }

    @Override
    public JSONObject getJsonConfig() {
        return ((ClickHandler) this.first).getConfigJson();
    }

    @Override
    public Map getResponseHeaders() {
        return ((UriDataSource) this.first).getResponseHeaders();
    }

    /**
     * On API 30 to 32 the codec is stopped before release. If stop throws, the codec is still
     * unregistered on API 35 and later and released, and the original throwable is rethrown.
     */
    @Override
    public void release() {
        CodecSession codecSession = (CodecSession) this.second;
        MediaCodec mediaCodec = (MediaCodec) this.first;
        int sdkVersion;
        try {
            sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= 30 && sdkVersion < 33) {
                mediaCodec.stop();
            }
        } catch (Throwable th) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && codecSession != null) {
                codecSession.unregisterCodec(mediaCodec);
            }
            mediaCodec.release();
            throw th;
        }
        // Unregisters from the session in the same API range where the constructor registered it,
        // before the codec is released.
        if (sdkVersion >= 35 && codecSession != null) {
            codecSession.unregisterCodec(mediaCodec);
        }
        mediaCodec.release();
    }

    @Override
    public void flush2() {
        ((MediaCodec) this.first).flush();
    }

    /**
     * The argument must be a StateConsumer; it receives first and second as source and target.
     */
    @Override
    public void apply(Object surfaceState) {
        ((StateConsumer) surfaceState).accept((StateSource) this.first, (StateTarget) this.second);
    }

    /**
     * Returns the config last stored by createSession, or null before any; this lock pairs with
     * createSession's.
     */
    @Override
    public Object getOwner() {
        SessionConfig result;
        synchronized (this) {
            result = (SessionConfig) this.second;
        }
        return result;
    }

    @Override
    public JSONObject getJsonState() {
        return ((ClickHandler) this.first).getStateJson();
    }

    @Override
    public void close() throws CloseException {
        ((UriDataSource) this.first).close();
    }

    /**
     * Passes a null view, so the handler sees only the motion event.
     */
    @Override
    public void onTouch2(MotionEvent motionEvent) {
        ((ClickHandler) this.first).onTouch(null, motionEvent);
    }

    @Override
    public void setParameters2(Bundle params) {
        ((MediaCodec) this.first).setParameters(params);
    }

    /**
     * Routes a success value according to the tag.
     */
    @Override
    public void handleResult(Object result) {
        switch (this.type) {
            // Tag 0: an empty or null result list runs an ExecutorTask for the error handler
            // directly. Otherwise the futures are chained so each is mapped only after the
            // previous link settles: with results r1 and r2 the chain is DONE, catch, map r1,
            // catch, map r2, and the ResultCallback is attached to the last link. Each link first
            // passes any failure of the previous one through an ErrorMapper.
            case 0:
                List list = ((ResultBatch) result).results;
                ErrorHandler errorHandler = (ErrorHandler) this.first;
                CallbackState callbackState = (CallbackState) this.second;
                ClockSource executor = callbackState.executor;
                if (list != null && !list.isEmpty()) {
                    Iterator it = list.iterator();
                    AsyncResult chain = ImmediateFutures.DONE;
                    while (it.hasNext()) {
                        chain = FutureUtils.transform(FutureUtils.catching(chain, Throwable.class, new ErrorMapper(errorHandler, (byte) 3), executor), new ResultMapper(callbackState, errorHandler, (AsyncResult) it.next(), (byte) 1), executor);
                    }
                    ResultCallback callback = new ResultCallback(callbackState, errorHandler, (byte) 28, false);
                    chain.addListener(new ShowFormTask(chain, callback, (byte) 0), executor);
                } else {
                    executor.execute(new ExecutorTask(errorHandler, (byte) 0));
                }
                break;
            // Tag 4 registers the stored name and callback with the provider target received.
            case 4:
                ((ProviderTarget) result).register((String) this.first, (CodecCallback) this.second);
                break;
            // Tag 9 delivers a ConsentHolder for the listener holder through the consent
            // dispatcher; the result value itself is not passed on.
            case 9:
                ListenerHolder listenerHolder = (ListenerHolder) this.first;
                ((ConsentState) ((ConsentFactory) this.second).state).dispatcher.deliver(new ConsentHolder(listenerHolder, (byte) 5));
                break;
            default:
                break;
        }
    }

    /**
     * Starts a DownloadTask for the URL with the stored helper and context and returns SUCCESS at
     * once, without waiting for the download.
     */
    @Override
    public ResultCode startDownload(String url) {
        new DownloadTask((DisplayUtils) this.first, (Context) this.second, url).start();
        return ResultCode.SUCCESS;
    }

    @Override
    public void detachOutputSurface2() {
        ((MediaCodec) this.first).detachOutputSurface();
    }

    @Override
    public void setOutputSurface2(Surface surface) {
        ((MediaCodec) this.first).setOutputSurface(surface);
    }

    /**
     * Resolves the request's input with the value currently supplied by the resolver config in
     * second.
     */
    @Override
    public Object resolve(ResolveRequest request) {
        Resolver resolver = (Resolver) this.first;
        ResolverConfig resolverConfig = (ResolverConfig) this.second;
        return resolver.resolve(request.input, resolverConfig.value());
    }
}
