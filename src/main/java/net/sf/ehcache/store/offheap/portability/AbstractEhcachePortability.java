/*
 * Helpers for subclasses that write several objects in order through an object stream from the
 * shared SerializablePortability, and read the same number back in the same order through a stream
 * from that same delegate. Each call wraps the caller's stream in a new object stream and never
 * closes it, so the caller keeps ownership of the underlying stream.
 */
package net.sf.ehcache.store.offheap.portability;

import com.terracottatech.offheapstore.storage.portability.SerializablePortability;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/** Writes and reads an element's objects through the delegate's object streams. */
public abstract class AbstractEhcachePortability {
    protected final SerializablePortability serializablePortability;

    protected AbstractEhcachePortability(SerializablePortability serializablePortability) {
        this.serializablePortability = serializablePortability;
    }

    protected void writeObjects(OutputStream out, Object... objects) throws IOException {
        ObjectOutputStream oout = serializablePortability.getObjectOutputStream(out);
        for (Object object : objects) {
            oout.writeObject(object);
        }
        // ObjectOutputStream buffers block data, and the stream is never closed, so without this
        // flush the last bytes could stay out of out.
        oout.flush();
    }

    protected Serializable[] readObjects(InputStream in, int count) throws IOException, ClassNotFoundException {
        // A new ObjectInputStream reads the header that a new ObjectOutputStream writes, so each
        // writeObjects output must be read by exactly one readObjects call.
        ObjectInputStream oin = serializablePortability.getObjectInputStream(in);
        Serializable[] objects = new Serializable[count];
        for (int i = 0; i < count; i++) {
            // The count must match the writes: a larger count runs past the data and fails with an
            // IOException such as EOFException, and a smaller one leaves objects unread.
            objects[i] = (Serializable) oin.readObject();
        }
        return objects;
    }
}
