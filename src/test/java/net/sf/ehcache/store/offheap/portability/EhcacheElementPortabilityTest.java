/*
 * Checks how EhcacheElementPortability encodes elements: the form byte it picks, where ttl and tti
 * come from when decoding, and how unknown forms are refused. It also checks that equals compares
 * keys only and that the persistent variant decodes only after bootstrapping from saved state. The
 * portability and its configuration are fields, so each test sets lifespans on the very object the
 * portability reads.
 */
package net.sf.ehcache.store.offheap.portability;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.ByteBuffer;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Element;
import net.sf.ehcache.config.CacheConfiguration;
import org.junit.Test;

public class EhcacheElementPortabilityTest {
    /**
     * The expected times after a round trip: element's creation time 1_700_000_000_123 comes back
     * as 1700000000000, so milliseconds below a whole second are dropped, while access and update
     * times that are already whole seconds are kept.
     */
    private static final String TIMES = " (version 7, created 1700000000000, accessed 1700000001000, updated 1700000002000";

    private final CacheConfiguration configuration = new CacheConfiguration();
    private final EhcacheElementPortability portability = new EhcacheElementPortability(configuration);

    private static Element element(Object key, boolean cacheDefaultLifespan) {
        return new Element(key, 42, 7L, 1_700_000_000_123L, 1_700_000_001_000L, 0L, cacheDefaultLifespan, 10, 5, 1_700_000_002_000L);
    }

    @Test
    public void compactFormTakesLifespanFromConfigurationAtDecode() {
        configuration.setTimeToLiveSeconds(60);
        configuration.setTimeToIdleSeconds(30);
        ByteBuffer buffer = portability.encode(element("key", true));
        // Lifespan flag true selects form 1 at offset 0, the compact form.
        assertEquals(1, buffer.get(0));
        assertEquals("key=42" + TIMES + ", cache default lifespan true, ttl 60, tti 30)", portability.decode(buffer).toString());
        configuration.setTimeToLiveSeconds(120);
        // Raising ttl after encoding changes the decoded value, so the compact form carries no
        // lifespan of its own.
        assertEquals(120, portability.decode(buffer).getTimeToLive());
    }

    @Test
    public void unknownFormIsRefusedAndEqualsComparesStoredKey() {
        // Form byte 3 is neither 1 nor 2 and must be refused.
        assertThrows(CacheException.class, () -> portability.decode(ByteBuffer.wrap(new byte[] {3})));
        ByteBuffer buffer = portability.encode(element("key", true));
        // True although the lifespan flags differ, because only the key stored in the buffer is
        // compared.
        assertTrue(portability.equals(element("key", false), buffer));
        assertFalse(portability.equals(element("other", true), buffer));
    }

    @Test
    public void extendedFormDecodesAfterBootstrapFromPersistedState() throws Exception {
        PersistentEhcacheElementPortability before = new PersistentEhcacheElementPortability(configuration);
        ByteBuffer buffer = before.encode(element(13L, false));
        // Flag false selects form 2, which keeps ttl 10 and tti 5, as the expected string shows.
        assertEquals(2, buffer.get(0));
        ByteArrayOutputStream state = new ByteArrayOutputStream();
        ObjectOutputStream output = new ObjectOutputStream(state);
        before.persist(output);
        output.flush();
        PersistentEhcacheElementPortability after = new PersistentEhcacheElementPortability(configuration);
        after.bootstrap(new ObjectInputStream(new ByteArrayInputStream(state.toByteArray())));
        assertEquals("13=42" + TIMES + ", cache default lifespan false, ttl 10, tti 5)", after.decode(buffer).toString());
        // A new instance without bootstrap cannot read these bytes and must throw CacheException.
        assertThrows(CacheException.class, () -> new PersistentEhcacheElementPortability(configuration).decode(buffer));
    }
}
