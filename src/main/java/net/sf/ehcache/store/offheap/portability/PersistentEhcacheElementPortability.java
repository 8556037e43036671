/*
 * Persistent form of the element portability: the constructor hands the parent a
 * PersistentSerializablePortability delegate, and flush, close, persist and bootstrap pass
 * straight to it. Each call casts the inherited serializablePortability field to Persistent, which
 * relies on that field holding the delegate given in the constructor.
 */
package net.sf.ehcache.store.offheap.portability;

import com.terracottatech.offheapstore.disk.persistent.Persistent;
import com.terracottatech.offheapstore.disk.persistent.PersistentPortability;
import com.terracottatech.offheapstore.disk.storage.portability.PersistentSerializablePortability;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import net.sf.ehcache.Element;
import net.sf.ehcache.config.CacheConfiguration;

public class PersistentEhcacheElementPortability extends EhcacheElementPortability implements PersistentPortability<Element> {

    public PersistentEhcacheElementPortability(CacheConfiguration cacheConfiguration) {
        super(new PersistentSerializablePortability(), cacheConfiguration);
    }

    public void flush() throws IOException {
        ((Persistent) serializablePortability).flush();
    }

    public void close() throws IOException {
        ((Persistent) serializablePortability).close();
    }

    public void persist(ObjectOutput output) throws IOException {
        ((Persistent) serializablePortability).persist(output);
    }

    public void bootstrap(ObjectInput input) throws IOException {
        ((Persistent) serializablePortability).bootstrap(input);
    }
}
