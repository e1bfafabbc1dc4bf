package com.telberia.wallpapers.base.utils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/** Takes the first config with a 16 bit depth buffer. */
class DefaultEGLConfigChooser implements EGLConfigChooser {

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		int attributes[] = { EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE };
		EGLConfig[] configs = new EGLConfig[1];
		int[] result = new int[1];
		egl.eglChooseConfig(display, attributes, configs, 1, result);
		return configs[0];
	}
}
