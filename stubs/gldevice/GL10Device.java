package gldevice;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU that a GL thread hands to the renderer: a GL10 that draws nothing. Calls
 * return their type's default, glGetString a string, and glGetIntegerv writes 1 into its buffer,
 * so that jPCT-AE sees a usable device.
 */
public final class GL10Device {

	private GL10Device() {
	}

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					Class<?> type = method.getReturnType();
					if (method.getName().equals("glGetIntegerv") && args[1] instanceof IntBuffer) {
						((IntBuffer) args[1]).put(((IntBuffer) args[1]).position(), 1);
					} else if (method.getName().equals("glGetIntegerv")) {
						((int[]) args[1])[(Integer) args[2]] = 1;
					}
					if (type == String.class) return "GL10Device";
					if (type == boolean.class) return false;
					if (type == int.class) return 0;
					if (type == float.class) return 0f;
					return null;
				});
	}
}
