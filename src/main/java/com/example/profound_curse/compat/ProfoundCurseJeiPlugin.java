/*
 * Plugs the pedestal crafting recipes into JEI through its three registration hooks. The category
 * hook creates the nested category. The recipe hook loads every pedestal recipe from the client
 * world's recipe manager and adds info pages for three curse items. The catalyst hook ties the
 * cursed pedestal and the quartz display stand to that same category. The category lays out a
 * 152x76 canvas with eight ingredient slots around a 3x3 ring, a catalyst slot, an output slot, an
 * arrow and an ordering label.
 */
package com.example.profound_curse.compat;

import com.example.profound_curse.recipe.ModRecipes;
import com.example.profound_curse.recipe.PedestalCraftingRecipe;
import com.example.profound_curse.registry.ItemRegistry;
import com.example.profound_curse.registry.ModBlocks;
import com.example.profound_curse.util.StackUtils;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** JEI 集成插件 - 显示诅咒基座配方及道具信息 */
@JeiPlugin
public class ProfoundCurseJeiPlugin implements IModPlugin {

    /**
     * Identity of the plugin itself; the category has its own separate UID below.
     */
    private static final ResourceLocation UID =
            new ResourceLocation("profound_curse", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() { return UID; }

    // ── 1. 注册配方类别 ────────────────────────────────────

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
                new PedestalCraftingCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    // ── 2. 注册配方列表 ────────────────────────────────────

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // 从当前世界 RecipeManager 取出所有有序/无序配方
        Level level = Minecraft.m_91087_().f_91073_;
        // If no client world is loaded when this runs, no pedestal recipes are added, though the
        // three info pages below still are.
        if (level != null) {
            List<PedestalCraftingRecipe> recipes = level.m_7465_()
                    .m_44013_(ModRecipes.PEDESTAL_CRAFTING_TYPE.get());
            registration.addRecipes(PedestalCraftingCategory.TYPE, recipes);
        }

        // 道具说明标签
        registration.addItemStackInfo(
                new ItemStack(ItemRegistry.CURSED_HEART.get()),
                Component.m_237115_("jei.profound_curse.cursed_heart_info"));
        registration.addItemStackInfo(
                new ItemStack(ItemRegistry.CURSED_SCRAP.get()),
                Component.m_237115_("jei.profound_curse.cursed_scrap_info"));
        registration.addItemStackInfo(
                new ItemStack(ItemRegistry.CURSED_ESSENCE.get()),
                Component.m_237115_("jei.profound_curse.cursed_essence_info"));
    }

    // ── 3. 注册催化剂（点击图标后高亮的方块） ──────────────

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Both blocks are catalysts for the same type, so looking up either one in JEI lists the
        // pedestal recipes.
        registration.addRecipeCatalyst(
                new ItemStack(ModBlocks.CURSED_PEDESTAL.get()),
                PedestalCraftingCategory.TYPE);
        // 石英展示座同样作为该配方的催化剂
        registration.addRecipeCatalyst(
                new ItemStack(ModBlocks.QUARTZ_DISPLAY_STAND.get()),
                PedestalCraftingCategory.TYPE);
    }

    // ── 配方类别实现 ────────────────────────────────────────

    static class PedestalCraftingCategory implements IRecipeCategory<PedestalCraftingRecipe> {

        private static final ResourceLocation UID =
                new ResourceLocation("profound_curse", "pedestal_crafting");
        /**
         * Key that links the recipes from registerRecipes and both catalysts to this category.
         */
        public static final RecipeType<PedestalCraftingRecipe> TYPE =
                new RecipeType<>(UID, PedestalCraftingRecipe.class);

        private final IDrawable background;
        private final IDrawable icon;
        private final IDrawable slotBg;

        PedestalCraftingCategory(IGuiHelper guiHelper) {
            // A blank 152x76 canvas; every slot, the arrow and the label line are placed in
            // coordinates inside it.
            this.background = guiHelper.createBlankDrawable(152, 76);
            this.icon = guiHelper.createDrawableIngredient(
                    VanillaTypes.ITEM_STACK,
                    new ItemStack(ModBlocks.CURSED_PEDESTAL.get()));
            this.slotBg = guiHelper.getSlotDrawable();
        }

        @Override
        public RecipeType<PedestalCraftingRecipe> getRecipeType() { return TYPE; }

        @Override
        public Component getTitle() {
            return Component.m_237115_("jei.profound_curse.pedestal_crafting");
        }

        @Override
        public IDrawable getBackground() { return background; }

        @Nullable @Override
        public IDrawable getIcon() { return icon; }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder,
                              PedestalCraftingRecipe recipe,
                              IFocusGroup focuses) {
            // 8个材料槽位沿 3x3 方阵外圈从左上角起顺时针排列
            // 槽位像素坐标按 JEI 画布偏移（+1,+1）排列
            int[][] ingPositions = {
                {1, 1},     // 0 - 左上
                {21, 1},    // 1 - 顶部
                {41, 1},    // 2 - 右上
                {41, 21},   // 3 - 右
                {41, 41},   // 4 - 右下
                {21, 41},   // 5 - 底部
                {1, 41},    // 6 - 左下
                {1, 21}     // 7 - 左
            };
            var ings = recipe.m_7527_();
            // Only the first eight ingredients get slots, and fewer simply leave later ring
            // positions empty; for example, five ingredients fill top-left clockwise through
            // bottom-right.
            for (int i = 0; i < ings.size() && i < 8; i++) {
                // Each ingredient is expanded by StackUtils with a count of 1 into the list of
                // stacks JEI shows for that slot.
                var stacks = StackUtils.expandWithCount(ings.get(i), 1);
                builder.addSlot(RecipeIngredientRole.INPUT, ingPositions[i][0], ingPositions[i][1])
                       .addItemStacks(stacks);
            }

            // 催化剂槽位 (中央)
            builder.addSlot(RecipeIngredientRole.INPUT, 74, 24)
                   .addItemStacks(StackUtils.expandWithCount(recipe.getCatalyst(), 1));

            // 输出槽位
            builder.addSlot(RecipeIngredientRole.OUTPUT, 130, 24)
                   .addItemStack(recipe.getResult());
        }

        @Override
        public void draw(PedestalCraftingRecipe recipe, IRecipeSlotsView slotsView,
                         GuiGraphics gfx, double mouseX, double mouseY) {
            // 与 setRecipe 中 ingPositions 一致的槽位背景位置
            int[][] bgPositions = {{0,0},{20,0},{40,0},{40,20},
                                    {40,40},{20,40},{0,40},{0,20}};
            for (int[] pos : bgPositions) slotBg.draw(gfx, pos[0], pos[1]);

            // 催化剂槽位背景
            slotBg.draw(gfx, 73, 23);
            // 输出槽位背景
            slotBg.draw(gfx, 129, 23);

            // 箭头（视觉分隔）
            gfx.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237113_("→"),
                    102, 30, 0xFF555555, false);

            // 有序/无序说明行
            String label = recipe.isOrdered() ? "有序  ◀◀ 顺时针顺序，方向无关" : "无序  ◀◀ 任意位置";
            // Drawn in grey at 2,63, below the ring, whose lowest row of slots starts at y 41.
            gfx.m_280614_(Minecraft.m_91087_().f_91062_, Component.m_237113_(label),
                    2, 63, 0xFF777777, false);
        }
    }
}
