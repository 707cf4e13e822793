// Replacement for Enigmatic Legacy (own code, written from the mod's calls): the "enigmaticlegacy" mod; registers
// the items the mod names, fits its curios to Curios slot types, runs the fabulous scroll's flight each player
// tick, and offers the spellstone key (host step).
package com.aizistral.enigmaticlegacy;

import com.aizistral.enigmaticlegacy.api.items.ISpellstone;
import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.helpers.ExperienceHelper;
import com.aizistral.enigmaticlegacy.items.*;
import com.aizistral.enigmaticlegacy.items.generic.ItemSpellstoneCurio;
import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.Curios;

@Mod("enigmaticlegacy")
public class EnigmaticLegacy {
    public EnigmaticLegacy() {
        DeferredRegister<Item> items = DeferredRegister.create(ForgeRegistries.ITEMS, "enigmaticlegacy");
        items.register("cursed_ring", () -> EnigmaticItems.CURSED_RING = Curios.addToSlotType("ring", new CursedRing()));
        items.register("cursed_scroll", () -> EnigmaticItems.CURSED_SCROLL = Curios.addToSlotType("scroll", new CursedScroll()));
        items.register("fabulous_scroll", () -> EnigmaticItems.FABULOUS_SCROLL = Curios.addToSlotType("scroll", new FabulousScroll()));
        items.register("avarice_scroll", () -> EnigmaticItems.AVARICE_SCROLL = Curios.addToSlotType("scroll", new AvariceScroll()));
        items.register("cosmic_scroll", () -> EnigmaticItems.COSMIC_SCROLL = Curios.addToSlotType("scroll", new Item(new Item.Properties().m_41487_(1))));
        items.register("the_cube", () -> EnigmaticItems.THE_CUBE = Curios.addToSlotType("spellstone", new ItemSpellstoneCurio()));
        items.register("forbidden_fruit", () -> EnigmaticItems.FORBIDDEN_FRUIT = new ForbiddenFruit());
        items.register("twisted_heart", () -> EnigmaticItems.TWISTED_HEART = new Item(new Item.Properties()));
        items.register("astral_dust", () -> EnigmaticItems.ASTRAL_DUST = new Item(new Item.Properties()));
        items.register("astral_breaker", () -> EnigmaticItems.ASTRAL_BREAKER = new Item(new Item.Properties().m_41487_(1)));
        items.register(FMLJavaModLoadingContext.get().getModEventBus());
        MinecraftForge.EVENT_BUS.addListener(TickEvent.PlayerTickEvent.class, EnigmaticLegacy::onPlayerTick);
    }

    /** Host: the spellstone key, pressed by a player on the server. */
    public static void pressSpellstoneKey(ServerPlayer player) {
        ItemStack stone = SuperpositionHandler.getSpellstone(player);
        if (!stone.m_41619_()) ((ISpellstone) stone.m_41720_()).triggerActiveAbility(player.m_9236_(), player, stone);
    }

    // the fabulous scroll's wearer may fly, and each tick of flight costs one experience point
    private static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player p = event.player;
        if (event.phase != TickEvent.Phase.END || p.m_9236_().f_46443_ || !SuperpositionHandler.hasCurio(p, EnigmaticItems.FABULOUS_SCROLL)) return;
        var a = p.m_150110_();
        if (!a.f_35936_) { // mayfly
            a.f_35936_ = true;
            p.m_6885_(); // onUpdateAbilities
        }
        if (a.f_35935_) ExperienceHelper.drainPlayerXP(p, 1); // flying
    }
}
