// Stand-in for the device's renderer (a host part): one object that implements libGDX's GL20 and the
// platform's GL10 and draws nothing. Ids are handed out in order, shaders compile and link, frame buffers
// are complete, sizes answer 4096; everything else does nothing and answers zero.
package yio.tro.bleentoro.host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class NullGl {

    public static Object create() {
        AtomicInteger ids = new AtomicInteger(1);
        return Proxy.newProxyInstance(NullGl.class.getClassLoader(), new Class[]{GL20.class, GL10.class}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> type = method.getReturnType();
            switch (name) {
                // Every name asked for answers the same fixed version string, where a real driver
                // returns different text for vendor, renderer, version and extensions.
                case "glGetString":
                    return "OpenGL ES 2.0";
                case "glGetShaderInfoLog":
                case "glGetProgramInfoLog":
                    return "";
                case "glCheckFramebufferStatus":
                    return GL20.GL_FRAMEBUFFER_COMPLETE;
                case "glGetShaderiv":
                case "glGetProgramiv":
                case "glGetIntegerv":
                    if (args[args.length - 1] instanceof IntBuffer) {
                        IntBuffer buffer = (IntBuffer) args[args.length - 1];
                        int value = name.equals("glGetIntegerv") ? 4096 : 1;
                        // Every shader parameter and the link status answer 1 and other program
                        // parameters answer 0, so shaders always report compiled and programs
                        // report no active attributes or uniforms, unlike a real driver, which
                        // reports actual state.
                        if (name.equals("glGetProgramiv") && ((Integer) args[1]) != GL20.GL_LINK_STATUS) value = 0;
                        buffer.put(buffer.position(), value);
                    }
                    return null;
                case "glGetActiveAttrib":
                case "glGetActiveUniform":
                    return "";
                case "toString":
                    return "NullGl";
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
            }
            if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                if (type == int.class) return ids.getAndIncrement();
                if (args != null && args.length >= 2 && args[1] instanceof IntBuffer) {
                    IntBuffer buffer = (IntBuffer) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ids.getAndIncrement());
                }
                return null;
            }
            if (type == int.class) return 0;
            if (type == boolean.class) return false;
            if (type == float.class) return 0f;
            return null;
        });
    }
}
