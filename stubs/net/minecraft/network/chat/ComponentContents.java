// Stand-in for Minecraft's ComponentContents (not Mojang's code): what a component says, before its siblings.
package net.minecraft.network.chat;

public interface ComponentContents {
    String resolve();
}
