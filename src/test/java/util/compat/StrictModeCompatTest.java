package util.compat;

import static org.junit.Assert.*;

import android.os.StrictMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StrictModeCompatTest {

    @Test
    public void permitsUnsafeIntentLaunchOnSameBuilder() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder().detectAll();
        assertSame(builder, StrictModeCompat.permitUnsafeIntentLaunch(builder));
        assertNotNull(builder.build());
    }
}
