/*
 * Checks asInterface for each kind of binder: null gives null, a stub's own binder gives the stub
 * itself, and any other binder is wrapped in a proxy that returns that binder.
 */
package dynamic;

import static org.junit.Assert.*;

import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperStubTest {

	@Test
	public void asInterfaceByBinderKind() {
		assertNull(ObjectWrapperStub.asInterface(null));

		ObjectWrapperStub local = new ObjectWrapperStub() {};
		assertSame(local, ObjectWrapperStub.asInterface(local.asBinder()));

		Binder remote = new Binder();
		ObjectWrapper proxy = ObjectWrapperStub.asInterface(remote);
		assertTrue(proxy instanceof ObjectWrapperProxy);
		assertSame(remote, proxy.asBinder());
	}
}
