// Host side of the JEI replacement (own code): runs the plugins' steps, keeps categories, recipes,
// catalysts and info pages, and lays out one recipe through its category.
package mezz.jei;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class JeiStandIn implements IRecipeCategoryRegistration, IRecipeRegistration,
        IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
    public static final Map<RecipeType<?>, IRecipeCategory<?>> CATEGORIES = new LinkedHashMap<>();
    public static final Map<RecipeType<?>, List<Object>> RECIPES = new LinkedHashMap<>();
    public static final Map<RecipeType<?>, List<ItemStack>> CATALYSTS = new LinkedHashMap<>();
    public static final Map<Item, List<Component>> INFO = new LinkedHashMap<>();
    private static final ResourceLocation SLOT = new ResourceLocation("jei", "textures/gui/slot.png");

    /** Called by the loader once the client has joined a world; each step runs for every plugin in turn. */
    public static void start(List<IModPlugin> plugins) {
        CATEGORIES.clear(); RECIPES.clear(); CATALYSTS.clear(); INFO.clear();
        JeiStandIn reg = new JeiStandIn();
        plugins.forEach(p -> p.registerCategories(reg));
        plugins.forEach(p -> p.registerRecipes(reg));
        plugins.forEach(p -> p.registerRecipeCatalysts(reg));
    }

    /** Lays out a recipe as the recipe screen would: slots from setRecipe, then background, category draw, slot items. */
    @SuppressWarnings("unchecked")
    public static <T> Layout layout(RecipeType<T> type, T recipe) {
        IRecipeCategory<T> c = (IRecipeCategory<T>) CATEGORIES.get(type);
        Layout l = new Layout();
        // An empty focus group is always passed; JEI's recipe screen passes the ingredients the
        // user looked up.
        c.setRecipe(l, recipe, new IFocusGroup() {});
        c.getBackground().draw(l.graphics, 0, 0);
        c.draw(recipe, l, l.graphics, 0, 0);
        // Only the first stack of each slot is drawn, where JEI cycles through a slot's stacks
        // over time.
        for (Slot s : l.slots) if (!s.stacks.isEmpty()) l.graphics.m_280480_(s.stacks.get(0), s.x, s.y);
        return l;
    }

    public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
        public final List<Slot> slots = new ArrayList<>();
        public final GuiGraphics graphics = new GuiGraphics(Minecraft.m_91087_());

        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot s = new Slot(role, x, y, new ArrayList<>());
            slots.add(s);
            return s;
        }
    }

    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> list) { stacks.addAll(list); return this; }

        public IRecipeSlotBuilder addItemStack(ItemStack stack) { stacks.add(stack); return this; }
    }

    public void addRecipeCategories(IRecipeCategory<?>... categories) {
        for (IRecipeCategory<?> c : categories) CATEGORIES.put(c.getRecipeType(), c);
    }

    public IJeiHelpers getJeiHelpers() { return this; }

    public <T> void addRecipes(RecipeType<T> type, List<T> recipes) {
        RECIPES.computeIfAbsent(type, k -> new ArrayList<>()).addAll(recipes);
    }

    public void addItemStackInfo(ItemStack stack, Component... lines) {
        // Pages are keyed by the stack's item, so every stack of one item shares one list; JEI
        // builds the info page from the given stack itself.
        INFO.computeIfAbsent(stack.m_41720_(), k -> new ArrayList<>()).addAll(List.of(lines));
    }

    public void addRecipeCatalyst(ItemStack catalyst, RecipeType<?>... types) {
        for (RecipeType<?> t : types) CATALYSTS.computeIfAbsent(t, k -> new ArrayList<>()).add(catalyst);
    }

    public IGuiHelper getGuiHelper() { return this; }

    public IDrawable createBlankDrawable(int width, int height) { return drawable(width, height, (g, x, y) -> {}); }

    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        // The ingredient type is ignored and the ingredient is cast to ItemStack, so only item
        // stacks can be drawn; JEI draws any registered ingredient type.
        return drawable(16, 16, (g, x, y) -> g.m_280480_((ItemStack) ingredient, x, y));
    }

    public IDrawable getSlotDrawable() {
        return drawable(18, 18, (g, x, y) -> g.m_280163_(SLOT, x, y, 0, 0, 18, 18, 18, 18));
    }

    private interface Paint { void at(GuiGraphics g, int x, int y); }

    private static IDrawable drawable(int w, int h, Paint p) {
        return new IDrawable() {
            public int getWidth() { return w; }

            public int getHeight() { return h; }

            public void draw(GuiGraphics g, int x, int y) { p.at(g, x, y); }
        };
    }
}
