// Stand-in for the off-heap store's SerializablePortability.
package com.terracottatech.offheapstore.storage.portability;

import java.io.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the library class, this stub implements no Portability and has no encode or decode.
 */
public class SerializablePortability {
    protected final List<ObjectStreamClass> descriptors = new CopyOnWriteArrayList<>();

    public ObjectOutputStream getObjectOutputStream(OutputStream out) throws IOException {
        return new ObjectOutputStream(out) {
            @Override
            protected void writeClassDescriptor(ObjectStreamClass descriptor) throws IOException {
                writeInt(indexOf(descriptor));
            }
        };
    }

    public ObjectInputStream getObjectInputStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected ObjectStreamClass readClassDescriptor() throws IOException {
                int index = readInt();
                if (index < 0 || index >= descriptors.size()) {
                    throw new IOException("Unknown class descriptor " + index);
                }
                return descriptors.get(index);
            }
        };
    }

    private synchronized int indexOf(ObjectStreamClass descriptor) {
        int index = descriptors.stream().map(ObjectStreamClass::getName).toList().indexOf(descriptor.getName());
        if (index < 0) {
            descriptors.add(descriptor);
            index = descriptors.size() - 1;
        }
        return index;
    }
}
