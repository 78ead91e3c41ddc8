/*
 * Proxy for a remote ObjectWrapper over an IBinder; all behavior comes from RemoteWrapperBase.
 */
package dynamic;

import android.os.IBinder;

import proxy.RemoteWrapperBase;

public final class ObjectWrapperProxy extends RemoteWrapperBase implements ObjectWrapper
{
	public ObjectWrapperProxy(IBinder iBinder, String descriptor, int kind)
	{
		super(iBinder, descriptor, kind);
	}
}
