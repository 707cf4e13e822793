// Stand-in for Minecraft's EntityRendererProvider (not Mojang's code): builds an entity renderer from a Context.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final ItemRenderer itemRenderer;

        public Context(ItemRenderer itemRenderer) { this.itemRenderer = itemRenderer; }

        public ItemRenderer m_174025_() { return itemRenderer; } // getItemRenderer
    }
}
