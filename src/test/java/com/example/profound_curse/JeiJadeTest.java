/*
 * Checks the JEI and Jade integrations through the JeiStandIn and JadeStandIn classes. For JEI it
 * covers the registered pedestal category, its recipes, catalysts and info entries, and the drawn
 * layout of one recipe. For Jade it covers the lines shown for a pedestal before and after an item
 * is placed on it. Recipes are compared with the client level's copies, so the JEI test depends on
 * the client having joined.
 */
package com.example.profound_curse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.profound_curse.recipe.ModRecipes;
import com.example.profound_curse.recipe.PedestalCraftingRecipe;
import com.example.profound_curse.registry.ItemRegistry;
import com.example.profound_curse.registry.ModBlocks;

import java.util.List;
import java.util.stream.Collectors;

import mezz.jei.JeiStandIn;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import snownee.jade.JadeStandIn;

/** J20 (the JEI plugin, started when the client joins) and J21 (the Jade plugin, looking at a pedestal). */
class JeiJadeTest {
    static {
        TestHost.load();
    }

    @Test
    @SuppressWarnings("unchecked")
    void jeiShowsThePedestalRecipesTheClientReceived() {
        ServerPlayer p = TestHost.player();
        // The category is picked by its uid from the registered categories; the cast to the
        // pedestal recipe type is unchecked, hence the suppression on the method.
        RecipeType<PedestalCraftingRecipe> type = (RecipeType<PedestalCraftingRecipe>) JeiStandIn.CATEGORIES.keySet().stream()
                .filter(t -> t.uid().equals(new ResourceLocation("profound_curse", "pedestal_crafting"))).findFirst().orElseThrow();
        assertEquals("Pedestal Crafting", JeiStandIn.CATEGORIES.get(type).getTitle().getString());
        // The JEI recipes must equal the list the client level's m_7465_() gives for the pedestal
        // type, order included.
        assertEquals(Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(ModRecipes.PEDESTAL_CRAFTING_TYPE.get()),
                JeiStandIn.RECIPES.get(type));
        // Catalysts are compared in order: the cursed pedestal's item first, then the quartz
        // display stand's.
        assertEquals(List.of(ModBlocks.CURSED_PEDESTAL.get().m_5456_(), ModBlocks.QUARTZ_DISPLAY_STAND.get().m_5456_()),
                JeiStandIn.CATALYSTS.get(type).stream().map(ItemStack::m_41720_).collect(Collectors.toList()));
        // List.copyOf keeps the map's iteration order, so the order in which the three info
        // entries were added is checked as well.
        assertEquals(List.of(ItemRegistry.CURSED_HEART.get(), ItemRegistry.CURSED_SCRAP.get(), ItemRegistry.CURSED_ESSENCE.get()),
                List.copyOf(JeiStandIn.INFO.keySet()));

        // The amulet recipe reached the client through its network form, in its order.
        ResourceLocation id = new ResourceLocation("profound_curse", "cursed_amulet");
        PedestalCraftingRecipe amulet = (PedestalCraftingRecipe) JeiStandIn.RECIPES.get(type).stream()
                .filter(r -> ((PedestalCraftingRecipe) r).m_6423_().equals(id)).findFirst().orElseThrow();
        // assertNotSame shows that JEI holds the object decoded on the client, not the server's
        // recipe instance with the same id.
        assertNotSame(p.m_9236_().m_7465_().m_44043_(id).orElseThrow(), amulet);
        JeiStandIn.Layout layout = JeiStandIn.layout(type, amulet);
        // Each entry is a slot's x,y and the path of its first stack. Four inputs sit on the ring,
        // the centre at 74,24 and the output at 130,24. Only the first stack of each slot is
        // checked.
        assertEquals(List.of("1,1 cursed_ingot", "21,1 cursed_essence", "41,1 cursed_scrap", "41,21 crying_ingot",
                "74,24 cursed_heart", "130,24 cursed_amulet"), layout.slots.stream()
                .map(s -> s.x() + "," + s.y() + " " + ForgeRegistries.ITEMS.getKey(s.stacks().get(0).m_41720_()).m_135815_()).collect(Collectors.toList()));
        assertEquals(10, layout.graphics.draws.stream().filter(d -> d.kind().equals("blit")).count()); // 8 ring frames, catalyst, output
        List<String> texts = layout.graphics.draws.stream().filter(d -> d.kind().equals("text")).map(d -> (String) d.what()).toList();
        // The arrow is drawn first, then the ordering note; any change to either string breaks
        // this exact match.
        assertEquals(List.of("→", "有序  ◀◀ 顺时针顺序，方向无关"), texts);
    }

    @Test
    void jadeTellsThePedestalItem() {
        ServerPlayer p = TestHost.player();
        BlockPos pos = new BlockPos(2, 64, 2);
        p.m_9236_().m_7731_(pos, ModBlocks.CURSED_PEDESTAL.get().m_49966_(), 3);
        // An empty pedestal gives Jade no lines at all.
        assertEquals(List.of(), JadeStandIn.lookAt(p, p.m_9236_(), pos));
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.CURSED_HEART.get()));
        // Using the held heart on the pedestal places it there, after which Jade shows a single
        // line naming the item.
        p.useItemOn(pos, InteractionHand.MAIN_HAND);
        assertEquals(List.of("Item: Cursed Heart"),
                JadeStandIn.lookAt(p, p.m_9236_(), pos).stream().map(Component::getString).toList());
    }
}
