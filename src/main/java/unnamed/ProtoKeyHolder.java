package unnamed;

/**
 * One holder whose three fields mean different things depending on which constructor built it;
 * "type" records the layout. The app's share of an R8-merged class: type 2 carries the consent
 * services, the main screen and its ad request for the consent-gathering task. The library cases
 * are in unnamed/merged/ProtoKeyHolder.java, out of the build.
 */
public final class ProtoKeyHolder {
    public byte type;
    public Object first;
    public Object second;
    public Object third;

    public ProtoKeyHolder(Object third, Object first, Object second, byte type) {
        this.type = type;
        this.third = third;
        this.first = first;
        this.second = second;
    }
}
