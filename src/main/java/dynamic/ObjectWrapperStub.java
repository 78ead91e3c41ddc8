/*
 * Binder stub for ObjectWrapper under a fixed interface descriptor. asInterface returns null for a
 * null binder, and the local object when the binder lives in this process. Otherwise it returns a
 * new proxy.
 */
package dynamic;

import stub.BinderStub;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ObjectWrapperStub extends BinderStub implements ObjectWrapper
{
	public ObjectWrapperStub()
	{
		super("com.google.android.gms.dynamic.IObjectWrapper");
	}

	public static ObjectWrapper asInterface(IBinder iBinder)
	{
		if (iBinder == null)
			return null;

		IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
		return queryLocalInterface instanceof ObjectWrapper ? (ObjectWrapper) queryLocalInterface : new ObjectWrapperProxy(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
	}
}
