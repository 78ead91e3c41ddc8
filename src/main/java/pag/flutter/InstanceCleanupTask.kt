/*
 * Runnable that asks the instance manager to run its cleanup; every kind value leads to the same
 * performCleanup call.
 */
package pag.flutter

class InstanceCleanupTask(private val instanceManager: PagInstanceManager, private val kind: Int) : java.lang.Runnable {

    override fun run() {
        when (kind) {
            0 -> instanceManager.performCleanup()
            1 -> instanceManager.performCleanup()
            else -> instanceManager.performCleanup()
        }
    }
}
