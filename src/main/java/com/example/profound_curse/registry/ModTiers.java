/*
 * Supplies two anonymous Tier constants, CRYING and ASTRAL, whose methods return fixed values and
 * hold no state. For every numeric method, ASTRAL's value is at least CRYING's. Both return
 * Ingredient.f_43901_ from m_6282_.
 */
package com.example.profound_curse.registry;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class ModTiers {
    public static final Tier CRYING = new Tier() {
        @Override public int m_6609_() { return 4062; } // Usos
        @Override public float m_6624_() { return 10.0F; } // Velocidad
        @Override public float m_6631_() { return 8.0F; } // Daño Extra
        @Override public int m_6604_() { return 4; } // Nivel de Minado: Netherite-tier
        @Override public int m_6601_() { return 25; } // Encantabilidad Alta
        @Override public Ingredient m_6282_() { return Ingredient.f_43901_; }
    };

    public static final Tier ASTRAL = new Tier() {
        @Override public int m_6609_() { return 4500; }
        // 2.1474836E9F is Integer.MAX_VALUE (2147483647) rounded to the nearest float, matching
        // the Integer.MAX_VALUE that m_6604_ returns below.
        @Override public float m_6624_() { return 2.1474836E9F; } // Prácticamente infinito
        @Override public float m_6631_() { return 10.0F; }
        @Override public int m_6604_() { return Integer.MAX_VALUE; } // Minado Infinito
        @Override public int m_6601_() { return 30; }
        @Override public Ingredient m_6282_() { return Ingredient.f_43901_; }
    };
}
