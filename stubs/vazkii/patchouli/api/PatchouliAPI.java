// Replacement for the Patchouli API (own code, written from the mod's calls): knows the books under
// data/<ns>/patchouli_books/<name>/book.json on the classpath and keeps the book each player has open.
package vazkii.patchouli.api;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;

public final class PatchouliAPI {
    public interface IPatchouliAPI {
        void openBookGUI(ServerPlayer player, ResourceLocation book);
    }

    public static final Map<UUID, ResourceLocation> OPEN_BOOKS = new HashMap<>(); // host: book open per player
    private static Map<ResourceLocation, JsonObject> books;
    private static final IPatchouliAPI API = (player, book) -> {
        if (books().containsKey(book)) OPEN_BOOKS.put(player.m_20148_(), book);
    };

    public static IPatchouliAPI get() { return API; }

    /** Host: every book found, by id, as its parsed book.json (read once, from classpath directories). */
    public static Map<ResourceLocation, JsonObject> books() {
        if (books != null) return books;
        books = new HashMap<>();
        ResourceManager.listJson("data", "patchouli_books").forEach((id, json) -> {
            String[] path = id.m_135815_().split("/");
            if (path.length == 2 && path[1].equals("book")) books.put(new ResourceLocation(id.m_135827_(), path[0]), json);
        });
        return books;
    }
}
