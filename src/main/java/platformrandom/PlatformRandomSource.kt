package platformrandom

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomSource

/**
 * [RandomSource] backed by the platform's [ThreadLocalRandom].
 */
public class PlatformRandomSource : RandomSource() {

    override val random: Random
        get() = ThreadLocalRandom.current()
}
