/*
 * Checks that ScopedContextProvider keeps the application context from its first call and returns
 * that same instance later, even when a later wrapper has no base context.
 */
package context;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScopedContextProviderTest {

    @Test
    public void firstCallKeepsApplicationContext() {
        Application app = RuntimeEnvironment.getApplication();
        ScopedContext first = ScopedContextProvider.getOrCreate(new ContextWrapper(app));
        assertSame(app, first.context);
        assertSame(first, ScopedContextProvider.getOrCreate(new ContextWrapper(null)));
    }
}
