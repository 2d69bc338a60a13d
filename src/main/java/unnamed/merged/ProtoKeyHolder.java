package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.LifecycleRegistry;
import androidx.work.impl.foreground.SystemForegroundService;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import dev.km.android.chargemeter.Activities.MainActivity;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.spec.ECPoint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Adler32;

/**
 * One holder whose three fields mean different things depending on which constructor built it;
 * "type" records the layout. Each method casts the fields to the layout it expects, so calling a
 * method on an instance built for another layout fails with ClassCastException or
 * NullPointerException.
 */
public final class ProtoKeyHolder implements SerializationRecord, ConsentFormLauncher, ImageTypeReader, ImageInfoReader,
        ImageSourceReader, TrackSelectionBuilder, BannerAdapterListener, InterstitialAdapterListener, NativeAdapterListener,
        WebViewLoadListener, RequestFunction, InterstitialRenderer, AdRequestPipeline, SessionTracker {
    public static final RetryDecision ECDSA_P256_PARAMS =
            new RetryDecision(2, -9223372036854775807L);
    public static final RetryDecision ECDSA_P384_PARAMS =
            new RetryDecision(3, -9223372036854775807L);
    public byte type;
    public Object first;
    public Object second;
    public Object third;

    public ProtoKeyHolder(byte type) {
        this.type = type;
        switch (type) {
            case 12:
                this.first = new ArrayList<>();
                this.second = new ArrayList<>();
                this.third = new ArrayList<>();
                return;
            case 20:
                // Ten longs per coordinate is the limb count that FieldMath works on throughout
                // this class.
                this.first = new long[10];
                this.second = new long[10];
                this.third = new long[10];
                return;
            case 21:
                this.first = null;
                this.second = null;
                this.third = null;
                return;
            default:
                String str = MediaUtil.DEVICE_INFO;
                ExecutorService executorService =
                        Executors.newSingleThreadExecutor(
                                new NamedThreadFactory(
                                        "ExoPlayer:Loader:ProgressiveMediaPeriod", (byte) 1));
                this.first = new ExecutorLoader(executorService, (byte) 1);
        }
    }

    public ProtoKeyHolder(SystemForegroundService service) {
        this.type = (byte) 7;
        this.first = new LifecycleRegistry(service);
        this.second = new Handler();
    }

    public ProtoKeyHolder(MediationListener listener) {
        this.type = 13;
        this.first = listener;
    }

    /**
     * Calls the type-20 constructor first so the three limb arrays exist before addPoints writes
     * into them.
     */
    public ProtoKeyHolder(ValueNode point) {
        this((byte) 20);
        this.type = 20;
        addPoints(point, this);
    }

    public ProtoKeyHolder(KeyTemplateProto proto, ByteSequence typeUrlBytes, PrefixVariant variant) {
        this.type = 0;
        this.second = proto;
        this.first = typeUrlBytes;
        this.third = variant;
    }

    public ProtoKeyHolder(Class workerClass) {
        this.type = 6;
        // The spec starts with this same random id as its text form; buildWorkRequest later swaps
        // in a fresh one.
        UUID uUID = UUID.randomUUID();
        this.first = uUID;
        this.second = new WorkSpecRecord(uUID.toString(), null, workerClass.getName(), null, null, null, 0L, 0L, 0L, null, 0, null, 0L, 0L, 0L, 0L, false, null, 0, 0L, 0, 0, null, null, 33554426);
        String[] tags = {workerClass.getName()};
        // The default tag set holds just the worker class name.
        Collection collection = new LinkedHashSet<>(MapSizing.capacityFor(1));
        collection.add(tags[0]);
        this.third = collection;
    }

    public ProtoKeyHolder(Object first, Object second, Object third, byte type, boolean inOrder) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ProtoKeyHolder(String className, byte type) {
        this.type = type;
        switch (type) {
            case 19:
                // The placeholder head doubles as the tail: second and third point at the same
                // node until values are appended.
                this.third = this.second = new ValueNode((byte) 13);
                this.first = className;
                return;
            default:
                this.third = this.second = new ValueLink((byte) 21, false);
                this.first = className;
        }
    }

    public ProtoKeyHolder(List formats) {
        this.type = 10;
        this.first = formats;
        // One output slot per caption format. The slots are filled in the same order by
        // addCaptionTracks.
        this.second = new SampleOutput[formats.size()];
        PsbPayload queue =
                new PsbPayload(
                        new SignalsService(this, (byte) 20));
        this.third = queue;
        // Caps the pending payload queue at three entries.
        queue.setMaxSize(3);
    }

    public ProtoKeyHolder(ProtoKeyHolder other) {
        this.type = 20;
        // Needs a source built with type 20 (three 10-limb arrays). copyOf gives this instance its
        // own arrays, so later field math on the copy leaves the source unchanged.
        this.first = Arrays.copyOf((long[]) other.first, 10);
        this.second = Arrays.copyOf((long[]) other.second, 10);
        this.third = Arrays.copyOf((long[]) other.third, 10);
    }

    public ProtoKeyHolder(SessionManager manager, SessionKey key) {
        this.type = 22;
        this.third = manager;
        this.first = new HashMap<>();
        this.second = key;
    }

    public ProtoKeyHolder(RequestContext context, ClockSource executor) {
        this.type = 18;
        this.third = new ResultCache((byte) 23);
        this.first = context;
        this.second = executor;
    }

    public ProtoKeyHolder(AudioStage[] stages) {
        this.type = (byte) 23;
        this.first = new AudioStage[2];
        this.second = new SilenceStage();
        ((SilenceStage) this.second).state = 0;
        ((SilenceStage) this.second).paddingSize = 0;
        ((SilenceStage) this.second).silenceSize = 0;
        ((SilenceStage) this.second).paddingBuffer = ((SilenceStage) this.second).silenceBuffer = MediaUtil.EMPTY;
        this.third = new SpeedStage();
        ((SpeedStage) this.third).speed = 1.0F;
        ((SpeedStage) this.third).pitch = 1.0F;
        ((SpeedStage) this.third).pendingInputFormat = AudioFormatInfo.NOT_SET;
        ((SpeedStage) this.third).pendingOutputFormat = AudioFormatInfo.NOT_SET;
        ((SpeedStage) this.third).inputFormat = AudioFormatInfo.NOT_SET;
        ((SpeedStage) this.third).outputFormat = AudioFormatInfo.NOT_SET;
        ((SpeedStage) this.third).buffer = AudioStage.EMPTY_BUFFER;
        ((SpeedStage) this.third).outputBuffer = AudioStage.EMPTY_BUFFER;
        ((SpeedStage) this.third).pendingOutputSampleRate = -1;
        // The copy length is 0, so no entries come from the argument. The two slots are always
        // filled below: slot 0 holds the silence stage and slot 1 the speed stage, in that order.
        System.arraycopy(stages, 0, this.first, 0, 0);
        ((Object[]) this.first)[0] = this.second;
        ((Object[]) this.first)[1] = this.third;
    }

    public static ProtoKeyHolder fromProto(KeyTemplateProto proto) throws GeneralSecurityException {
        ByteSequence typeUrlBytes = AsciiBytes.fromPrintableAscii(proto.getTypeUrl());
        // The stored output prefix values run from 2 to 7, so subtracting 2 maps them to 0..5. For
        // example, stored 3 gives 1, which is TINK. create() writes the inverse mapping; keep the
        // two tables in step or a template will not survive a round trip.
        int prefix = proto.getOutputPrefixValue() - 2;
        PrefixVariant variant;
        switch (prefix) {
            case 0:
                variant = PrefixVariant.UNKNOWN_PREFIX;
                break;
            case 1:
                variant = PrefixVariant.TINK;
                break;
            case 2:
                variant = PrefixVariant.LEGACY;
                break;
            case 3:
                variant = PrefixVariant.RAW;
                break;
            case 4:
                variant = PrefixVariant.CRUNCHY;
                break;
            case 5:
                variant = PrefixVariant.WITH_ID_REQUIREMENT;
                break;
            // Stored values below 2 or above 7 are rejected here, not defaulted.
            default:
                throw new GeneralSecurityException(
                        "Unknown OutputPrefixType ".concat(Integer.toString(prefix)));
        }
        return new ProtoKeyHolder(proto, typeUrlBytes, variant);
    }

    public static ProtoKeyHolder create(String typeUrl, PrefixVariant variant, ByteStringValue value) throws GeneralSecurityException {
        KeyTemplateBuilder builder = KeyTemplateProto.newBuilder();
        builder.copyOnWrite();
        ((KeyTemplateProto) builder.instance).setTypeUrl(typeUrl);
        // Must be the exact inverse of the switch in fromProto. Any variant missing from this
        // chain throws instead of being written.
        int prefixValue;
        if (variant == PrefixVariant.UNKNOWN_PREFIX) {
            prefixValue = 2;
        } else if (variant == PrefixVariant.TINK) {
            prefixValue = 3;
        } else if (variant == PrefixVariant.LEGACY) {
            prefixValue = 4;
        } else if (variant == PrefixVariant.RAW) {
            prefixValue = 5;
        } else if (variant == PrefixVariant.CRUNCHY) {
            prefixValue = 6;
        } else if (variant == PrefixVariant.WITH_ID_REQUIREMENT) {
            prefixValue = 7;
        } else {
            throw new GeneralSecurityException("Unknown OutputPrefixType ".concat(variant.label));
        }
        builder.copyOnWrite();
        ((KeyTemplateProto) builder.instance).setOutputPrefixValue(prefixValue);
        builder.copyOnWrite();
        ((KeyTemplateProto) builder.instance).setValue(value);
        // Goes back through fromProto so that a template built here passes the same validation as
        // one parsed from storage.
        return fromProto((KeyTemplateProto) builder.build());
    }

    public static void addPoints(ValueNode node, ProtoKeyHolder target) {
        ProtoKeyHolder base = (ProtoKeyHolder) node.value;
        // Multiplies each coordinate of the base point stored in node.value into target. The first
        // and third coordinates use node.next as the factor. The second coordinate uses the base's
        // own third coordinate. All arrays must hold 10 limbs.
        FieldMath.multiply((long[]) target.first, (long[]) base.first, (long[]) node.next);
        FieldMath.multiply((long[]) target.second, (long[]) base.second, (long[]) base.third);
        FieldMath.multiply((long[]) target.third, (long[]) base.third, (long[]) node.next);
    }

    public AdHttpResponse execute(AdHttpRequest request) throws AdRequestException {
        String url = request.url;
        int timeout = request.timeoutMs;
        HashMap headers = request.headers;
        byte[] body = request.body;
        String contentType = request.contentType;
        long startTime = SystemClock.elapsedRealtime();
        try {
            AdHttpResponse response = new AdHttpResponse();
            // These defaults are what a caller sees if an error is swallowed under
            // RETURN_RESPONSE_ON_ERROR before a response code arrives: status 0, no headers, empty
            // body.
            response.statusCode = 0;
            response.headers = new HashMap<>();
            response.body = "";
            response.latencyMs = -1L;
            ConfigKey configKey = ConfigKeys.BLOCK_WHEN_FLAGGED;
            // When the block flag is set and the shared state is flagged, the method answers 410
            // without opening any connection. latencyMs stays -1.
            if ((Boolean) ConfigStore.INSTANCE.flags.get(configKey) && ServiceLocator.state.blocked) {
                response.statusCode = 410;
                return response;
            }
            String sdkVersion = (String) this.second;
            int versionCapacity = String.valueOf(sdkVersion).length() + 13;
            AdLog.logInfo(new StringBuilder(versionCapacity).append("SDK version: ").append(sdkVersion).toString());
            int requestCapacity = String.valueOf(url).length() + 39;
            AdLog.logDebug(new StringBuilder(requestCapacity).append("AdRequestServiceImpl: Sending request: ").append(url).toString());
            URL target = new URL(url);
            HashMap responseHeaders = new HashMap<>();
            int redirects = 0;
            // One pass per hop. A 3xx response with a Location header replaces the target and
            // loops. Every other outcome returns or throws from inside the pass.
            while (true) {
                HttpURLConnection connection = (HttpURLConnection) target.openConnection();
                String method = (String) this.third;
                if (method != null) {
                    connection.setRequestMethod(method);
                }
                int nextTimeout;
                HashMap nextHeaders;
                try {
                    AppGlobals.INSTANCE.utils.configureConnection((Context) this.first, sdkVersion, connection, timeout);
                    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                    }
                    if (!TextUtils.isEmpty(contentType)) {
                        connection.setRequestProperty("Content-Type", contentType);
                    }
                    RequestLogger logger = new RequestLogger();
                    try {
                        logger.logRequest(connection, body);
                        nextTimeout = timeout;
                    } catch (Throwable throwable) {
                        AdLog.logError("Network request logging failed.", throwable);
                        ErrorReporter reporter = AppGlobals.INSTANCE.errorReporter;
                        nextTimeout = timeout;
                        reporter.report("HttpRequestFunction.logAdRequest", throwable);
                    }
                    int length = body.length;
                    // Output mode is enabled only for a non-empty body. A zero-length body
                    // therefore sends no request body. Fixed-length mode sends a Content-Length
                    // header instead of chunked encoding.
                    if (length > 0) {
                        connection.setDoOutput(true);
                        connection.setFixedLengthStreamingMode(length);
                        OutputStream stream = null;
                        try {
                            stream = new BufferedOutputStream(connection.getOutputStream());
                            stream.write(body);
                        } finally {
                            IoUtils.closeQuietly(stream);
                        }
                    }
                    int responseCode = connection.getResponseCode();
                    // Headers accumulate across redirect hops. A key seen on an earlier hop gets
                    // later values appended instead of replaced.
                    for (Iterator iterator = connection.getHeaderFields().entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String key = (String) entry.getKey();
                        List values = (List) entry.getValue();
                        if (responseHeaders.containsKey(key)) {
                            ((List) responseHeaders.get(key)).addAll(values);
                        } else {
                            responseHeaders.put(key, new ArrayList<>(values));
                        }
                    }
                    nextHeaders = headers;
                    logger.logResponse(connection, responseCode);
                    response.statusCode = responseCode;
                    response.headers = responseHeaders;
                    response.body = "";
                    // Only 2xx responses have their body read. Redirects and errors leave the body
                    // as "".
                    if (responseCode >= 200 && responseCode < 300) {
                        Reader reader = null;
                        String content;
                        try {
                            // Decodes with the platform default charset, not the charset named in
                            // the response.
                            reader = new InputStreamReader(connection.getInputStream());
                            StringBuilder builder = new StringBuilder(8192);
                            char[] chunk = new char[2048];
                            while (true) {
                                int read = reader.read(chunk);
                                if (read == -1) {
                                    break;
                                }
                                builder.append(chunk, 0, read);
                            }
                            content = builder.toString();
                        } finally {
                            IoUtils.closeQuietly(reader);
                        }
                        if (RequestLogger.isEnabled()) {
                            byte[] bytes = content.getBytes();
                            logger.logEvent("onNetworkResponseBody", new BodyPayload(bytes, (byte) 1));
                        }
                        response.body = content;
                        // An empty 2xx body counts as a failure (code 3) unless
                        // ALLOW_EMPTY_RESPONSE is set.
                        if (TextUtils.isEmpty(content)) {
                            ConfigKey allowEmpty = ConfigKeys.ALLOW_EMPTY_RESPONSE;
                            if (!(Boolean) ConfigStore.INSTANCE.flags.get(allowEmpty)) {
                                throw new AdRequestException(3);
                            }
                        }
                        response.latencyMs = SystemClock.elapsedRealtime() - startTime;
                        return response;
                    }
                    // Reached for 1xx and 4xx/5xx codes: 2xx already returned and 3xx falls
                    // through to the redirect handling.
                    if (responseCode < 300 || responseCode >= 400) {
                        int warningCapacity = String.valueOf(responseCode).length() + 35;
                        AdLog.logWarning(new StringBuilder(warningCapacity).append("Received error HTTP response code: ")
                                .append(responseCode).toString());
                        int errorCapacity = String.valueOf(responseCode).length() + 35;
                        String error = new StringBuilder(errorCapacity).append("Received error HTTP response code: ")
                                .append(responseCode).toString();
                        throw new AdRequestException(error, 1);
                    }
                    String location = connection.getHeaderField("Location");
                    if (TextUtils.isEmpty(location)) {
                        AdLog.logWarning("No location header to follow redirect.");
                        throw new AdRequestException("No location header to follow redirect", 1);
                    }
                    ConfigKey parseAsUri = ConfigKeys.PARSE_REDIRECT_AS_URI;
                    ConfigStore configStore = ConfigStore.INSTANCE;
                    if ((Boolean) configStore.flags.get(parseAsUri)) {
                        try {
                            target = new URI(location).toURL();
                        } catch (URISyntaxException uriSyntaxException) {
                            throw new AdRequestException(uriSyntaxException.getMessage(), uriSyntaxException);
                        }
                    } else {
                        target = new URL(location);
                    }
                    // The count goes up only after the new target parses. With a limit of N, N
                    // redirects are followed and the (N+1)th throws.
                    redirects++;
                    ConfigKey maxRedirects = ConfigKeys.MAX_REDIRECTS;
                    if (redirects > (Integer) configStore.flags.get(maxRedirects)) {
                        AdLog.logWarning("Too many redirects.");
                        throw new AdRequestException("Too many redirects", 1);
                    }
                } catch (AdRequestException requestException) {
                    // Every AdRequestException raised inside a hop, including redirect and status
                    // errors, can be turned into a normal return when this flag is set. The
                    // partial response then carries whatever status and headers were recorded.
                    ConfigKey returnOnError = ConfigKeys.RETURN_RESPONSE_ON_ERROR;
                    if (!(Boolean) ConfigStore.INSTANCE.flags.get(returnOnError)) {
                        throw requestException;
                    }
                    response.latencyMs = SystemClock.elapsedRealtime() - startTime;
                    return response;
                } finally {
                    // Runs for every hop, including the ones that redirect, so connections do not
                    // pile up.
                    connection.disconnect();
                }
                timeout = nextTimeout;
                headers = nextHeaders;
            }
        } catch (IOException iOException) {
            String message = String.valueOf(iOException.getMessage());
            String error = "Error while connecting to ad server: ".concat(message);
            AdLog.logWarning(error);
            throw new AdRequestException(error, iOException);
        }
    }

    public void onPayload(long timeUs, ParsableBuffer buffer) {
        // The header needs 9 bytes: two 4-byte ints and one unsigned byte. Shorter payloads are
        // dropped without reading anything.
        if (buffer.bytesLeft() < 9)
            return;
        int countryCode = buffer.readInt();
        int userIdentifier = buffer.readInt();
        int userDataType = buffer.readUnsignedByte();
        // Only payloads whose three header fields match these exact values are queued. The queue
        // keeps the buffer as it stands after the 9 header bytes.
        if (countryCode == 434 && userIdentifier == 1195456820 && userDataType == 3)
            ((PsbPayload) this.third).add(timeUs, buffer);
    }

    // Inverts z by exponentiation and encodes the affine point.
    public byte[] computeKey() {
        long[] zInverse = new long[10];
        long[] xAffine = new long[10];
        long[] yAffine = new long[10];
        long[] z2 = new long[10];
        long[] z9 = new long[10];
        long[] z11 = new long[10];
        long[] z2_5_0 = new long[10];
        long[] z2_10_0 = new long[10];
        long[] z2_20_0 = new long[10];
        long[] z2_50_0 = new long[10];
        long[] z2_100_0 = new long[10];
        long[] t0 = new long[10];
        long[] t1 = new long[10];
        long[] z = (long[]) this.third;
        // The fixed square-and-multiply chain below raises z to one constant exponent. The
        // intermediate names give the exponent reached; for example z2_5_0 holds z^(2^5 - 1) and
        // z2_10_0 holds z^(2^10 - 1). Each loop runs two squarings per pass, so "i += 2" up to N
        // adds N squarings. Changing a loop bound changes the exponent and silently breaks the
        // inverse.
        FieldMath.square(z2, z);
        FieldMath.square(t1, z2);
        FieldMath.square(t0, t1);
        FieldMath.multiply(z9, t0, z);
        FieldMath.multiply(z11, z9, z2);
        FieldMath.square(t0, z11);
        FieldMath.multiply(z2_5_0, t0, z9);
        FieldMath.square(t0, z2_5_0);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.multiply(z2_10_0, t0, z2_5_0);
        FieldMath.square(t0, z2_10_0);
        FieldMath.square(t1, t0);
        for (int i = 2; i < 10; i += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(z2_20_0, t1, z2_10_0);
        FieldMath.square(t0, z2_20_0);
        FieldMath.square(t1, t0);
        for (int i = 2; i < 20; i += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(t0, t1, z2_20_0);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        for (int i = 2; i < 10; i += 2) {
            FieldMath.square(t1, t0);
            FieldMath.square(t0, t1);
        }
        FieldMath.multiply(z2_50_0, t0, z2_10_0);
        FieldMath.square(t0, z2_50_0);
        FieldMath.square(t1, t0);
        for (int i = 2; i < 50; i += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(z2_100_0, t1, z2_50_0);
        FieldMath.square(t1, z2_100_0);
        FieldMath.square(t0, t1);
        for (int i = 2; i < 100; i += 2) {
            FieldMath.square(t1, t0);
            FieldMath.square(t0, t1);
        }
        FieldMath.multiply(t1, t0, z2_100_0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        for (int i = 2; i < 50; i += 2) {
            FieldMath.square(t0, t1);
            FieldMath.square(t1, t0);
        }
        FieldMath.multiply(t0, t1, z2_50_0);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        FieldMath.square(t0, t1);
        FieldMath.square(t1, t0);
        // Only zInverse is the result of the chain. The x and y coordinates are scaled by it to
        // leave projective form.
        FieldMath.multiply(zInverse, t1, z11);
        FieldMath.multiply(xAffine, (long[]) this.first, zInverse);
        FieldMath.multiply(yAffine, (long[]) this.second, zInverse);
        byte[] arrayOfByte = FieldMath.toBytes(yAffine);
        // Folds the lowest bit of the affine x coordinate into the top bit of the last byte of the
        // little-endian y encoding. A reader can then recover x's sign from 32 bytes; y alone
        // would need 255 bits.
        arrayOfByte[31] = (byte) (arrayOfByte[31] ^ (FieldMath.toBytes(xAffine)[0] & 0x1) << 7);
        return arrayOfByte;
    }

    public EcdsaPublicKeyData build() {
        EcdsaKeyParams params = (EcdsaKeyParams) this.first;
        // Parameters and point are required. A missing one logs a failure and returns null instead
        // of throwing.
        if (params == null) {
            FipsLogger.fail("Cannot build without parameters");
            return null;
        }
        ECPoint point = (ECPoint) this.second;
        if (point == null) {
            FipsLogger.fail("Cannot build without public point");
            return null;
        }
        // Rejects a point that is not on the parameters' curve before any prefix work is done.
        EcPoints.checkPointOnCurve(point, params.curve.spec.getCurve());
        // The ID requirement must match both ways. Parameters that need an ID require a non-null
        // id, and parameters without one require a null id.
        if (((EcdsaKeyParams) this.first).hasIdRequirement() && (Integer) this.third == null) {
            FipsLogger.fail("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((EcdsaKeyParams) this.first).hasIdRequirement() && (Integer) this.third != null) {
            FipsLogger.fail("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        PrefixVariant variant = ((EcdsaKeyParams) this.first).variant;
        ByteSequence outputPrefix;
        // The prefix depends on the variant. No-prefix variants get the empty prefix. LEGACY and
        // CRUNCHY share the legacy form, and TINK uses its own form. Both of those forms take the
        // id checked above.
        if (variant == PrefixVariant.VARIANT_NO_PREFIX) {
            outputPrefix = OutputPrefixes.EMPTY_PREFIX;
        } else if (variant == PrefixVariant.VARIANT_LEGACY ||
                variant == PrefixVariant.VARIANT_CRUNCHY) {
            outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.third);
        } else if (variant == PrefixVariant.VARIANT_TINK) {
            outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.third);
        } else {
            ConsentLogger.fail(
                    "Unknown EcdsaParameters.Variant: ".concat(variant.label));
            return null;
        }
        return new EcdsaPublicKeyData((EcdsaKeyParams) this.first, (ECPoint) this.second, outputPrefix, (Integer) this.third);
    }

    public ArrayList collectFlagNames() {
        ArrayList names = new ArrayList<>();
        ArrayList keys = (ArrayList) this.second;
        int size = keys.size();
        int i = 0;
        while (i < size) {
            Object item = keys.get(i);
            i++;
            ConfigKey key = (ConfigKey) item;
            String value = (String) ConfigStore.INSTANCE.flags.get(key);
            if (!TextUtils.isEmpty(value)) {
                names.add(value);
            }
        }
        ArrayList experimentFlags = new ArrayList<>();
        ConfigLists.addFlag(experimentFlags, new StringFlag("gad:dynamite_module:experiment_id", "", 4));
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_ALPHA);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_BETA);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_GAMMA);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_DELTA);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_EPSILON);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_PHI);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_ZETA);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_NU);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_XI);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_OMICRON);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_PI);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_RHO);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_SIGMA);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_TAU);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_UPSILON);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_ETA);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_THETA);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_IOTA);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_KAPPA);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_LAMBDA);
        ConfigLists.addFlag(experimentFlags, AdSupport.EXPERIMENT_ID_MU);
        names.addAll(experimentFlags);
        return names;
    }

    public void removeSession(SessionHandle handle) {
        // Removing the handle returns the key it was opened under. The matching entry's reference
        // count drops by one, mirroring the increment in openSession.
        SessionKey key = (SessionKey) ((HashMap) this.first).remove(handle);
        SessionEntry entry = (SessionEntry) ((SessionManager) this.third).entries.get(key);
        if (entry != null) {
            // Locks on the entry itself so that concurrent open and close calls on the same entry
            // keep the count exact.
            synchronized (entry) {
                entry.refCount--;
            }
        }
    }

    public ArrayList collectSignals() {
        ArrayList names = collectFlagNames();
        ArrayList keys = (ArrayList) this.third;
        int size = keys.size();
        int i = 0;
        while (i < size) {
            Object item = keys.get(i);
            i++;
            ConfigKey key = (ConfigKey) item;
            String value = (String) ConfigStore.INSTANCE.flags.get(key);
            if (!TextUtils.isEmpty(value)) {
                names.add(value);
            }
        }
        ArrayList extraFlags = new ArrayList<>();
        ConfigLists.addFlag(extraFlags, ScopeFactory.SIGNAL_EXPERIMENT_ID);
        names.addAll(extraFlags);
        return names;
    }

    @Override
    public AdFuture createFetcher(ValueNode node, FetchOptions options) {
        return fetchConfig(null);
    }

    @Override
    public void onReceivedError(String description, int errorCode, String failingUrl, boolean succeeded) {
        VideoWebViewHost host = (VideoWebViewHost) this.first;
        OverlayView overlayView = (OverlayView) this.second;
        LoadCallback callback = (LoadCallback) this.third;
        // On success, a configured overlay is applied only when the view already has one, and then
        // the callback is told it succeeded.
        if (succeeded) {
            OverlayInfo overlay = host.adConfig.overlay;
            if (overlay != null && overlayView.getOverlay() != null)
                overlayView.getOverlay().applyOverlay(overlay);
            callback.onSuccess();
            return;
        }
        // The capacity matches the fixed text plus the three values. It only sizes the builder; a
        // wrong estimate does not change the message.
        int capacity = String.valueOf(errorCode).length() + 63 + String.valueOf(description).length() + 15 + String.valueOf(failingUrl).length();
        String message = TextJoin.appendTail(new StringBuilder(capacity).append("Html video Web View failed to load. Error code: ").append(errorCode)
                .append(", Description: ").append(description), ", Failing URL: ", failingUrl);
        callback.onFailure(new LoadFailure(message, 1));
    }

    @Override
    public synchronized SessionHandle openSession() {
        SessionManager manager = (SessionManager) this.third;
        SessionStore store = manager.store;
        HashMap sessions = (HashMap) this.first;
        SessionHandle handle = store.openSession();
        SessionKey key = (SessionKey) this.second;
        // The handle is recorded against this holder's key before the count goes up. removeSession
        // can then find the key when the handle closes.
        sessions.put(handle, key);
        SessionEntry entry = (SessionEntry) manager.entries.get(key);
        if (entry != null) {
            synchronized (entry) {
                entry.refCount++;
            }
        }
        return handle;
    }

    public WorkRequestInfo buildWorkRequest() {
        UUID id = (UUID) this.first;
        WorkSpecRecord spec = (WorkSpecRecord) this.second;
        LinkedHashSet tags = (LinkedHashSet) this.third;
        WorkRequestInfo request = new WorkRequestInfo(id, spec, tags);
        WorkConstraints constraints = spec.constraints;
        // Counts as constrained if any content-URI trigger, battery, charging or idle requirement
        // is set. Network and storage requirements are not counted, which is what the expedited
        // rule below allows.
        int hasConstraints = constraints.contentUriTriggers.isEmpty() && !constraints.requiresBatteryNotLow
                && !constraints.requiresCharging && !constraints.requiresDeviceIdle ? 0 : 1;
        WorkSpecRecord current = (WorkSpecRecord) this.second;
        // Expedited work is refused, returning null, if it has a counted constraint or any initial
        // delay.
        if (current.expedited) {
            if (hasConstraints != 0) {
                ConsentLogger.reject("Expedited jobs only support network and storage constraints");
                return null;
            }
            if (current.initialDelay > 0L) {
                ConsentLogger.reject("Expedited jobs cannot be delayed");
                return null;
            }
        }
        String traceTag = current.traceTag;
        // Without an explicit tag, the tag is the last dot-separated segment of the worker class
        // name. For example, "a.b.Worker" gives "Worker". A name with no dot is used whole.
        if (traceTag == null) {
            String className = current.workerClassName;
            String[] delimiters = {"."};
            String delimiter = delimiters[0];
            List parts;
            // An empty delimiter cannot be searched with indexOf, so it falls back to the
            // range-based splitter. With "." as the delimiter this branch is not taken.
            if (delimiter.length() == 0) {
                List delimiterList = Arrays.asList(delimiters);
                DelimiterMatcher matcher = new DelimiterMatcher(delimiterList, (byte) 1);
                DelimitedSequence ranges = new DelimitedSequence(className, matcher);
                RangeSequence sequence = new RangeSequence(ranges);
                int capacity = CollectionSizes.sizeOrDefault(sequence);
                ArrayList collected = new ArrayList<>(capacity);
                parts = collected;
                Iterator iterator = sequence.iterator();
                while (true) {
                    RangeIterator rangeIterator = (RangeIterator) iterator;
                    if (!rangeIterator.hasNext()) {
                        break;
                    }
                    IntRangeValue range = (IntRangeValue) rangeIterator.next();
                    collected.add(className.subSequence(range.first, range.last + 1).toString());
                }
            } else {
                int index = TextUtilsKt.indexOfIgnoring(className, delimiter, 0, false);
                if (index != -1) {
                    ArrayList collected = new ArrayList<>(10);
                    int start = 0;
                    do {
                        collected.add(className.subSequence(start, index).toString());
                        start = delimiter.length() + index;
                        index = TextUtilsKt.indexOfIgnoring(className, delimiter, start, false);
                    } while (index != -1);
                    collected.add(className.subSequence(start, className.length()).toString());
                    parts = collected;
                } else {
                    parts = ListHelpers.listOf(className.toString());
                }
            }
            String simpleName;
            if (parts.size() == 1) {
                simpleName = (String) parts.get(0);
            } else {
                simpleName = (String) CollectionUtils.last(parts);
            }
            // Tags longer than 127 characters are truncated. This applies both to tags derived
            // here and to tags already set.
            current.traceTag = simpleName.length() > 127 ? TextUtilsKt.truncate(simpleName) : simpleName;
        } else if (traceTag.length() > 127) {
            ((WorkSpecRecord) this.second).traceTag = TextUtilsKt.truncate(traceTag);
        }
        // The request returned below keeps the old id and spec. This holder then moves to a fresh
        // id and a copied spec, so building again never reuses an id.
        UUID newId = UUID.randomUUID();
        this.first = newId;
        String idString = newId.toString();
        WorkSpecRecord source = (WorkSpecRecord) this.second;
        String workerClassName = source.workerClassName;
        WorkState state = source.state;
        String inputMergerClassName = source.inputMergerClassName;
        Object emptyData = WorkData.EMPTY;
        WorkData input = new WorkData(source.input);
        WorkData output = new WorkData(source.output);
        long initialDelay = source.initialDelay;
        long intervalDuration = source.intervalDuration;
        long flexDuration = source.flexDuration;
        Object noConstraints = WorkConstraints.NONE;
        // Constraints and the input/output data are wrapped in new objects, so edits made through
        // this holder afterwards do not reach the request just returned.
        WorkConstraints constraintsCopy = new WorkConstraints(source.constraints);
        int runAttemptCount = source.runAttemptCount;
        BackoffMode backoffPolicy = source.backoffPolicy;
        long backoffDelayDuration = source.backoffDelayDuration;
        long lastEnqueueTime = source.lastEnqueueTime;
        long minimumRetentionDuration = source.minimumRetentionDuration;
        long scheduleRequestedAt = source.scheduleRequestedAt;
        boolean expedited = source.expedited;
        QuotaPolicy outOfQuotaPolicy = source.outOfQuotaPolicy;
        int periodCount = source.periodCount;
        long nextScheduleTimeOverride = source.nextScheduleTimeOverride;
        int nextScheduleTimeOverrideGeneration = source.nextScheduleTimeOverrideGeneration;
        int stopReason = source.stopReason;
        String copiedTraceTag = source.traceTag;
        Boolean allowBackoff = source.allowBackoff;
        this.second = new WorkSpecRecord(idString, state, workerClassName, inputMergerClassName, input, output, initialDelay,
                intervalDuration, flexDuration, constraintsCopy, runAttemptCount, backoffPolicy, backoffDelayDuration,
                lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, expedited, outOfQuotaPolicy, periodCount,
                nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, copiedTraceTag, allowBackoff, 524288);
        return request;
    }

    @Override
    public AdapterSettings getAdapterSettings() {
        return (AdapterSettings) this.second;
    }

    @Override
    public TrackList buildArray(int trackType, TrackGroupInfo group, int[] trackIndices) {
        FrozenArrayList empty = FrozenList.EMPTY;
        // The initial capacity of 4 is only a hint; the array grows as tracks are added.
        Checks.checkNonNegative("initialCapacity", 4);
        Object[] tracks = new Object[4];
        int size = 0;
        for (int index = 0; index < group.length; index++) {
            // Assumes trackIndices has at least group.length entries, one per track in the group.
            SelectedTrack track = new SelectedTrack(trackType, group, index, (TrackParams) this.first, trackIndices[index], (String) this.second, (String) this.third);
            // Grows only when the next index would overflow. For example, with 4 slots and size 4,
            // the array is enlarged before the fifth track.
            int capacity = CapacityMath.expandedCapacity(tracks.length, size + 1);
            if (capacity > tracks.length)
                tracks = Arrays.copyOf(tracks, capacity);
            tracks[size++] = track;
        }
        return FrozenList.asList(tracks, size);
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        ByteBuffer byteBuffer = ByteBufferUtil.rewind((ByteBuffer) this.first);
        ByteBufferStream stream = new ByteBufferStream(byteBuffer);
        return FipsMode.decodeStream(stream, options, this);
    }

    @Override
    public boolean hasNextEntry() throws IOException {
        ArrayList parsers = (ArrayList) this.second;
        ByteBuffer byteBuffer = ByteBufferUtil.rewind((ByteBuffer) this.first);
        BufferPool pool = (BufferPool) this.third;
        if (byteBuffer != null) {
            int size = parsers.size();
            for (int i = 0; i < size; i++) {
                HeaderParser parser = (HeaderParser) parsers.get(i);
                boolean result;
                try {
                    result = parser.check(byteBuffer, pool);
                } finally {
                    ((Buffer) byteBuffer).position(0);
                }
                // The first parser that recognises the header wins, and later parsers are not
                // asked. A null buffer answers false.
                if (result) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public Object get() {
        TaggedFactory primaryFactory = new TaggedFactory((byte) 17);
        TaggedFactory secondaryFactory = new TaggedFactory((byte) 8);
        AppContextHolder appContext = (AppContextHolder) ((AppContextProvider) this.first).get();
        ConsentComponents components = (ConsentComponents) ((ConfigSink) this.second).get();
        DependencyProvider dependencies = (DependencyProvider) ((DependencyProvider) this.third).get();
        return new ComponentBundle(primaryFactory, secondaryFactory, appContext, components, dependencies);
    }

    @Override
    public int readNextEntry() throws IOException {
        ArrayList parsers = (ArrayList) this.second;
        ByteBuffer byteBuffer = ByteBufferUtil.rewind((ByteBuffer) this.first);
        BufferPool pool = (BufferPool) this.third;
        if (byteBuffer != null) {
            int size = parsers.size();
            for (int i = 0; i < size; i++) {
                HeaderParser parser = (HeaderParser) parsers.get(i);
                int orientation;
                try {
                    orientation = parser.readOrientation(byteBuffer, pool);
                } finally {
                    ((Buffer) byteBuffer).position(0);
                }
                // -1 means this parser could not read an orientation, so the next one is tried. -1
                // is also the result when none can, or when the buffer is null.
                if (orientation != -1) {
                    return orientation;
                }
            }
        }
        return -1;
    }

    @Override
    public void showInterstitial(boolean immersive, Context context, AdListenerProxy listener) throws ShowException {
        AdapterException failure;
        try {
            InterstitialAdapter adapter = (InterstitialAdapter) ((AdapterName) this.first).adapter;
            adapter.setImmersiveMode(immersive);
            int version = ((AdRequestInfo) ((AdConfiguration) this.third).requestInfo).version;
            ConfigKey configKey = ConfigKeys.CONTEXT_SHOW_MIN_VERSION;
            int threshold = (Integer) ConfigStore.INSTANCE.flags.get(configKey);
            RemoteAdapter remote = adapter.remote;
            // Older adapter versions below the configured threshold only have the show call
            // without context. Newer ones get the context handle.
            if (version < threshold) {
                try {
                    remote.show();
                    return;
                } catch (Throwable throwable) {
                    failure = new AdapterException(throwable);
                }
            } else {
                try {
                    remote.showWithContext(new ContextHandle(context));
                    return;
                } catch (Throwable throwable) {
                    failure = new AdapterException(throwable);
                }
            }
        } catch (AdapterException adapterException) {
            failure = adapterException;
        }
        AdLog.logInfo("Cannot show interstitial.");
        // Any failure, whether from reaching the adapter or from either show call, ends here as a
        // ShowException wrapping the original cause.
        throw new ShowException(failure.getCause());
    }

    @Override
    public void showForm() {
        MainActivity mainActivity = (MainActivity) this.first;
        FormCallback callback = new FormCallback(this);
        ConsentComponents consentComponents = ConsentComponents.from(mainActivity);
        // If ads can already be requested, the callback completes at once and no form is loaded or
        // recorded.
        if (((ConsentInfo) ((Provider2) consentComponents.consentInfoProvider).provide()).canRequestAds()) {
            callback.onComplete(null);
            return;
        }
        ((Queue) ((RequestHistory) ((Provider2) consentComponents.requestLogProvider).provide()).requestTimes.get()).add(System.currentTimeMillis());
        ConsentFormLoader consentFormLoader = (ConsentFormLoader) ((Provider2) consentComponents.formLoaderProvider).provide();
        MainThread.ensure();
        FormSuccessHandler successHandler = new FormSuccessHandler(mainActivity, callback, (byte) 24);
        FormFailureHandler failureHandler = new FormFailureHandler(callback, (byte) 23);
        MainThread.ensure();
        ConsentFormResources consentFormResources = (ConsentFormResources) consentFormLoader.resources.get();
        // No cached form resources means nothing can be built. The failure goes to the same
        // handler a load failure would use.
        if (consentFormResources == null) {
            failureHandler.onFailure(new FormError("No available form can be built.", 3).toError());
            return;
        }
        ConsentComponents formComponents = (ConsentComponents) ((ConsentProvider) consentFormLoader.componentProvider.provide()).components;
        ApplicationHolder appHolder = (ApplicationHolder) formComponents.appHolder;
        Provider2 wrapperProvider = Provider2.of(new TypedWrapper(appHolder, (byte) 25));
        ApplicationHolder resourcesHolder = new ApplicationHolder(consentFormResources);
        ValueHolder formHolder = new ValueHolder((byte) 12);
        ApplicationHolder applicationHolder = (ApplicationHolder) formComponents.appHolder;
        Provider2 settingsProvider = (Provider2) formComponents.settingsProvider;
        AdServiceFactory adServiceFactory = (AdServiceFactory) formComponents.serviceFactory;
        Provider2 uiExecutorProvider = (Provider2) formComponents.uiExecutorProvider;
        ConsentFactory consentFactory = new ConsentFactory(applicationHolder, wrapperProvider, settingsProvider, adServiceFactory, formHolder, uiExecutorProvider);
        ConsentInitializer consentInitializer = new ConsentInitializer(wrapperProvider, consentFactory, (byte) 25);
        Provider2 backgroundExecutorProvider = (Provider2) formComponents.backgroundExecutorProvider;
        Provider2 requestLogProvider = (Provider2) formComponents.requestLogProvider;
        Provider2 formProvider = Provider2.of(new ConfigSink(applicationHolder, backgroundExecutorProvider, wrapperProvider, uiExecutorProvider, resourcesHolder, consentInitializer, requestLogProvider));
        // The form delegate may be set only once. A second attempt on the same holder goes to
        // alreadySet instead of loading a second form.
        if ((Provider2) formHolder.delegate == null) {
            formHolder.delegate = formProvider;
            ConsentForm consentForm = (ConsentForm) formHolder.provide();
            // The form is marked shown before loading starts, so the flag is already set when the
            // handlers run.
            consentForm.shown = true;
            consentForm.load(successHandler, failureHandler);
            return;
        }
        ConsentLogger.alreadySet();
    }

    @Override
    public Object handleRequest(Object request) throws AdRequestException {
        return execute((AdHttpRequest) request);
    }

    @Override
    public Object getResult() {
        return null;
    }

    @Override
    public synchronized void clear() {
        ((SessionManager) this.third).store.clear();
    }

    @Override
    public ResourceHandle transformDrawable(ResourceHandle resource, TranscodeOptions options) {
        Drawable drawable = (Drawable) resource.get();
        // Bitmap drawables are transcoded through the bitmap pool, and GIF frame drawables go to
        // the GIF transcoder. Any other drawable gives null.
        if (drawable instanceof BitmapDrawable) {
            BitmapTranscoder transcoder = (BitmapTranscoder) this.second;
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return transcoder.transcode(BitmapResourceRef.obtain((BitmapPoolRef) this.first, bitmap), options);
        }
        if (drawable instanceof GifFrameDrawable)
            return ((GifTranscoder) this.third).transcode(resource, options);
        return null;
    }

    @Override
    public synchronized void onSessionClosed(SessionHandle handle) {
        ((SessionManager) this.third).store.onSessionClosed(handle);
        removeSession(handle);
    }

    @Override
    public synchronized void releaseAll(HandleNode node) {
        ((SessionManager) this.third).store.releaseAll(node);
        // Releases handles in list order. The walk stops at the end of the list or at the first
        // node whose value is null, and handles after that node are not released.
        while (node != null) {
            SessionHandle handle = (SessionHandle) node.value;
            removeSession(handle);
            node = (HandleNode) node.next;
            if (node != null && (SessionHandle) node.value != null) {
                continue;
            }
            node = null;
        }
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        return ImageTypes.detect((ArrayList) this.second, ByteBufferUtil.rewind((ByteBuffer) this.first));
    }

    public void onAdFailedToLoadDefault() {
        // Must run on the main thread; the check fails otherwise.
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(0).length() + 44);
        stringBuilder.append("Adapter called onAdFailedToLoad with error ");
        stringBuilder.append(0);
        stringBuilder.append(".");
        String str = stringBuilder.toString();
        AdLog.logDebug(str);
        // Reports a fixed error code of 0. A RemoteException from the listener is logged rather
        // than rethrown.
        try {
            ((MediationListener) this.first).onAdFailedToLoadCode(0);
        } catch (RemoteException remoteException) {
            AdLog.logRemoteError("#007 Could not call remote method.", remoteException);
        }
    }

    public void onAdFailedToLoad(AdErrorInfo error) {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        int code = error.code;
        String message = (String) error.message;
        String domain = (String) error.domain;
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(code).length() + 71 + String.valueOf(message).length() + 15 + String.valueOf(domain).length());
        stringBuilder.append("Adapter called onAdFailedToLoad with error. ErrorCode: ");
        stringBuilder.append(code);
        stringBuilder.append(". ErrorMessage: ");
        stringBuilder.append(message);
        stringBuilder.append(". ErrorDomain: ");
        stringBuilder.append(domain);
        String str = stringBuilder.toString();
        AdLog.logDebug(str);
        // Same reporting as the other failure hooks; the error is turned into its parcel form
        // before crossing to the listener.
        try {
            ((MediationListener) this.first).onAdFailedToLoadError(error.toParcel());
        } catch (RemoteException remoteException) {
            AdLog.logRemoteError("#007 Could not call remote method.", remoteException);
        }
    }

    public void onAdFailedToLoadNative(AdErrorInfo error) {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        int code = error.code;
        String message = (String) error.message;
        String domain = (String) error.domain;
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(code).length() + 71 + String.valueOf(message).length() + 15 + String.valueOf(domain).length());
        stringBuilder.append("Adapter called onAdFailedToLoad with error. ErrorCode: ");
        stringBuilder.append(code);
        stringBuilder.append(". ErrorMessage: ");
        stringBuilder.append(message);
        stringBuilder.append(". ErrorDomain: ");
        stringBuilder.append(domain);
        String str = stringBuilder.toString();
        AdLog.logDebug(str);
        try {
            ((MediationListener) this.first).onAdFailedToLoadError(error.toParcel());
        } catch (RemoteException remoteException) {
            AdLog.logRemoteError("#007 Could not call remote method.", remoteException);
        }
    }

    public void onAdFailedToLoadRewarded(AdErrorInfo error) {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        int code = error.code;
        String message = (String) error.message;
        String domain = (String) error.domain;
        StringBuilder stringBuilder = new StringBuilder(String.valueOf(code).length() + 71 + String.valueOf(message).length() + 15 + String.valueOf(domain).length());
        stringBuilder.append("Adapter called onAdFailedToLoad with error. ErrorCode: ");
        stringBuilder.append(code);
        stringBuilder.append(". ErrorMessage: ");
        stringBuilder.append(message);
        stringBuilder.append(". ErrorDomain: ");
        stringBuilder.append(domain);
        String str = stringBuilder.toString();
        AdLog.logDebug(str);
        try {
            ((MediationListener) this.first).onAdFailedToLoadError(error.toParcel());
        } catch (RemoteException remoteException) {
            AdLog.logRemoteError("#007 Could not call remote method.", remoteException);
        }
    }

    @Override
    public String toString() {
        byte type = this.type;
        String separator = "";
        switch (type) {
            case 11: {
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.first);
                builder.append('{');
                // The head link is a placeholder and is skipped. Printing starts at its successor,
                // and the separator is added only before the second and later values.
                ValueLink link = (ValueLink) ((ValueLink) this.second).next;
                while (link != null) {
                    Object value = link.value;
                    builder.append(separator);
                    // Wrapping the array in a one-element Object[] lets deepToString format
                    // primitive and nested arrays alike. The outer brackets are then cut off. For
                    // example, "[[1, 2]]" becomes "[1, 2]".
                    if (value != null && value.getClass().isArray()) {
                        String text = Arrays.deepToString(new Object[]{value});
                        builder.append(text, 1, text.length() - 1);
                    } else {
                        builder.append(value);
                    }
                    link = (ValueLink) link.next;
                    separator = ", ";
                }
                return builder.append('}').toString();
            }
            case 19: {
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.first);
                builder.append('{');
                // Same skip-the-head walk as above, for the ValueNode-based layout.
                ValueNode node = (ValueNode) ((ValueNode) this.second).next;
                while (node != null) {
                    Object value = node.value;
                    builder.append(separator);
                    if (value != null && value.getClass().isArray()) {
                        String text = Arrays.deepToString(new Object[]{value});
                        builder.append(text, 1, text.length() - 1);
                    } else {
                        builder.append(value);
                    }
                    node = (ValueNode) node.next;
                    separator = ", ";
                }
                return builder.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    public void setSurfaceCallback(LifecycleEventType event) {
        LifecycleDispatchTask pending = (LifecycleDispatchTask) this.third;
        // Any task still waiting is run now, so the earlier event is delivered before the new one
        // replaces it.
        if (pending != null)
            pending.run();
        LifecycleDispatchTask task = new LifecycleDispatchTask((LifecycleRegistry) this.first, event);
        this.third = task;
        ((Handler) this.second).postAtFrontOfQueue(task);
    }

    public void scheduleUpload(UploadContext uploadContext, int attempt, boolean force) {
        UploadPolicy policy = (UploadPolicy) this.third;
        Context context = (Context) this.first;
        ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        // The job id is a checksum over package name, backend name, a 4-byte priority and optional
        // extras. The same inputs always give the same id, so rescheduling one context replaces
        // its job instead of adding a new one.
        Adler32 adler32 = new Adler32();
        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = uploadContext.backendName;
        adler32.update(backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer buffer = ByteBuffer.allocate(4);
        UploadPriority priority = uploadContext.priority;
        adler32.update(buffer.putInt(PriorityMapping.toInt(priority)).array());
        byte[] extras = uploadContext.extras;
        if (extras != null)
            adler32.update(extras);
        // The 32-bit checksum is cast straight to int, so ids can be negative.
        int jobId = (int) adler32.getValue();
        if (!force) {
            for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
                int attemptNumber = jobInfo.getExtras().getInt("attemptNumber");
                if (jobInfo.getId() == jobId) {
                    // A pending job for this context with an equal or higher attempt number is
                    // left alone. A lower one is replaced by scheduling below. Passing force skips
                    // this check.
                    if (attemptNumber >= attempt) {
                        ScopeFactory.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", uploadContext);
                        return;
                    }
                    break;
                }
            }
        }
        Cursor cursor = ((EventStore) this.second).getDatabase()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                        new String[]{backendName, String.valueOf(PriorityMapping.toInt(priority))});
        Long nextRequest;
        try {
            // With no stored row for this backend and priority, the next request time counts as 0.
            if (cursor.moveToNext()) {
                nextRequest = cursor.getLong(0);
            } else {
                nextRequest = 0L;
            }
        } finally {
            cursor.close();
        }
        long nextRequestMs = nextRequest;
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        builder.setMinimumLatency(policy.getScheduleDelay(priority, nextRequestMs, attempt));
        Set flags = ((PolicyEntry) policy.configs.get(priority)).flags;
        if (flags.contains(UploadFlag.NETWORK_UNMETERED)) {
            // 2 asks JobScheduler for an unmetered network. 1 accepts any connected network.
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (flags.contains(UploadFlag.DEVICE_CHARGING))
            builder.setRequiresCharging(true);
        if (flags.contains(UploadFlag.DEVICE_IDLE))
            builder.setRequiresDeviceIdle(true);
        PersistableBundle persistableBundle = new PersistableBundle();
        // The bundle carries the attempt number that the duplicate check above reads back from
        // pending jobs.
        persistableBundle.putInt("attemptNumber", attempt);
        persistableBundle.putString("backendName", backendName);
        persistableBundle.putInt("priority", PriorityMapping.toInt(priority));
        if (extras != null)
            persistableBundle.putString("extras", Base64.encodeToString(extras, 0));
        builder.setExtras(persistableBundle);
        Object[] logArgs = {uploadContext, jobId, policy.getScheduleDelay(priority, nextRequestMs, attempt), nextRequest, attempt};
        String tag = ScopeFactory.tagFor("JobInfoScheduler");
        // Level 3 is Log.DEBUG; the message is formatted only when debug logging is on for the
        // tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    logArgs));
        }
        jobScheduler.schedule(builder.build());
    }

    public ChainedFuture fetchConfig(RequestSource source) {
        RequestContext context = (RequestContext) this.first;
        Executor executor = (Executor) this.second;
        AdapterHolder adapterHolder = new AdapterHolder(context, source, executor);
        CacheEntry cached = (CacheEntry) adapterHolder.cachedEntry;
        AdFuture future;
        // A cached entry on the holder is used directly. Otherwise the entry is built without a
        // cache when caching is off, or looked up through the task pipeline when it is on.
        if (cached == null) {
            AdFuture loaded;
            if (!(Boolean) CacheFlags.USE_CACHE.value()) {
                loaded = AdSupport.immediate(adapterHolder.cachedEntry = new CacheEntry(null, adapterHolder.createEntry()));
            } else {
                RequestComponents components = source.components();
                CacheStore cacheStore = (CacheStore) context.cacheStore;
                CacheKeyInputs keyInputs = components.keyInputs;
                TaskRunner taskRunner = components.taskRunner;
                TaskStage stage = TaskStage.GET_CACHE_KEY;
                TaskFuture task = taskRunner.start(keyInputs.build(), stage)
                        .then(new RequestStep(components, cacheStore, (byte) 4))
                        .run();
                TaggedDelegate taggedDelegate = new TaggedDelegate(components, (byte) 26);
                ClockSource callbackExecutor = components.callbackExecutor;
                task.addListener(new ShowFormTask(task, taggedDelegate, (byte) 0), callbackExecutor);
                // A cache lookup failure is caught and passed to the fallback step, so it does not
                // fail the whole fetch.
                loaded = AdSupport.catching(AdSupport.transform(ChainedFuture.from(task), new CacheStep(adapterHolder, (byte) 1), executor),
                        CacheLookupException.class, new CacheStep(adapterHolder, (byte) 0), executor);
            }
            future = AdSupport.transform(loaded, ResultMapper.PASS_THROUGH, executor);
        } else {
            future = AdSupport.immediate(cached);
        }
        // Any exception from the final async step is mapped to a result instead of failing the
        // returned future.
        return AdSupport.catching(AdSupport.transformAsync(ChainedFuture.from(future), new RequestStep(this, source, (byte) 14), executor),
                Exception.class, new ResultMapper((byte) 18), executor);
    }

    public void addCaptionTracks(OutputSink output, IdGenerator idGenerator) {
        // Runs once per format given to the constructor, filling the output slot with the same
        // index.
        for (int i = 0; i < ((SampleOutput[]) this.second).length; i++) {
            idGenerator.generateNewId();
            idGenerator.checkIdGenerated();
            SampleOutput sampleOutput = output.track(idGenerator.currentId, 3);
            PlaybackClock format = (PlaybackClock) ((List) this.first).get(i);
            String mimeType = format.sampleMimeType;
            // Any format other than the two CEA caption types fails the argument check and stops
            // the loop part way through. Slots before it are already filled.
            boolean valid = "application/cea-608".equals(mimeType) ||
                    "application/cea-708".equals(mimeType);
            WmRemote.checkArgument(valid,
                    "Invalid closed caption MIME type provided: %s", mimeType);
            PlaybackClockBuilder builder = new PlaybackClockBuilder();
            idGenerator.checkIdGenerated();
            // The id is read only after checkIdGenerated, so each track gets the id generated at
            // the top of this pass.
            builder.id = idGenerator.generatedId;
            builder.setContainerMimeType("video/mp2t");
            builder.setSampleMimeType(mimeType);
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            sampleOutput.format(new PlaybackClock(builder));
            ((SampleOutput[]) this.second)[i] = sampleOutput;
        }
    }
}
