/*
 * Abstract base that adds typed property getters and a user-property map to the zzlk contract;
 * AppMeasurementAdapter and ProxyMeasurementAdapter both extend it.
 */
package app.analytics2;

import com.google.android.gms.measurement.internal.zzlk;

import java.util.Map;

public abstract class AnalyticsBase implements zzlk {
    public abstract Map getUserProperties(boolean includeInternal);

    public abstract Boolean getBooleanProperty();

    public abstract Integer getIntegerProperty();

    public abstract String getStringProperty();

    public abstract Long getLongProperty();

    public abstract Double getDoubleProperty();
}
