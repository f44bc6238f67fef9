/*
 * Adds the string's hash, 0 for null, to base and multiplies the sum by multiplier, wrapping on
 * int overflow.
 */
package app.hashing;

import java.util.Objects;

public final class HashUtil {
    public static int mix(int base, int multiplier, String value) {
        return (base + Objects.hashCode(value)) * multiplier;
    }
}
