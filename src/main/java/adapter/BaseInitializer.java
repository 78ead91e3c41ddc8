/*
 * Abstract base for the initializers, adding nothing to AdErrorCallback.
 */
package adapter;

import callback.AdErrorCallback;

public abstract class BaseInitializer extends AdErrorCallback
{
}
