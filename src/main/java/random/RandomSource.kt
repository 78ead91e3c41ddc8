package random

import java.util.Random

/**
 * Gives the [Random] a caller should use.
 */
public abstract class RandomSource {

    public abstract val random: Random
}
