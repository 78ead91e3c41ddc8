package random

import java.util.Random

/**
 * Gives each thread its own [Random], made on the thread's first get.
 */
public class RandomThreadLocal(public val kind: Int) : ThreadLocal<Random>() {

    override fun initialValue(): Random = Random()
}
