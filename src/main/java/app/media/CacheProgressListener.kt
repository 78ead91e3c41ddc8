/*
 * Reports cache-write progress to a CacheWorker, or decides age-based eviction of bandwidth
 * samples, depending on which constructor built it. owner holds either the worker or the clock,
 * and only the matching interface method can cast it.
 */
package app.media

import androidx.media3.common.util.Clock
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic.Sample
import java.util.Deque
import uz.shs.better_player_plus.CacheWorker

class CacheProgressListener : CacheWriter.ProgressListener,
    SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {

    val totalLength: Long
    val owner: Any?

    constructor(totalLength: Long, clock: Clock?) {
        this.totalLength = totalLength
        this.owner = clock
    }

    constructor(totalLength: Long, worker: CacheWorker?, cacheKey: String?) {
        this.totalLength = totalLength
        this.owner = worker
    }

    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        val worker = owner as CacheWorker
        val percent = (bytesCached * 100f / totalLength).toDouble()
        // Advance the worker's step each time another 10% has been cached.
        if (percent >= worker.d * 10) {
            worker.d += 1
        }
    }

    // media3's age-based eviction: the oldest sample goes once it is older than totalLength ms.
    override fun shouldEvictSample(samples: Deque<Sample>): Boolean =
        samples.peek()?.let { it.timeAddedMs + totalLength < (owner as Clock).elapsedRealtime() } ?: false
}
