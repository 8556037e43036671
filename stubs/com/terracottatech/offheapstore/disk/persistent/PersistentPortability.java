// Stand-in for the off-heap store's PersistentPortability.
package com.terracottatech.offheapstore.disk.persistent;

import com.terracottatech.offheapstore.storage.portability.Portability;

public interface PersistentPortability<T> extends Portability<T>, Persistent {
}
