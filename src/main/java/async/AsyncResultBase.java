/*
 * Abstract base requiring subclasses to supply tryInternalFastPathGetFailure, returning a
 * Throwable.
 */
package async;

public abstract class AsyncResultBase {

	public abstract Throwable tryInternalFastPathGetFailure();
}
