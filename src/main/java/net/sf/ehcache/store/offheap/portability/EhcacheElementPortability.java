/*
 * Turns cache Element objects into byte buffers for an off-heap store and rebuilds them on read.
 * encode writes a one-byte layout tag, then the version and timestamps (as int seconds via
 * TimeUtil), then key and value through the inherited writeObjects. decode reads the tag and the
 * same fields in the same order. Compact records carry no lifespan, so decode takes TTL and TTI
 * from cacheConfiguration as it is at read time.
 */
package net.sf.ehcache.store.offheap.portability;

import com.terracottatech.offheapstore.storage.portability.Portability;
import com.terracottatech.offheapstore.storage.portability.SerializablePortability;
import com.terracottatech.offheapstore.util.ByteBufferInputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Element;
import net.sf.ehcache.config.CacheConfiguration;
import net.sf.ehcache.util.TimeUtil;

public class EhcacheElementPortability extends AbstractEhcachePortability implements Portability<Element> {
    /**
     * Layout tags: compact is written only when the element uses the cache default lifespan,
     * extended otherwise.
     */
    private static final byte COMPACT_ELEMENT = 0x01;
    private static final byte EXTENDED_ELEMENT = 0x02;

    /**
     * Gives compact records their TTL and TTI on decode, so a changed configuration changes the
     * lifespan of already stored elements.
     */
    private final CacheConfiguration cacheConfiguration;

    public EhcacheElementPortability(CacheConfiguration cacheConfiguration) {
        super(new SerializablePortability());
        this.cacheConfiguration = cacheConfiguration;
    }

    /**
     * Lets a subclass supply its own delegate, such as a persistent one, in place of a new
     * SerializablePortability.
     */
    protected EhcacheElementPortability(SerializablePortability delegate, CacheConfiguration cacheConfiguration) {
        super(delegate);
        this.cacheConfiguration = cacheConfiguration;
    }
        
    public ByteBuffer encode(Element element) {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(bout);
        try {
            try {
                // Compact header is 1 + 8 + 3 * 4 = 21 bytes before key and value; the extended
                // header adds a boolean and two ints, giving 30 bytes.
                if (element.usesCacheDefaultLifespan()) {
                    dout.writeByte(COMPACT_ELEMENT);

                    dout.writeLong(element.getVersion());
                    // Millisecond times are stored as int seconds, so a creation time of 1500 ms
                    // comes back from decode as whole seconds.
                    dout.writeInt(TimeUtil.toSecs(element.getElementEvictionData().getCreationTime()));
                    dout.writeInt(TimeUtil.toSecs(element.getElementEvictionData().getLastAccessTime()));
                    dout.writeInt(TimeUtil.toSecs(element.getLastUpdateTime()));
                } else {
                    dout.writeByte(EXTENDED_ELEMENT);

                    dout.writeLong(element.getVersion());
                    // This branch runs only when the flag is false, so false is what gets written
                    // here.
                    dout.writeBoolean(element.usesCacheDefaultLifespan());
                    dout.writeInt(element.getTimeToLive());
                    dout.writeInt(element.getTimeToIdle());
                    dout.writeInt(TimeUtil.toSecs(element.getElementEvictionData().getCreationTime()));
                    dout.writeInt(TimeUtil.toSecs(element.getElementEvictionData().getLastAccessTime()));
                    dout.writeInt(TimeUtil.toSecs(element.getLastUpdateTime()));
                }

                // Key and value follow the fixed header, and decode reads exactly two objects
                // after it, so the field order must match on both sides.
                writeObjects(dout, element.getKey(), element.getValue());
            } finally {
                // Closing flushes the data stream into bout before its bytes are read at return.
                dout.close();
            }
        } catch (IOException e) {
            throw new CacheException("Failed while encoding element " + element, e);
        }

        // The buffer wraps the whole byte array, with position at zero, ready for decode.
        return ByteBuffer.wrap(bout.toByteArray());
    }

    public Element decode(ByteBuffer buffer) {
        try {
            DataInputStream din = new DataInputStream(new ByteBufferInputStream(buffer));
            byte type = din.readByte();
            Element element;
            switch (type) {
                case COMPACT_ELEMENT -> {
                    long version = din.readLong();
                    // TimeUtil.toMillis reverses the seconds conversion done in encode.
                    long creation = TimeUtil.toMillis(din.readInt());
                    long access = TimeUtil.toMillis(din.readInt());
                    long update = TimeUtil.toMillis(din.readInt());
                    Serializable[] payload = readObjects(din, 2);

                    // The sixth argument is always 0L, so that value is not carried through
                    // encoding; the lifespan flag is set true and TTL and TTI are cast from the
                    // configuration's long values to int.
                    element =
                            new Element(payload[0],
                                    payload[1],
                                    version,
                                    creation,
                                    access,
                                    0L,
                                    true,
                                    (int)cacheConfiguration.getTimeToLiveSeconds(),
                                    (int)cacheConfiguration.getTimeToIdleSeconds(),
                                    update);
                }
                case EXTENDED_ELEMENT -> {
                    long version = din.readLong();
                    boolean cacheDefaultLifespan = din.readBoolean();
                    int ttl = din.readInt();
                    int tti = din.readInt();
                    long creation = TimeUtil.toMillis(din.readInt());
                    long access = TimeUtil.toMillis(din.readInt());
                    long update = TimeUtil.toMillis(din.readInt());
                    Serializable[] payload = readObjects(din, 2);

                    element =
                            new Element(payload[0],
                                    payload[1],
                                    version,
                                    creation,
                                    access,
                                    0L,
                                    cacheDefaultLifespan,
                                    ttl,
                                    tti,
                                    update);
                }
                // Any tag other than the two layout bytes is rejected rather than guessed.
                default -> throw new CacheException("Unknown Element encoding " + type);
            }
            return element;
        } catch (ClassNotFoundException | IOException e) {
            // ClassNotFoundException comes from deserializing key or value classes that cannot be
            // loaded.
            throw new CacheException("Failed while decoding element " + buffer, e);
        }
    }

    /**
     * Decodes the entire element on every call and calls equals on the given object, so object
     * must be non-null.
     */
    public boolean equals(Object object, ByteBuffer buffer) {
        return object.equals(decode(buffer));
    }
}
