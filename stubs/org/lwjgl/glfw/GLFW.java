// Stand-in for GLFW's joystick calls: no device is here, so the host plugs joysticks in.
package org.lwjgl.glfw;

import java.nio.FloatBuffer;
import java.util.*;

public class GLFW {
    public static final int GLFW_JOYSTICK_1 = 0;
    private static final Map<Integer, String> NAMES = new HashMap<>();
    private static final Map<Integer, float[]> AXES = new HashMap<>();

    public static void plug(int jid, String name, float[] axes) { NAMES.put(jid, name); AXES.put(jid, axes); }
    public static void unplug(int jid) { NAMES.remove(jid); AXES.remove(jid); }
    public static boolean glfwJoystickPresent(int jid) { return NAMES.containsKey(jid); }
    public static String glfwGetJoystickName(int jid) { return NAMES.get(jid); }
    public static FloatBuffer glfwGetJoystickAxes(int jid) { return glfwJoystickPresent(jid) ? FloatBuffer.wrap(AXES.get(jid)) : null; }
}
