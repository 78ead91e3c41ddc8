package random

import java.util.Random

/**
 * [RandomSource] that hands out a [Random] kept per thread.
 */
public class RandomProvider : RandomSource() {

    public val threadLocalRandom: RandomThreadLocal = RandomThreadLocal(0)

    override val random: Random
        get() = threadLocalRandom.get()
}
