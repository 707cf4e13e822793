// Stand-in for Minecraft's Inventory (not Mojang's code): 36 main slots (0-8 the hotbar), 4 armour slots and the
// off hand, as one container of 41 slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_); // items
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_); // armor
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_); // offhand
    public int f_35977_; // selected
    public final Player f_35978_; // player

    public Inventory(Player player) { this.f_35978_ = player; }

    public int m_6643_() { return 41; } // getContainerSize

    private NonNullList<ItemStack> list(int slot) { return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_; }
    private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }

    public ItemStack m_8020_(int slot) { return list(slot).get(index(slot)); } // getItem
    public void m_6836_(int slot, ItemStack stack) { list(slot).set(index(slot), stack); } // setItem
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); } // getSelected

    /** Merges into stacks of the same item and tags, then fills empty main slots; true when all of it fitted. */
    public boolean m_36054_(ItemStack stack) { // add
        if (stack.m_41619_()) return false;
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack s = f_35974_.get(i);
            if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) {
                int move = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                s.m_41769_(move);
                stack.m_41774_(move);
            }
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }

    public ListTag m_36026_(ListTag list) { // save
        for (int i = 0; i < m_6643_(); i++) {
            if (m_8020_(i).m_41619_()) continue;
            CompoundTag tag = m_8020_(i).m_41739_(new CompoundTag());
            tag.m_128405_("Slot", i);
            list.add(tag);
        }
        return list;
    }

    public void m_36035_(ListTag list) { // load
        for (int i = 0; i < m_6643_(); i++) m_6836_(i, ItemStack.f_41583_);
        for (int i = 0; i < list.size(); i++) m_6836_(list.m_128728_(i).m_128451_("Slot"), ItemStack.m_41712_(list.m_128728_(i)));
    }

    /** Empties every slot and returns what was in them (what a death drops). */
    public List<ItemStack> m_36071_() { // dropAll
        List<ItemStack> out = new ArrayList<>();
        for (int i = 0; i < m_6643_(); i++) {
            if (!m_8020_(i).m_41619_()) out.add(m_8020_(i));
            m_6836_(i, ItemStack.f_41583_);
        }
        return out;
    }
}
