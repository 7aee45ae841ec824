/*
 * Adapts a zzic service to the zzlk contract by forwarding most calls to the zzlj store that
 * service.zzj() returns once, at construction. A few calls go to the service itself: zzl reads
 * service.zzk().zzd(), and zzm and zzn pass their value to service.zzw() together with the current
 * elapsedRealtime(). The typed getters and zzx(index) read the same five store methods, so zzx
 * indexes 0 to 4 line up with the String, Long, Double, Integer and Boolean getters.
 * ProxyMeasurementAdapter reads through that same index table.
 */
package app.analytics2;

import android.os.Bundle;

import app.store.CapacityMap;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzpl;

import java.util.List;
import java.util.Map;

public final class AppMeasurementAdapter extends AnalyticsBase {
    public final zzic service;
    public final zzlj store;

    public AppMeasurementAdapter(zzic service) {
        // Rejects a null service before any field is set.
        Preconditions.checkNotNull(service);
        this.service = service;
        // store is captured once and reused by later calls; zzp is the exception, since it calls
        // service.zzj() again.
        this.store = service.zzj();
    }

    @Override
    public final int zzr(String value) {
        this.store.zzX(value);
        // Returns 25 for any input, after passing the value to store.zzX.
        return 25;
    }

    @Override
    public final long zzl() {
        return this.service.zzk().zzd();
    }

    @Override
    public final Integer getIntegerProperty() {
        return this.store.zzl();
    }

    @Override
    public final String getStringProperty() {
        return this.store.zzj();
    }

    @Override
    public final String zzh() {
        return this.store.zzac();
    }

    @Override
    public final String zzi() {
        return this.store.zzad();
    }

    @Override
    public final String zzj() {
        return this.store.zzP();
    }

    @Override
    public final String zzk() {
        return this.store.zzae();
    }

    @Override
    public final Boolean getBooleanProperty() {
        return this.store.zzi();
    }

    @Override
    public final Double getDoubleProperty() {
        return this.store.zzm();
    }

    @Override
    public final Long getLongProperty() {
        return this.store.zzk();
    }

    @Override
    public final void zza(String first, String second, Bundle bundle) {
        this.store.zzA(first, second, bundle);
    }

    @Override
    public final void zzb(String first, String second, Bundle bundle, long time, long ignoredTime) {
        // The flags true and false and the trailing 0L are fixed here; ignoredTime is never
        // forwarded to the store.
        this.store.zzB(first, second, bundle, true, false, time, 0L);
    }

    @Override
    public final void zzm(String value) {
        // The timestamp is read from service.zzba() at call time, so each call carries the moment
        // it was made.
        this.service.zzw().zza(value, this.service.zzba().elapsedRealtime());
    }

    @Override
    public final void zzn(String value) {
        this.service.zzw().zzb(value, this.service.zzba().elapsedRealtime());
    }

    @Override
    public final void zzo(Bundle bundle) {
        this.store.zzY(bundle);
    }

    @Override
    public final void zzp(String first, String second, Bundle bundle) {
        this.service.zzj().zzaa(first, second, bundle);
    }

    @Override
    public final List zzq(String first, String second) {
        return this.store.zzab(first, second);
    }

    @Override
    public final Map zzd(String first, String second, boolean flag) {
        return this.store.zzO(first, second, flag);
    }

    @Override
    public final Map getUserProperties(boolean includeInternal) {
        // Keys come from each entry's zzb field, and entries whose zza() is null are skipped. For
        // example, three properties with one null value yield a map of two keys.
        List<zzpl> list = this.store.zzN(includeInternal);
        CapacityMap properties = new CapacityMap(list.size());
        for (zzpl property : list) {
            Object value = property.zza();
            if (value != null) {
                properties.put(property.zzb, value);
            }
        }
        return properties;
    }

    @Override
    public final void zze(zzjp listener) {
        this.store.zzU(listener);
    }

    @Override
    public final void zzg(zzjq listener) {
        this.store.zzW(listener);
    }

    @Override
    public final void zzf(zzjq listener) {
        this.store.zzV(listener);
    }

    @Override
    public final Object zzx(int index) {
        // Index order matches the typed getters: 0 String, 1 Long, 2 Double, 3 Integer;
        // ProxyMeasurementAdapter depends on this table for its casts.
        switch (index) {
            case 0:
                return this.store.zzj();
            case 1:
                return this.store.zzk();
            case 2:
                return this.store.zzm();
            case 3:
                return this.store.zzl();
            // Index 4 and every other value outside 0 to 3, negatives included, read the Boolean
            // through store.zzi().
            default:
                return this.store.zzi();
        }
    }
}
