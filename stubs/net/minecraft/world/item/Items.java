// Stand-in for Minecraft's Items (not Mojang's code): the vanilla items the mod names, and a few plain ones (foods, a
// drink, a diamond) the host gives players.
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", Item::new, new Item.Properties()); // AIR
    public static final Item f_42590_ = register("glass_bottle", Item::new, new Item.Properties()); // GLASS_BOTTLE
    public static final Item APPLE = register("apple", Item::new, new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.3F).m_38767_()));
    public static final Item COOKED_BEEF = register("cooked_beef", Item::new, new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.8F).m_38767_()));
    public static final Item DIAMOND = register("diamond", Item::new, new Item.Properties());
    /**
     * Overrides nothing for when drinking ends. Minecraft's potion applies its effects at that
     * point and hands back a glass bottle.
     */
    public static final Item POTION = register("potion", p -> new Item(p) {
        @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.DRINK; }
        @Override public int m_8105_(ItemStack stack) { return 32; }
        @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(player.m_21120_(hand));
        }
    }, new Item.Properties().m_41487_(1));

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties props) {
        Item item = factory.apply(props);
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
