/*
 * Value object that holds a list, a separator character, a weight, a label and a name, with
 * equality over all five fields. Its hash uses only the separator, name and label.
 */
package app.util7;

import com.google.android.gms.internal.measurement.ToastHelper;

import java.util.ArrayList;
import java.util.Objects;

public final class CompositeKey {
    public final ArrayList items;
    public final char separator;
    public final double weight;
    public final String label;
    public final String name;

    public CompositeKey(ArrayList items, char separator, double weight, String label, String name) {
        this.items = items;
        this.separator = separator;
        this.weight = weight;
        this.label = label;
        this.name = name;
    }

    public static int combineHash(char separator, String name, String label) {
        // For example, separator ',' (44) passes 1364 to ToastHelper.c together with 31 and name.
        // label's hash is then added, and the sum wraps on int overflow.
        int hash = ToastHelper.c(separator * 31, 31, name);
        return label.hashCode() + hash;
    }

    @Override
    public final int hashCode() {
        // Because items and weight are left out of the hash, keys that are equal under equals()
        // always hash alike, while keys that differ only in items or weight share a hash.
        return combineHash(this.separator, this.name, this.label);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompositeKey)) {
            return false;
        }
        CompositeKey that = (CompositeKey) other;
        // Double.compare treats two NaN weights as equal and 0.0 as different from -0.0, unlike
        // ==. Objects.equals accepts null items, label or name.
        return this.separator == that.separator
                && Double.compare(this.weight, that.weight) == 0
                && Objects.equals(this.items, that.items)
                && Objects.equals(this.label, that.label)
                && Objects.equals(this.name, that.name);
    }
}
