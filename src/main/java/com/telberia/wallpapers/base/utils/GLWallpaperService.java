package com.telberia.wallpapers.base.utils;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A live wallpaper whose engines draw with OpenGL ES on their own GL thread, the way a
 * GLSurfaceView does.
 */
public abstract class GLWallpaperService extends WallpaperService {

	public interface Renderer extends GLSurfaceView.Renderer {
	}

	public class GLEngine extends Engine {
		private GLThread mGLThread;

		public void setRenderer(Renderer renderer) {
			mGLThread = new GLThread(renderer);
			mGLThread.start();
		}

		/** GLSurfaceView.RENDERMODE_CONTINUOUSLY or RENDERMODE_WHEN_DIRTY. */
		public void setRenderMode(int renderMode) {
			mGLThread.setRenderMode(renderMode);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				onResume();
			} else {
				onPause();
			}
			super.onVisibilityChanged(visible);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			mGLThread.surfaceCreated(holder);
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			mGLThread.onWindowResize(width, height);
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			mGLThread.surfaceDestroyed();
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mGLThread.requestExitAndWait();
		}

		public void onPause() {
			mGLThread.onPause();
		}

		public void onResume() {
			mGLThread.onResume();
		}
	}

	/**
	 * Sets up EGL on the engine's surface, then calls onSurfaceCreated once for its context,
	 * onSurfaceChanged for each new surface or size and onDrawFrame for each frame, while the
	 * engine has a surface and is not paused.
	 */
	static class GLThread extends Thread {
		private final Renderer mRenderer;
		private final EGLConfigChooser mConfigChooser = new DefaultEGLConfigChooser();
		private final EGLContextFactory mContextFactory = new DefaultContextFactory();
		private final EGLWindowSurfaceFactory mSurfaceFactory = new DefaultWindowSurfaceFactory();

		private SurfaceHolder mHolder;
		private boolean mHasSurface;
		private boolean mPaused;
		private boolean mExit;
		private boolean mExited;
		private boolean mBusy;
		private boolean mSizeChanged;
		private boolean mRequestRender = true;
		private int mWidth;
		private int mHeight;
		private int mRenderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;

		private EGL10 mEgl;
		private EGLDisplay mDisplay;
		private EGLConfig mConfig;
		private EGLContext mContext;
		private EGLSurface mSurface;

		GLThread(Renderer renderer) {
			super("GLThread");
			mRenderer = renderer;
		}

		@Override
		public void run() {
			try {
				guardedRun();
			} catch (InterruptedException e) {
			} finally {
				synchronized (this) {
					releaseSurface();
					if (mContext != null) {
						mContextFactory.destroyContext(mEgl, mDisplay, mContext);
						mEgl.eglTerminate(mDisplay);
					}
					mExited = true;
					notifyAll();
				}
			}
		}

		private void guardedRun() throws InterruptedException {
			GL10 gl = null;
			while (true) {
				boolean sizeChanged;
				int width;
				int height;
				synchronized (this) {
					mBusy = false;
					notifyAll();
					while (!mExit && (mPaused || !mHasSurface || mWidth == 0 || mHeight == 0
							|| (mRenderMode == GLSurfaceView.RENDERMODE_WHEN_DIRTY && !mRequestRender && !mSizeChanged))) {
						if (!mHasSurface && mSurface != null) {
							releaseSurface();
							notifyAll();
						}
						wait();
					}
					if (mExit) {
						return;
					}
					mBusy = true;
					sizeChanged = mSizeChanged;
					mSizeChanged = false;
					mRequestRender = false;
					width = mWidth;
					height = mHeight;
				}
				if (mContext == null) {
					mEgl = (EGL10) EGLContext.getEGL();
					mDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
					mEgl.eglInitialize(mDisplay, new int[2]);
					mConfig = mConfigChooser.chooseConfig(mEgl, mDisplay);
					mContext = mContextFactory.createContext(mEgl, mDisplay, mConfig);
					mSurface = createSurface();
					gl = (GL10) mContext.getGL();
					mRenderer.onSurfaceCreated(gl, mConfig);
					sizeChanged = true;
				} else if (mSurface == null) {
					mSurface = createSurface();
					sizeChanged = true;
				}
				if (sizeChanged) {
					mRenderer.onSurfaceChanged(gl, width, height);
				}
				mRenderer.onDrawFrame(gl);
				mEgl.eglSwapBuffers(mDisplay, mSurface);
			}
		}

		private EGLSurface createSurface() {
			EGLSurface surface = mSurfaceFactory.createWindowSurface(mEgl, mDisplay, mConfig, mHolder);
			mEgl.eglMakeCurrent(mDisplay, surface, surface, mContext);
			return surface;
		}

		private void releaseSurface() {
			if (mSurface != null) {
				mEgl.eglMakeCurrent(mDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				mSurfaceFactory.destroySurface(mEgl, mDisplay, mSurface);
				mSurface = null;
			}
		}

		synchronized void setRenderMode(int renderMode) {
			mRenderMode = renderMode;
			notifyAll();
		}

		synchronized void surfaceCreated(SurfaceHolder holder) {
			mHolder = holder;
			mHasSurface = true;
			notifyAll();
		}

		/** Waits until the thread no longer draws on the surface. */
		synchronized void surfaceDestroyed() {
			mHasSurface = false;
			notifyAll();
			while (!mExited && (mBusy || mSurface != null)) {
				try {
					wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				}
			}
		}

		synchronized void onWindowResize(int width, int height) {
			mWidth = width;
			mHeight = height;
			mSizeChanged = true;
			notifyAll();
		}

		synchronized void onPause() {
			mPaused = true;
			notifyAll();
		}

		synchronized void onResume() {
			mPaused = false;
			mRequestRender = true;
			notifyAll();
		}

		void requestExitAndWait() {
			synchronized (this) {
				mExit = true;
				notifyAll();
			}
			try {
				join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
