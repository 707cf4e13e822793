/*
 * Defines two armor materials as anonymous ArmorMaterial objects whose values are fixed in code.
 * Per-slot numbers sit in EnumMaps that are filled once, when each constant is built, and are read
 * back with a default of 0 for any type not in a map.
 */
package com.example.profound_curse.registry;

import java.util.EnumMap;

import net.minecraft.Util;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class ModArmorMaterials {
    public static final ArmorMaterial CURSED_AETHER = new ArmorMaterial() {
        // The map is filled once, when CURSED_AETHER is constructed. getOrDefault in m_7366_ gives
        // 0 for any ArmorItem.Type that was never put in it.
        private final EnumMap<ArmorItem.Type, Integer> defense = Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), (map) -> {
            map.put(ArmorItem.Type.HELMET, 5);
            map.put(ArmorItem.Type.CHESTPLATE, 10);
            map.put(ArmorItem.Type.LEGGINGS, 8);
            map.put(ArmorItem.Type.BOOTS, 5);
        });

        public int m_7366_(ArmorItem.Type type) { return this.defense.getOrDefault(type, 0); }
        // Durability here is a flat 185 whatever slot is asked for, unlike CRYING below, which
        // varies it per slot.
        public int m_266425_(ArmorItem.Type type) { return 185; }
        public int m_6646_() { return 35; }
        public SoundEvent m_7344_() { return SoundEvents.f_11679_; }
        public Ingredient m_6230_() { return Ingredient.f_43901_; }
        public String m_6082_() { return "cursed_aether"; }
        public float m_6651_() { return 5.0F; }
        public float m_6649_() { return 0.2F; }
    };

    /**
     * Same shape as CURSED_AETHER but with higher per-slot numbers, for example a chestplate of 16
     * against 10, and a second map so durability can differ by slot.
     */
    public static final ArmorMaterial CRYING = new ArmorMaterial() {
        private final EnumMap<ArmorItem.Type, Integer> defense = Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), (map) -> {
            map.put(ArmorItem.Type.HELMET, 6);
            map.put(ArmorItem.Type.CHESTPLATE, 16);
            map.put(ArmorItem.Type.LEGGINGS, 12);
            map.put(ArmorItem.Type.BOOTS, 6);
        });

        private final EnumMap<ArmorItem.Type, Integer> durability = Util.m_137469_(new EnumMap<>(ArmorItem.Type.class), (map) -> {
            map.put(ArmorItem.Type.HELMET, 814);
            map.put(ArmorItem.Type.CHESTPLATE, 1184);
            map.put(ArmorItem.Type.LEGGINGS, 1110);
            map.put(ArmorItem.Type.BOOTS, 962);
        });

        public int m_7366_(ArmorItem.Type type) { return this.defense.getOrDefault(type, 0); }
        // A slot missing from the durability map yields 0 rather than an exception.
        public int m_266425_(ArmorItem.Type type) { return this.durability.getOrDefault(type, 0); }
        public int m_6646_() { return 25; }
        public SoundEvent m_7344_() { return SoundEvents.f_11679_; }
        public Ingredient m_6230_() { return Ingredient.f_43901_; }
        public String m_6082_() { return "crying"; }
        public float m_6651_() { return 6.0F; }
        public float m_6649_() { return 0.2F; }
    };
}
