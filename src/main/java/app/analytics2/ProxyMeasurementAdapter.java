/*
 * Wraps a zzlk delegate as an AnalyticsBase and forwards each call to it unchanged, except that
 * zzb passes 0L for its last argument. The typed getters go through delegate.zzx with fixed
 * indexes (0 String, 1 Long, 2 Double, 3 Integer, 4 Boolean) and cast the result.
 * getUserProperties calls delegate.zzd with null for both string arguments.
 */
package app.analytics2;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class ProxyMeasurementAdapter extends AnalyticsBase {
    public final zzlk delegate;

    public ProxyMeasurementAdapter(zzlk delegate) {
        // Rejects a null delegate at construction, so the forwarding methods need no null checks
        // of their own.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final int zzr(String value) {
        return this.delegate.zzr(value);
    }

    @Override
    public final long zzl() {
        return this.delegate.zzl();
    }

    @Override
    public final Integer getIntegerProperty() {
        // Index 3 must yield an Integer or null. A value of another type throws
        // ClassCastException, and null passes through as null.
        Object value = this.delegate.zzx(3);
        return value != null ? (Integer) value : null;
    }

    @Override
    public final String getStringProperty() {
        // Index 0 is the String slot in the shared index table.
        Object value = this.delegate.zzx(0);
        return value != null ? (String) value : null;
    }

    @Override
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzi();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzj();
    }

    @Override
    public final String zzk() {
        return this.delegate.zzk();
    }

    @Override
    public final Boolean getBooleanProperty() {
        // Index 4 is the Boolean slot; AppMeasurementAdapter also sends every index above 3 there.
        Object value = this.delegate.zzx(4);
        return value != null ? (Boolean) value : null;
    }

    @Override
    public final Double getDoubleProperty() {
        // Index 2 is the Double slot; a mismatched type throws ClassCastException here.
        Object value = this.delegate.zzx(2);
        return value != null ? (Double) value : null;
    }

    @Override
    public final Long getLongProperty() {
        Object value = this.delegate.zzx(1);
        // Index 1 is the Long slot.
        return value != null ? (Long) value : null;
    }

    @Override
    public final void zza(String first, String second, Bundle bundle) {
        this.delegate.zza(first, second, bundle);
    }

    @Override
    public final void zzb(String first, String second, Bundle bundle, long time, long ignoredTime) {
        // ignoredTime is dropped and 0L is sent in its place.
        this.delegate.zzb(first, second, bundle, time, 0L);
    }

    @Override
    public final void zzm(String value) {
        this.delegate.zzm(value);
    }

    @Override
    public final void zzn(String value) {
        this.delegate.zzn(value);
    }

    @Override
    public final void zzo(Bundle bundle) {
        this.delegate.zzo(bundle);
    }

    @Override
    public final void zzp(String first, String second, Bundle bundle) {
        this.delegate.zzp(first, second, bundle);
    }

    @Override
    public final List zzq(String first, String second) {
        return this.delegate.zzq(first, second);
    }

    @Override
    public final Map zzd(String first, String second, boolean flag) {
        return this.delegate.zzd(first, second, flag);
    }

    @Override
    public final Map getUserProperties(boolean includeInternal) {
        // Unlike AppMeasurementAdapter, which builds its own map and skips null values, this
        // returns whatever map the delegate's zzd gives for two null strings.
        return this.delegate.zzd(null, null, includeInternal);
    }

    @Override
    public final Object zzx(int index) {
        return this.delegate.zzx(index);
    }

    @Override
    public final void zze(zzjp listener) {
        this.delegate.zze(listener);
    }

    @Override
    public final void zzg(zzjq listener) {
        this.delegate.zzg(listener);
    }

    @Override
    public final void zzf(zzjq listener) {
        this.delegate.zzf(listener);
    }
}
