/*
 * Declares every item the mod adds and one creative tab that lists them, using two deferred
 * registers under the "profound_curse" namespace. Each RegistryObject holds a supplier, and the
 * item is built only when Forge fires the item registry event. The block items and the tab
 * contents reach into other registry holders through get(), so they depend on those holders being
 * filled first. Item construction is handed to the item classes, to ModTiers and to
 * ModArmorMaterials. Nothing here is registered until ITEMS and CREATIVE_TABS are attached to a
 * mod event bus.
 */
package com.example.profound_curse.registry;

import com.example.profound_curse.item.AncientCovenantScroll;
import com.example.profound_curse.item.AstralMiner;
import com.example.profound_curse.item.AstralRipper;
import com.example.profound_curse.item.CoreCarapace;
import com.example.profound_curse.item.CryingArmorItem;
import com.example.profound_curse.item.CryingAxeItem;
import com.example.profound_curse.item.CryingHoeItem;
import com.example.profound_curse.item.CryingPickaxeItem;
import com.example.profound_curse.item.CryingShovelItem;
import com.example.profound_curse.item.CryingSwordItem;
import com.example.profound_curse.item.CursedAetherArmorItem;
import com.example.profound_curse.item.CursedAmulet;
import com.example.profound_curse.item.CursedBook;
import com.example.profound_curse.item.CursedHeart;
import com.example.profound_curse.item.EternalCake;
import com.example.profound_curse.item.ForbiddenPotion;
import com.example.profound_curse.item.ParadoxEngine;
import com.example.profound_curse.item.SlumberCharm;
import com.example.profound_curse.item.TrueNotchApple;
import com.example.profound_curse.item.WorldDominionHub;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistry {

    /**
     * Each id passed to ITEMS.register becomes "profound_curse:<id>", so two entries with the same
     * id here would clash at registration.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "profound_curse");
    /**
     * A separate register for creative tabs, since tabs live in their own registry, apart from
     * items.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, "profound_curse");

    /**
     * Constructor references serve as suppliers, so no item object exists until registration runs,
     * and calling get() on any of these holders before then fails.
     */
    public static final RegistryObject<Item> PARADOX_ENGINE =
            ITEMS.register("paradox_engine", ParadoxEngine::new);

    public static final RegistryObject<Item> CURSED_AMULET =
            ITEMS.register("cursed_amulet", CursedAmulet::new);

    public static final RegistryObject<Item> WORLD_DOMINION_HUB =
            ITEMS.register("world_dominion_hub", WorldDominionHub::new);

    public static final RegistryObject<Item> SLUMBER_CHARM =
            ITEMS.register("slumber_charm", SlumberCharm::new);

    public static final RegistryObject<Item> ANCIENT_COVENANT_SCROLL =
            ITEMS.register("ancient_covenant_scroll", AncientCovenantScroll::new);

    /**
     * CURSED_INGOT and CURSED_ESSENCE are plain Item instances built with identical property
     * chains, so they differ only by id; any behaviour beyond the base class must come from data
     * such as recipes.
     */
    public static final RegistryObject<Item> CURSED_INGOT =
            ITEMS.register("cursed_ingot", () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()));

    public static final RegistryObject<Item> CURSED_ESSENCE =
            ITEMS.register("cursed_essence", () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()));

    public static final RegistryObject<Item> CORE_CARAPACE =
            ITEMS.register("core_carapace", CoreCarapace::new);

    public static final RegistryObject<Item> ETERNAL_CAKE =
            ITEMS.register("eternal_cake", EternalCake::new);

    // Custom Armor Items
    public static final RegistryObject<Item> CURSED_AETHER_HELMET = ITEMS.register("cursed_aether_helmet",
            () -> new CursedAetherArmorItem(ModArmorMaterials.CURSED_AETHER, ArmorItem.Type.HELMET, new Item.Properties().m_41486_().m_41487_(1)));
    /**
     * All four Cursed Aether pieces share ModArmorMaterials.CURSED_AETHER and differ only in the
     * ArmorItem.Type passed in, which is the key that material's defense map is read with, for
     * example CHESTPLATE giving 10.
     */
    public static final RegistryObject<Item> CURSED_AETHER_CHESTPLATE = ITEMS.register("cursed_aether_chestplate",
            () -> new CursedAetherArmorItem(ModArmorMaterials.CURSED_AETHER, ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> CURSED_AETHER_LEGGINGS = ITEMS.register("cursed_aether_leggings",
            () -> new CursedAetherArmorItem(ModArmorMaterials.CURSED_AETHER, ArmorItem.Type.LEGGINGS, new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> CURSED_AETHER_BOOTS = ITEMS.register("cursed_aether_boots",
            () -> new CursedAetherArmorItem(ModArmorMaterials.CURSED_AETHER, ArmorItem.Type.BOOTS, new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> CURSED_HEART =
            ITEMS.register("cursed_heart", CursedHeart::new);

    /**
     * Unlike the cursed ingot, this one skips the Rarity call and uses only m_41486_, so it keeps
     * the default rarity.
     */
    public static final RegistryObject<Item> CRYING_INGOT = ITEMS.register("crying_ingot", () -> new Item(new Item.Properties().m_41486_()));

    // Crying Equipment
    public static final RegistryObject<Item> CRYING_SWORD = ITEMS.register("crying_sword", () -> new CryingSwordItem(ModTiers.CRYING, 3, -2.4F, new Item.Properties().m_41486_().m_41487_(1)));
    /**
     * The five Crying tools all take ModTiers.CRYING and pass 1 to m_41487_; the two numeric
     * arguments each one passes go straight to its own tool class unchanged, for example 6.0F and
     * -3.0F for the axe.
     */
    public static final RegistryObject<Item> CRYING_PICKAXE = ITEMS.register("crying_pickaxe", () -> new CryingPickaxeItem(ModTiers.CRYING, 1, -2.8F, new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> CRYING_AXE = ITEMS.register("crying_axe", () -> new CryingAxeItem(ModTiers.CRYING, 6.0F, -3.0F, new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> CRYING_SHOVEL = ITEMS.register("crying_shovel", () -> new CryingShovelItem(ModTiers.CRYING, 2.5F, -3.0F, new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> CRYING_HOE = ITEMS.register("crying_hoe", () -> new CryingHoeItem(ModTiers.CRYING, -5, 0.0F, new Item.Properties().m_41486_().m_41487_(1)));

    // Crying Armor
    public static final RegistryObject<Item> CRYING_HELMET = ITEMS.register("crying_helmet", () -> new CryingArmorItem(ModArmorMaterials.CRYING, ArmorItem.Type.HELMET, new Item.Properties().m_41486_().m_41487_(1)));
    /**
     * The Crying armor set uses ModArmorMaterials.CRYING, whose durability is looked up per slot
     * rather than fixed, so each piece here ends up with a different value, for example 1184 for
     * the chestplate.
     */
    public static final RegistryObject<Item> CRYING_CHESTPLATE = ITEMS.register("crying_chestplate", () -> new CryingArmorItem(ModArmorMaterials.CRYING, ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> CRYING_LEGGINGS = ITEMS.register("crying_leggings", () -> new CryingArmorItem(ModArmorMaterials.CRYING, ArmorItem.Type.LEGGINGS, new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> CRYING_BOOTS = ITEMS.register("crying_boots", () -> new CryingArmorItem(ModArmorMaterials.CRYING, ArmorItem.Type.BOOTS, new Item.Properties().m_41486_().m_41487_(1)));

    /**
     * STARBLADE uses the vanilla SwordItem directly rather than a custom class, with the Crying
     * tier, an attack damage modifier of 3 and an attack speed modifier of -2.4F, the same numbers
     * CRYING_SWORD passes to its own class.
     */
    public static final RegistryObject<Item> STARBLADE = ITEMS.register("starblade",
            () -> new SwordItem(ModTiers.CRYING, 3, -2.4F, new Item.Properties().m_41486_().m_41487_(1)));
    public static final RegistryObject<Item> TRUE_NOTCH_APPLE =
            ITEMS.register("true_notch_apple", TrueNotchApple::new);

    public static final RegistryObject<Item> FORBIDDEN_POTION =
            ITEMS.register("forbidden_potion", ForbiddenPotion::new);

    /**
     * Scrap passes 64 to m_41487_ where all gear entries above pass 1.
     */
    public static final RegistryObject<Item> CURSED_SCRAP =
            ITEMS.register("cursed_scrap", () -> new Item(new Item.Properties().m_41486_().m_41487_(64)));

    public static final RegistryObject<Item> CURSED_BOOK =
            ITEMS.register("cursed_book", CursedBook::new);

    /**
     * Built exactly like STARBLADE except for the damage modifier, 4 instead of 3, so it hits one
     * point harder at the same speed.
     */
    public static final RegistryObject<Item> CURSED_SWORD =
            ITEMS.register("cursed_sword", () -> new SwordItem(ModTiers.CRYING, 4, -2.4F, new Item.Properties().m_41486_().m_41487_(1)));

    public static final RegistryObject<Item> ASTRAL_MINER =
            ITEMS.register("astral_miner", AstralMiner::new);
    public static final RegistryObject<Item> ASTRAL_RIPPER =
            ITEMS.register("astral_ripper", AstralRipper::new);

    /**
     * The four projectile items take only m_41487_(1), with no m_41486_ call, and they are never
     * added to the creative tab below.
     */
    public static final RegistryObject<Item> ASTRAL_PROJECTILE_1 = ITEMS.register("astral_projectile_1", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ASTRAL_PROJECTILE_2 = ITEMS.register("astral_projectile_2", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ASTRAL_PROJECTILE_3 = ITEMS.register("astral_projectile_3", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ASTRAL_PROJECTILE_4 = ITEMS.register("astral_projectile_4", () -> new Item(new Item.Properties().m_41487_(1)));

    // Block Items
    public static final RegistryObject<Item> CURSED_PEDESTAL =
            ITEMS.register("cursed_pedestal", () -> new BlockItem(ModBlocks.CURSED_PEDESTAL.get(), new Item.Properties().m_41486_()));

    /**
     * Each block item's supplier calls get() on the matching ModBlocks holder, which works because
     * Forge fills the block registry before the item registry; the item ids match the block ids so
     * the two resolve to the same name.
     */
    public static final RegistryObject<Item> QUARTZ_DISPLAY_STAND =
            ITEMS.register("quartz_display_stand", () -> new BlockItem(ModBlocks.QUARTZ_DISPLAY_STAND.get(), new Item.Properties().m_41486_()));

    public static final RegistryObject<Item> CURSED_BEDROCK =
            ITEMS.register("cursed_bedrock", () -> new BlockItem(ModBlocks.CURSED_BEDROCK.get(), new Item.Properties().m_41486_()));

    /**
     * The title, the icon supplier and the display lambda are all evaluated after registration, so
     * the get() calls inside them see items that already exist; the icon is a fresh single-item
     * stack of the Paradox Engine.
     */
    public static final RegistryObject<CreativeModeTab> PROFOUND_CURSE_TAB = CREATIVE_TABS.register("profound_curse_tab", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.profound_curse"))
            .m_257737_(() -> new ItemStack(PARADOX_ENGINE.get()))
            .m_257501_((parameters, output) -> {
                // Entries appear in the tab in the order they are added here, not in registration
                // order. Of the 39 items registered above, the four astral projectiles are left
                // out, so 35 show up.
                output.m_246326_(PARADOX_ENGINE.get());
                output.m_246326_(CORE_CARAPACE.get());
                output.m_246326_(ETERNAL_CAKE.get());
                output.m_246326_(CURSED_AMULET.get());
                output.m_246326_(WORLD_DOMINION_HUB.get());
                output.m_246326_(SLUMBER_CHARM.get());
                output.m_246326_(ANCIENT_COVENANT_SCROLL.get());
                output.m_246326_(CURSED_BOOK.get());
                output.m_246326_(CURSED_INGOT.get());
                output.m_246326_(CURSED_ESSENCE.get());
                output.m_246326_(CURSED_AETHER_HELMET.get());
                output.m_246326_(CURSED_AETHER_CHESTPLATE.get());
                output.m_246326_(CURSED_AETHER_LEGGINGS.get());
                output.m_246326_(CURSED_AETHER_BOOTS.get());
                output.m_246326_(CURSED_HEART.get());
                output.m_246326_(STARBLADE.get());
                output.m_246326_(TRUE_NOTCH_APPLE.get());
                output.m_246326_(FORBIDDEN_POTION.get());
                output.m_246326_(CURSED_SCRAP.get());
                output.m_246326_(CURSED_SWORD.get());
                output.m_246326_(ASTRAL_MINER.get());
                output.m_246326_(ASTRAL_RIPPER.get());
                output.m_246326_(CRYING_INGOT.get());
                output.m_246326_(CRYING_SWORD.get());
                output.m_246326_(CRYING_PICKAXE.get());
                output.m_246326_(CRYING_AXE.get());
                output.m_246326_(CRYING_SHOVEL.get());
                output.m_246326_(CRYING_HOE.get());
                output.m_246326_(CRYING_HELMET.get());
                output.m_246326_(CRYING_CHESTPLATE.get());
                output.m_246326_(CRYING_LEGGINGS.get());
                output.m_246326_(CRYING_BOOTS.get());
                output.m_246326_(CURSED_PEDESTAL.get());
                output.m_246326_(QUARTZ_DISPLAY_STAND.get());
                output.m_246326_(CURSED_BEDROCK.get());
            })
            .m_257652_());
}
