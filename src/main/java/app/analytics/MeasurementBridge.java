/*
 * Thin wrapper that passes event logging, user-property and collection-enable calls, unchanged, to
 * a t2_2 instance it holds.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.t2_2;

public class MeasurementBridge {
    private final t2_2 delegate;

    // 构造函数，传入 measurement 实例
    public MeasurementBridge(t2_2 delegate) {
        this.delegate = delegate;
    }

    // 记录事件
    public void logEvent(String eventName, String origin, Bundle bundle) {
        delegate.G(eventName, origin, bundle);
    }

    // 设置用户属性
    public void setUserProperty(String propertyName, String origin, Object value) {
        // The fourth argument is always true, so callers cannot set it.
        delegate.e(propertyName, origin, value, true);
    }

    // 设置是否启用数据收集
    public final void setMeasurementEnabled(boolean enabled) {
        delegate.d(enabled);
    }
}
