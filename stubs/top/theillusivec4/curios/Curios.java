// Replacement for Curios (own code, written from the mod's calls): the "curios" mod; keeps every entity's slots by UUID
// (so a LocalPlayer and its ServerPlayer share them, and a respawned player keeps them), fits items by the
// data/curios/tags/items/<type>.json tags, equips and unequips (host steps) and applies drop rules on death.
package top.theillusivec4.curios;

import com.google.gson.JsonParser;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.*;
import top.theillusivec4.curios.api.type.inventory.*;

@Mod("curios")
public class Curios {
    private static final Map<UUID, Inv> INVENTORIES = new HashMap<>();
    private static final Map<String, Set<Object>> FITS = new HashMap<>(); // tag ids (String) and code-added Items
    private static final Map<String, SlotAttribute> SLOT_ATTRIBUTES = new HashMap<>();

    public Curios() {
        // HIGH: worn stacks are in the drop list before other mods' drop listeners read it
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGH, false, LivingDropsEvent.class, Curios::onDrops);
    }

    /** The attribute a slot modifier is keyed by; its modifiers change the slot count of that type. */
    public static Attribute slotAttribute(String type) { return SLOT_ATTRIBUTES.computeIfAbsent(type, SlotAttribute::new); }

    public static ICuriosItemHandler inventory(LivingEntity e) { return inv(e); }

    private static Inv inv(LivingEntity e) {
        Inv inv = INVENTORIES.computeIfAbsent(e.m_20148_(), u -> new Inv());
        inv.owner = e; // the handler answers for the entity that asked last
        return inv;
    }

    /** Host: lets an item fit a slot type besides its tag (a replacement mod's own items). */
    public static <T extends Item> T addToSlotType(String type, T item) {
        FITS.computeIfAbsent(type, Curios::readTag).add(item);
        return item;
    }

    /** Host: sets how many slots of a type the entity has (shrinking moves worn stacks to the inventory). */
    public static void setSlotCount(LivingEntity e, String type, int count) { resize(e, type, count - inv(e).slots(type).getSlots()); }

    /** Host: equips a one-count copy of stack into the first free slot it fits; false if none or canEquip refuses. */
    public static boolean equip(LivingEntity e, ItemStack stack) {
        Item item = stack.m_41720_();
        for (Map.Entry<String, Slots> en : inv(e).map.entrySet()) {
            String type = en.getKey();
            Set<Object> fits = FITS.computeIfAbsent(type, Curios::readTag);
            if (!fits.contains(item) && !fits.contains(String.valueOf(ForgeRegistries.ITEMS.getKey(item)))) continue;
            List<ItemStack> st = en.getValue().stacks;
            int i = firstEmpty(st);
            if (i < 0) continue;
            SlotContext ctx = new SlotContext(type, e, i);
            ICurioItem ci = item instanceof ICurioItem c ? c : null;
            if (ci != null && !ci.canEquip(ctx, stack)) return false;
            ItemStack one = stack.m_41777_(); // copy
            one.m_41764_(1); // setCount
            st.set(i, one);
            if (ci != null) {
                ci.onEquip(ctx, ItemStack.f_41583_, one);
                modifiers(ctx, ci, one, 1);
            }
            return true;
        }
        return false;
    }

    /** Host: unequips the first worn stack of item if canUnequip allows; a player gets it back in the inventory. */
    public static boolean unequip(LivingEntity e, Item item) {
        Optional<SlotResult> r = inv(e).findFirstCurio(item);
        if (r.isEmpty()) return false;
        SlotContext ctx = r.get().slotContext();
        if (item instanceof ICurioItem ci && !ci.canUnequip(ctx, r.get().stack())) return false;
        toInventory(e, takeOff(ctx));
        return true;
    }

    private static ItemStack takeOff(SlotContext ctx) {
        List<ItemStack> st = inv(ctx.entity()).slots(ctx.identifier()).stacks;
        ItemStack s = st.set(ctx.index(), ItemStack.f_41583_);
        if (s.m_41720_() instanceof ICurioItem ci) {
            ci.onUnequip(ctx, ItemStack.f_41583_, s);
            modifiers(ctx, ci, s, -1);
        }
        return s;
    }

    private static void toInventory(LivingEntity e, ItemStack s) {
        if (e instanceof Player p) p.m_150109_().m_36054_(s); // inventory.add
    }

    // sign 1 applies, -1 removes the stack's modifiers: slot ones change slot counts, others go to the entity
    private static void modifiers(SlotContext ctx, ICurioItem ci, ItemStack s, int sign) {
        UUID id = UUID.nameUUIDFromBytes((ctx.identifier() + ctx.index()).getBytes(StandardCharsets.UTF_8));
        ci.getAttributeModifiers(ctx, id, s).forEach((a, m) -> {
            if (a instanceof SlotAttribute sa) resize(ctx.entity(), sa.type, sign * (int) m.m_22218_());
            else {
                AttributeInstance ai = ctx.entity().m_21051_(a);
                if (ai == null) return;
                if (sign > 0) ai.m_22118_(m); // addPermanentModifier
                else ai.m_22120_(m.m_22209_()); // removeModifier(uuid)
            }
        });
    }

    private static int firstEmpty(List<ItemStack> st) {
        for (int i = 0; i < st.size(); i++) if (st.get(i).m_41619_()) return i;
        return -1;
    }

    // shrinking removes empty slots first (the last one); with none free the last worn stack goes to the inventory
    private static void resize(LivingEntity e, String type, int delta) {
        List<ItemStack> st = inv(e).slots(type).stacks;
        for (; delta > 0; delta--) st.add(ItemStack.f_41583_);
        while (delta < 0 && !st.isEmpty()) {
            int i = st.size() - 1;
            while (i >= 0 && !st.get(i).m_41619_()) i--;
            if (i < 0) toInventory(e, takeOff(new SlotContext(type, e, st.size() - 1)));
            else {
                st.remove(i);
                delta++;
            }
        }
    }

    private static void onDrops(LivingDropsEvent event) {
        LivingEntity e = event.getEntity();
        Inv inv = INVENTORIES.get(e.m_20148_());
        if (inv == null) return;
        for (Map.Entry<String, Slots> en : inv.map.entrySet())
            for (int i = 0; i < en.getValue().getSlots(); i++) {
                ItemStack s = en.getValue().getStackInSlot(i);
                if (s.m_41619_()) continue;
                SlotContext ctx = new SlotContext(en.getKey(), e, i);
                ICurio.DropRule rule = s.m_41720_() instanceof ICurioItem ci
                        ? ci.getDropRule(ctx, event.getSource(), event.getLootingLevel(), event.isRecentlyHit(), s) : ICurio.DropRule.DEFAULT;
                if (rule == ICurio.DropRule.ALWAYS_KEEP) continue;
                takeOff(ctx);
                if (rule != ICurio.DropRule.DESTROY)
                    event.getDrops().add(new ItemEntity(e.m_9236_(), e.m_20185_(), e.m_20186_(), e.m_20189_(), s));
            }
    }

    // merges "values" of every data/curios/tags/items/<type>.json on the classpath
    private static Set<Object> readTag(String type) {
        Set<Object> ids = new HashSet<>();
        try {
            for (URL u : Collections.list(Curios.class.getClassLoader().getResources("data/curios/tags/items/" + type + ".json")))
                try (Reader r = new InputStreamReader(u.openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("values").forEach(v -> ids.add(v.getAsString()));
                }
        } catch (IOException x) {
            throw new UncheckedIOException(x);
        }
        return ids;
    }

    private static final class SlotAttribute extends Attribute {
        final String type;

        SlotAttribute(String type) {
            super("curios.slot." + type, 0);
            this.type = type;
        }
    }

    private static final class Inv implements ICuriosItemHandler {
        final Map<String, Slots> map = new LinkedHashMap<>();
        LivingEntity owner;

        Inv() { // default slot types and counts
            for (String t : List.of("spellstone", "scroll", "ring", "ring", "charm")) slots(t).stacks.add(ItemStack.f_41583_);
        }

        Slots slots(String type) { return map.computeIfAbsent(type, t -> new Slots()); }

        public Map<String, ICurioStacksHandler> getCurios() { return Collections.unmodifiableMap(map); }

        public Optional<SlotResult> findFirstCurio(Item item) {
            for (Map.Entry<String, Slots> en : map.entrySet())
                for (int i = 0; i < en.getValue().getSlots(); i++) {
                    ItemStack s = en.getValue().getStackInSlot(i);
                    if (!s.m_41619_() && s.m_41720_() == item) return Optional.of(new SlotResult(new SlotContext(en.getKey(), owner, i), s));
                }
            return Optional.empty();
        }
    }

    private static final class Slots implements ICurioStacksHandler, IDynamicStackHandler {
        final List<ItemStack> stacks = new ArrayList<>();

        public IDynamicStackHandler getStacks() { return this; }

        public int getSlots() { return stacks.size(); }

        public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

        public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); }
    }
}
