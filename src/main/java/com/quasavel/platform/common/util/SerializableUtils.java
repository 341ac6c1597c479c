/*
 * Writes a Serializable object graph into an in-memory byte array with standard Java
 * serialization.
 */
package com.quasavel.platform.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableUtils {
    private static final String TAG = SerializableUtils.class.getSimpleName();

    /**
     * Java serialization of object; null when it cannot be written.
     */
    public static byte[] serializeBytes(Serializable object) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bos)) {
            out.writeObject(object);
        } catch (IOException e) {
            SLog.e(TAG, "serialize failed", e);
            // A failure, such as a field in the graph that is not serializable, gives null instead
            // of a partial array.
            return null;
        }
        return bos.toByteArray();
    }
}
