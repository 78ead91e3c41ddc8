/*
 * Wraps one AttributionSource, which may be null, in a final field.
 */
package context;

import android.content.AttributionSource;

import androidx.annotation.Nullable;

public final class AttributionHolder {

    public final AttributionSource source;

    public AttributionHolder(@Nullable AttributionSource source) {
        this.source = source;
    }
}
