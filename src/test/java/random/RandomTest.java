/*
 * Checks under Robolectric that RandomHolder.source is a PlatformRandomSource handing out
 * ThreadLocalRandom.current(), and that RandomProvider keeps one Random per thread: the same
 * object on repeated calls from a thread, another one on a second thread.
 */
package random;

import static org.junit.Assert.*;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platformrandom.PlatformRandomSource;

@RunWith(RobolectricTestRunner.class)
public class RandomTest {

    @Test
    public void sdk35UsesPlatformSource() {
        assertTrue(RandomHolder.source instanceof PlatformRandomSource);
        assertSame(ThreadLocalRandom.current(), RandomHolder.source.getRandom());
    }

    @Test
    public void providerKeepsOneRandomPerThread() throws Exception {
        RandomProvider provider = new RandomProvider();
        Random mine = provider.getRandom();
        assertSame(mine, provider.getRandom());
        // A one-element array lets the lambda pass its result out; join makes it visible here.
        Random[] other = new Random[1];
        Thread thread = new Thread(() -> other[0] = provider.getRandom());
        thread.start();
        thread.join();
        assertNotNull(other[0]);
        assertNotSame(mine, other[0]);
    }
}
