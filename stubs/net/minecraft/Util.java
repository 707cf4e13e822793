// Stand-in for Minecraft's Util (not Mojang's code).
package net.minecraft;

import java.util.function.Consumer;

public class Util {
    public static <T> T m_137469_(T object, Consumer<? super T> init) { init.accept(object); return object; } // make
}
