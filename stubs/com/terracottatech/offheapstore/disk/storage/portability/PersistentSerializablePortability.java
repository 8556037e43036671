// Stand-in for the off-heap store's PersistentSerializablePortability.
package com.terracottatech.offheapstore.disk.storage.portability;

import com.terracottatech.offheapstore.disk.persistent.Persistent;
import com.terracottatech.offheapstore.storage.portability.SerializablePortability;

import java.io.*;
import java.util.List;

public class PersistentSerializablePortability extends SerializablePortability implements Persistent {
    public void flush() {
    }

    public void close() {
    }

    public void persist(ObjectOutput output) throws IOException {
        output.writeObject(descriptors);
    }

    public synchronized void bootstrap(ObjectInput input) throws IOException {
        try {
            descriptors.addAll((List<ObjectStreamClass>) input.readObject());
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }
}
