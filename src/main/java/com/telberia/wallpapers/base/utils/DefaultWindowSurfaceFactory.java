/*
 * Creates and destroys EGL window surfaces for the surface-factory interface, passing no attribute
 * list.
 */
package com.telberia.wallpapers.base.utils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

class DefaultWindowSurfaceFactory implements EGLWindowSurfaceFactory {

	@Override
	public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
		// Retry until the window surface can be created
		EGLSurface result = null;
		while (null == result) {
			try {
				result = egl.eglCreateWindowSurface(display, config,
						nativeWindow, null);
			} catch (Throwable e) {
			}
			// A thrown error or a null result leads to a 10 ms pause and another attempt; the loop
			// exits only with a non-null surface, so the call blocks while creation keeps failing.
			if (null == result)
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
		}
		return result;
	}

	@Override
	public void destroySurface(EGL10 egl, EGLDisplay display,
			EGLSurface surface) {
		egl.eglDestroySurface(display, surface);
	}
}
