// Stand-in for the device's EGL (a host part): Robolectric leaves the EGL classes outside its sandbox and
// their natives do not exist off a device. Every call succeeds, eglChooseConfig reports one config and
// the getters answer null/false. Compiled into test-classes, it comes before android-all on the class path.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {

    /**
     * The configs array is never filled, so its entries stay as the caller passed them even though
     * num_config reports 1, unlike a real EGL, which writes the chosen configs into it.
     */
    public boolean eglChooseConfig(EGLDisplay display, int[] attrib_list, EGLConfig[] configs, int config_size, int[] num_config) {
        if (num_config != null && num_config.length > 0) num_config[0] = 1;
        return true;
    }

    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object native_pixmap) { return true; }

    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share_context, int[] attrib_list) {
        return new EGLContextImpl(1);
    }

    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attrib_list) { return null; }

    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object native_pixmap, int[] attrib_list) { return null; }

    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object native_window, int[] attrib_list) { return null; }

    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }

    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }

    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) { return true; }

    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int config_size, int[] num_config) {
        if (num_config != null && num_config.length > 0) num_config[0] = 1;
        return true;
    }

    public EGLContext eglGetCurrentContext() { return null; }

    public EGLDisplay eglGetCurrentDisplay() { return null; }

    public EGLSurface eglGetCurrentSurface(int readdraw) { return null; }

    public EGLDisplay eglGetDisplay(Object native_display) { return null; }

    public int eglGetError() { return EGL_SUCCESS; }

    public boolean eglInitialize(EGLDisplay display, int[] major_minor) { return true; }

    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }

    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return true; }

    /**
     * Any name answers the empty string here, where a real EGL returns its vendor, version or
     * extension text.
     */
    public String eglQueryString(EGLDisplay display, int name) { return ""; }

    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return true; }

    public boolean eglReleaseThread() { return true; }

    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }

    public boolean eglTerminate(EGLDisplay display) { return true; }

    public boolean eglWaitGL() { return true; }

    public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
