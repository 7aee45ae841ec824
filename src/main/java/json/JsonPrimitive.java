/*
 * JSON leaf value holding a non-null boolean, number or string, built on Gson's JsonElement. A
 * number reads back as itself and a string read as a number becomes a lazily parsed number; every
 * kind can be rendered as a string. Equality compares integral numbers by long value and other
 * numbers by double value, so Integer 1 equals Long 1 and Double 1.0. hashCode takes the same
 * integral versus floating split.
 */
package json;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

import com.google.gson.JsonElement;
import com.google.gson.internal.LazilyParsedNumber;

/**
 * 基本元素<br>
 * 包装基本数字/字符串/布尔值等.<br>
 */
public final class JsonPrimitive extends JsonElement {

    /**
     * Set once by a constructor, and requireNonNull rejects null.
     */
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        value = Objects.requireNonNull(bool);
    }

    public JsonPrimitive(Number number) {
        value = Objects.requireNonNull(number);
    }

    public JsonPrimitive(String string) {
        value = Objects.requireNonNull(string);
    }

    /**
     * BigDecimal, Float, Double and LazilyParsedNumber do not count as integral, and neither does
     * any non-number.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        if (primitive.value instanceof Number) {
            Number number = (Number) primitive.value;
            return number instanceof BigInteger
                    || number instanceof Long
                    || number instanceof Integer
                    || number instanceof Short
                    || number instanceof Byte;
        }
        return false;
    }

    public final Number getNumber() {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (!(value instanceof String)) {
            // Only a Boolean value reaches this throw.
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
        }
        // A string such as "12" is wrapped without parsing; a non-numeric string fails only when
        // the number is used.
        return new LazilyParsedNumber((String) value);
    }

    public final String getString() {
        if (value instanceof String)
            return (String) value;

        if (value instanceof Number) {
            // A number prints with its own toString, so Integer 5 gives "5".
            return getNumber().toString();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        }
        throw new AssertionError("Unexpected value type: " + value.getClass());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other JsonElement, including Gson's own primitive class, is never equal to this one.
        if (obj == null || JsonPrimitive.class != obj.getClass()) {
            return false;
        }

        JsonPrimitive that = (JsonPrimitive) obj;

        if (this.value == null)
            return that.value == null;

        // Integral numbers compare by long value, other numbers by double value
        if (isIntegral(this) && isIntegral(that)) {
            // Example: Integer 3 and Long 3 compare as 3 == 3 and are equal.
            return this.getNumber().longValue() == that.getNumber().longValue();
        }
        if (value instanceof Number && that.value instanceof Number) {
            // Example: Integer 2 and Double 2.0 reach here and compare as 2.0 == 2.0.
            double a = this.getNumber().doubleValue();
            double b = that.getNumber().doubleValue();
            // NaN never equals itself under ==, so two NaN values are matched explicitly.
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        // Strings and booleans use their own equals, so the string "1" and the number 1 are not
        // equal.
        return this.value.equals(that.value);
    }

    @Override
    public int hashCode() {
        if (value == null)
            return 31;

        if (isIntegral(this)) {
            long value = getNumber().longValue();
            // Folds the 64-bit value into 32 bits, as Long.hashCode does.
            return (int)(value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            // Hashes the double's bit pattern, folded the same way as Double.hashCode.
            long value = Double.doubleToLongBits(getNumber().doubleValue());
            return (int)(value ^ (value >>> 32));
        }
        // Strings and booleans use their own hash codes.
        return value.hashCode();
    }

    /** Immutable, so the copy is this instance. */
    @Override
    public JsonPrimitive deepCopy() {
        return this;
    }
}
