// Replacement for the Patchouli API (own code, written from the mod's calls): knows the books under
// data/<ns>/patchouli_books/<name>/book.json on the classpath and keeps the book each player has open.
package vazkii.patchouli.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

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
        try {
            Enumeration<URL> roots = PatchouliAPI.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (!"file".equals(url.getProtocol())) continue;
                Path root = Path.of(url.toURI());
                List<Path> found;
                try (Stream<Path> s = Files.find(root, 4, (p, a) -> p.endsWith("book.json")
                        && root.relativize(p).getNameCount() == 4
                        && root.relativize(p).getName(1).toString().equals("patchouli_books"))) {
                    found = s.toList();
                }
                for (Path p : found) {
                    Path r = root.relativize(p);
                    try (Reader in = Files.newBufferedReader(p)) {
                        books.put(new ResourceLocation(r.getName(0).toString(), r.getName(2).toString()),
                                JsonParser.parseReader(in).getAsJsonObject());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("reading Patchouli books", e);
        }
        return books;
    }
}
