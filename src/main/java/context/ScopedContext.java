/*
 * Holds a single Context reference, fixed at construction, that is expected to be non-null.
 */
package context;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 持有一份 Context 引用的容器
 */
public class ScopedContext {

    /**
     * 持有的 Context
     */
    public final Context context;

    public ScopedContext(@NonNull Context context) {
        this.context = context;
    }
}
