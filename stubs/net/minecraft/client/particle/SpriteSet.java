// Stand-in for a particle sprite set (not Mojang's code): the sprites listed by assets/<ns>/particles/<name>.json,
// picked through a particle's life.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

/**
 * Returns a sprite id rather than an atlas sprite, as Minecraft does; it clamps to the last sprite
 * and treats a lifetime below 1 as 1. An empty set throws.
 */
public record SpriteSet(List<ResourceLocation> sprites) {
    public ResourceLocation get(int age, int lifetime) {
        int last = sprites.size() - 1;
        return sprites.get(Math.min(last, age * last / Math.max(1, lifetime)));
    }

    public static SpriteSet of(ResourceLocation particle) {
        List<ResourceLocation> list = new ArrayList<>();
        InputStream in = SpriteSet.class.getClassLoader()
                .getResourceAsStream("assets/" + particle.m_135827_() + "/particles/" + particle.m_135815_() + ".json");
        if (in != null) try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("textures"))
                list.add(new ResourceLocation(e.getAsString()));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return new SpriteSet(list);
    }
}
