// Stand-in for Minecraft's ItemStack (not Mojang's code): an item, a count, a tag (enchantments and damage live in
// it), saved and loaded by registry id; its tooltip is its name, appendHoverText, then ItemTooltipEvent.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0); // EMPTY
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; } // isEmpty
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; } // getItem
    public boolean m_150930_(Item i) { return m_41720_() == i; } // is
    public int m_41613_() { return m_41619_() ? 0 : count; } // getCount
    public void m_41764_(int c) { count = c; } // setCount
    public void m_41774_(int n) { count -= n; } // shrink
    public void m_41769_(int n) { count += n; } // grow
    public int m_41741_() { return m_41720_().m_41459_(); } // getMaxStackSize
    public boolean m_41782_() { return tag != null && !tag.m_128456_(); } // hasTag
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; } // getOrCreateTag

    public ItemStack m_41777_() { // copy
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public CompoundTag m_41739_(CompoundTag out) { // save
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) { // of
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id").isEmpty() ? "minecraft:air" : in.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, in.m_128445_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").m_6426_();
        return stack.m_41619_() ? f_41583_ : stack;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) { // isSameItemSameTags
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.m_41782_() ? a.tag : null, b.m_41782_() ? b.tag : null);
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) { // matches
        return a.m_41619_() && b.m_41619_() || a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    // ── use ──

    public boolean m_41614_() { return m_41720_().m_41472_(); } // isEdible
    public FoodProperties getFoodProperties(LivingEntity entity) { return m_41720_().getFoodProperties(this, entity); }
    public UseAnim m_41780_() { return m_41720_().m_6164_(this); } // getUseAnimation
    public int m_41779_() { return m_41720_().m_8105_(this); } // getUseDuration
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player p, InteractionHand hand) { return m_41720_().m_7203_(level, p, hand); } // use
    public ItemStack m_41671_(Level level, LivingEntity e) { return m_41720_().m_5922_(this, level, e); } // finishUsingItem
    public float m_41691_(BlockState state) { return m_41720_().m_8102_(this, state); } // getDestroySpeed

    // ── damage ──

    public int m_41776_() { return m_41720_().m_41462_(); } // getMaxDamage
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); } // getDamageValue
    public void m_41721_(int d) { m_41784_().m_128405_("Damage", Math.max(0, d)); } // setDamageValue

    /**
     * Each call adds the full amount to the damage. Minecraft's hurtAndBreak first rolls
     * Unbreaking against each point and does nothing on the client side; this stub does neither.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) { // hurtAndBreak
        if (!m_41720_().m_41465_() || entity instanceof Player p && p.m_150110_().f_35937_) return;
        m_41721_(m_41773_() + amount);
        if (m_41773_() >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // ── enchantments ──

    public Map<Enchantment, Integer> getAllEnchantments() {
        Map<Enchantment, Integer> out = new LinkedHashMap<>();
        if (tag == null) return out;
        ListTag list = tag.m_128437_("Enchantments");
        for (int i = 0; i < list.size(); i++) {
            Enchantment e = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(list.m_128728_(i).m_128461_("id")));
            if (e != null) out.put(e, list.m_128728_(i).m_128451_("lvl"));
        }
        return out;
    }

    /**
     * The level is stored as given. Minecraft's enchant first casts it to a byte.
     */
    public void m_41663_(Enchantment e, int level) { // enchant
        ListTag list = m_41784_().m_128437_("Enchantments");
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", ForgeRegistries.ENCHANTMENTS.getKey(e).toString());
        entry.m_128405_("lvl", level);
        list.add(entry);
        tag.m_128365_("Enchantments", list);
    }

    public boolean m_41793_() { return !getAllEnchantments().isEmpty(); } // isEnchanted

    // ── tooltip ──

    public Component m_41786_() { return m_41720_().m_7626_(this); } // getHoverName

    /**
     * Gives only the coloured name, the item's own lines and the Forge event. Minecraft also adds
     * enchantment lines and attribute-modifier lines, and with advanced tooltips the durability
     * and registry id lines.
     */
    public List<Component> m_41651_(Player player, TooltipFlag flag) { // getTooltipLines
        List<Component> lines = new ArrayList<>();
        lines.add(Component.m_237113_("").m_7220_(m_41786_()).m_130940_(m_41720_().m_41460_(this).color()));
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }

    @Override public String toString() { return m_41613_() + " " + ForgeRegistries.ITEMS.getKey(m_41720_()); }
}
