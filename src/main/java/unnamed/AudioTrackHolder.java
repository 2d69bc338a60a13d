/*
 * Holds one track's format, renderer and sample source together with a pending count and a clock
 * that are set after construction.
 */
package unnamed;

// Per-track state; a TrueHD decoder is only kept for audio/true-hd tracks.
public final class AudioTrackHolder {
    public final TrackConfig format;
    public final TrueHdDecoder trueHdSupport;
    public final TrackRenderer output;
    public final SampleSource source;
    public int pendingCount;
    public PlaybackClock clock;

    public AudioTrackHolder(TrackConfig format, TrackRenderer output, SampleSource source) {
        super();
        this.format = format;
        this.output = output;
        this.source = source;
        // Calling equals on the constant means a null mimeType yields a null decoder rather than
        // an exception.
        TrueHdDecoder trueHd = "audio/true-hd".equals(format.mediaFormat.mimeType) ? new TrueHdDecoder() : null;
        this.trueHdSupport = trueHd;
    }
}
