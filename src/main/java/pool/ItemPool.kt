package pool

/**
 * Items wait in [pendingItems] until they become active (ActionRunnable 5); [itemsByKey] finds an
 * item by its request's key, and keeps it after activation only for a persistent request.
 */
class ItemPool {
    @JvmField val activeItems = LinkedHashSet<PoolItem>()
    @JvmField val pendingItems = LinkedHashSet<PoolItem>()
    @JvmField val itemsByKey = HashMap<String, PoolItem>()

    /** Tells the item that the pool has changed. */
    fun update(item: PoolItem) {
        item.onStateChanged.run()
    }
}

/** An item of the pool; its state changes through ActionRunnable 4. */
class PoolItem(@JvmField val onStateChanged: Runnable) {
    @JvmField var state: PoolItemState? = null
}

/** A state of an item: the request it serves, and what runs as the item enters it. */
class PoolItemState(@JvmField val request: PoolRequest?, @JvmField val startAction: Runnable) {
    fun key(): String? = request?.key
}

/** What an item is asked for, under a key. */
class PoolRequest(@JvmField val key: String?, private val persistent: Boolean) {
    fun isPersistent() = persistent
}

/** Runs queued tasks in order until one of them becomes the active task (TaskRunnable 2). */
class PoolItemTracker {
    @JvmField val queue = ArrayList<QueuedTask>()
    @JvmField var activeTask: Any? = null

    class QueuedTask(@JvmField val runnable: Runnable)
}
