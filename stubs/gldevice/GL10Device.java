package gldevice;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU that a GL thread hands to the renderer: a GL10 that draws nothing. Calls
 * return their type's default, glGetString a string; glGetIntegerv and glGen* write a new
 * non-zero number into their buffer, so that jPCT-AE sees a usable device.
 */
public final class GL10Device {

	private GL10Device() {
	}

	public static GL10 create() {
		int[] names = { 0 };
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					Class<?> type = method.getReturnType();
					String name = method.getName();
					if (name.equals("glGetIntegerv") || name.startsWith("glGen")) {
						int value = ++names[0];
						if (args[1] instanceof IntBuffer) {
							((IntBuffer) args[1]).put(((IntBuffer) args[1]).position(), value);
						} else {
							((int[]) args[1])[(Integer) args[2]] = value;
						}
					}
					if (type == String.class) return "GL10Device";
					if (type == boolean.class) return false;
					if (type == int.class) return 0;
					if (type == float.class) return 0f;
					return null;
				});
	}
}
