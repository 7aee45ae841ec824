/*
 * Value holder for an encrypted topic: ciphertext bytes, a key identifier string and an
 * encapsulated key. equals and hashCode compare the byte arrays by content rather than identity,
 * so two instances with equal bytes match in hash-based collections. toString passes both arrays
 * to m.L and wraps the result in an EncryptedTopic label.
 */
package topics;

import java.util.Arrays;
import java.util.Objects;

import mb.m;

import app.helpers.ActivityHelpers;

/**
 * Value holder for an encrypted topic.
 */
public final class EncryptedTopic2 {
    public final byte[] encryptedTopic;
    public final String keyIdentifier;
    public final byte[] encapsulatedKey;

    public EncryptedTopic2(byte[] encryptedTopic, String keyIdentifier, byte[] encapsulatedKey) {
        this.encryptedTopic = encryptedTopic;
        this.keyIdentifier = keyIdentifier;
        this.encapsulatedKey = encapsulatedKey;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EncryptedTopic2)) {
            return false;
        }
        EncryptedTopic2 other = (EncryptedTopic2) o;
        // keyIdentifier must be non-null on this instance for contentEquals to run; Arrays.equals
        // treats two null arrays as equal.
        return Arrays.equals(encryptedTopic, other.encryptedTopic)
                && keyIdentifier.contentEquals(other.keyIdentifier)
                && Arrays.equals(encapsulatedKey, other.encapsulatedKey);
    }

    @Override
    public final int hashCode() {
        // Hashes encryptedTopic, keyIdentifier and encapsulatedKey, the same fields equals
        // compares, so equal objects produce equal hashes.
        Object[] values = new Object[3];
        values[0] = Arrays.hashCode(encryptedTopic);
        Integer keyHash = Arrays.hashCode(encapsulatedKey);
        values[1] = keyIdentifier;
        values[2] = keyHash;
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        return ActivityHelpers.concat("EncryptedTopic { ",
                "EncryptedTopic=" + m.L(encryptedTopic) + ", KeyIdentifier=" + keyIdentifier
                        + ", EncapsulatedKey=" + m.L(encapsulatedKey) + " }");
    }
}
