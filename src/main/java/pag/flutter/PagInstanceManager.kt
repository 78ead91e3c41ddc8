package pag.flutter

import android.os.Handler
import android.os.Looper
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Keeps the instances that Dart knows by identifier: strongly while Dart holds them, weakly always.
 * When a weakly held instance is collected, the listener is told its identifier.
 */
class PagInstanceManager private constructor(private val finalizationListener: FinalizationListener) {

    interface FinalizationListener {
        fun onFinalize(identifier: Long)
    }

    val instanceIds = WeakHashMap<Any, Long>()
    val weakReferences = HashMap<Long, WeakReference<Any>>()
    val strongReferences = HashMap<Long, Any>()

    /** The weak references waiting in the queue for their cleanup, with their identifiers. */
    val pendingReplies = HashMap<Reference<*>, Long>()

    private val referenceQueue = ReferenceQueue<Any>()
    private val handler = Handler(Looper.getMainLooper())
    private var nextIdentifier = MIN_HOST_CREATED_IDENTIFIER

    init {
        handler.postDelayed(InstanceCleanupTask(this, 0), CLEANUP_INTERVAL_MS)
    }

    fun addInstance(instance: Any, identifier: Long) {
        val reference = WeakReference(instance, referenceQueue)
        instanceIds[instance] = identifier
        weakReferences[identifier] = reference
        pendingReplies[reference] = identifier
        strongReferences[identifier] = instance
    }

    /** The instance's identifier (a new one for an instance Dart has not seen); Dart holds it strongly again. */
    fun identifierOf(instance: Any): Long {
        val identifier = instanceIds[instance] ?: nextIdentifier++.also { addInstance(instance, it) }
        strongReferences[identifier] = instance
        return identifier
    }

    fun getInstance(identifier: Long): Any? = weakReferences[identifier]?.get()

    fun performCleanup() {
        while (true) {
            val reference = referenceQueue.poll() ?: break
            val identifier = pendingReplies.remove(reference) ?: continue
            weakReferences.remove(identifier)
            finalizationListener.onFinalize(identifier)
        }
        handler.postDelayed(InstanceCleanupTask(this, 1), CLEANUP_INTERVAL_MS)
    }

    fun stopFinalizationListener() {
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        // Dart picks identifiers below this one for the instances it creates.
        private const val MIN_HOST_CREATED_IDENTIFIER = 65536L
        private const val CLEANUP_INTERVAL_MS = 3000L

        fun create(listener: FinalizationListener): PagInstanceManager = PagInstanceManager(listener)
    }
}
