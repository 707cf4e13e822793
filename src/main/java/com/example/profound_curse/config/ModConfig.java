/*
 * Declares the mod's tunable settings as two Forge config specs and registers them with the mod
 * loader. The static block fills one builder with values for the amulet, the gamemode hub, the
 * paradox engine, two astral tools, structure generation, the cursed book, the apple and the
 * slumber charm, then builds SERVER_SPEC from it. A second builder holds only the paradox engine
 * render settings and becomes CLIENT_SPEC. The value handles are assigned once while the class
 * initialises, and their contents come from the config files only after register() has handed both
 * specs to the loader.
 */
package com.example.profound_curse.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * Every handle is a static final field given its one value in the static block below. Touching any
 * of them, or calling register(), first runs that block, so the handles exist before either spec
 * is registered.
 */
public class ModConfig {

    // ========== 负咒者加护常量 ==========
    public static final ForgeConfigSpec.DoubleValue AMULET_ATTACK_BONUS;
    /**
     * Three of these caps (gravity, lifesteal and deflect) are limited to 0..1 below because they
     * are fractions. Speed, mining and swim caps can go up to 100.
     */
    public static final ForgeConfigSpec.DoubleValue AMULET_SPEED_CAP;
    public static final ForgeConfigSpec.DoubleValue AMULET_GRAVITY_CAP;
    public static final ForgeConfigSpec.DoubleValue AMULET_MINING_CAP;
    public static final ForgeConfigSpec.DoubleValue AMULET_LIFESTEAL_CAP;
    public static final ForgeConfigSpec.DoubleValue AMULET_SWIM_CAP;
    public static final ForgeConfigSpec.DoubleValue AMULET_DEFLECT_CAP;
    public static final ForgeConfigSpec.DoubleValue AMULET_KILL_RATIO;
    public static final ForgeConfigSpec.IntValue AMULET_MAX_PENALTY;
    /**
     * Both interval values are in seconds and share the range 1..3600. Nothing here requires
     * penalty_interval_min to be at or below penalty_interval_start, so a file can set the minimum
     * above the start.
     */
    public static final ForgeConfigSpec.IntValue AMULET_PENALTY_INTERVAL_START;
    public static final ForgeConfigSpec.IntValue AMULET_PENALTY_INTERVAL_MIN;
    public static final ForgeConfigSpec.IntValue AMULET_PENALTY_DECREASE_KILLS;

    // ========== 世界统御枢纽常量 ==========
    public static final ForgeConfigSpec.IntValue WDH_COOLDOWN_TICKS;
    /**
     * The four gamemode flags are independent booleans. None of them is forced on, so a config
     * file can turn all four off at once.
     */
    public static final ForgeConfigSpec.BooleanValue WDH_ALLOW_CREATIVE;
    public static final ForgeConfigSpec.BooleanValue WDH_ALLOW_SURVIVAL;
    public static final ForgeConfigSpec.BooleanValue WDH_ALLOW_SPECTATOR;
    public static final ForgeConfigSpec.BooleanValue WDH_ALLOW_ADVENTURE;

    // ========== 悖论引擎常量 ==========
    public static final ForgeConfigSpec.BooleanValue PE_REQUIRE_FOR_SPELLSTONE;
    public static final ForgeConfigSpec.BooleanValue PE_ENABLE_DAMAGE_TAKEN;
    public static final ForgeConfigSpec.DoubleValue PE_DAMAGE_TAKEN_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue PE_ENABLE_DAMAGE_DEALT_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue PE_DAMAGE_DEALT_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue PE_ENABLE_FIRE_NO_HEAL;
    public static final ForgeConfigSpec.BooleanValue PE_ENABLE_BED_EXPLOSION;
    public static final ForgeConfigSpec.DoubleValue PE_BED_EXPLOSION_POWER;
    public static final ForgeConfigSpec.DoubleValue PE_BED_EXPLOSION_DAMAGE;
    public static final ForgeConfigSpec.BooleanValue PE_ENABLE_ARMOR_SPEED_PENALTY;
    public static final ForgeConfigSpec.DoubleValue PE_ARMOR_SPEED_PENALTY_PER_PIECE;
    public static final ForgeConfigSpec.BooleanValue PE_ENABLE_NEUTRAL_STRENGTHEN;
    public static final ForgeConfigSpec.IntValue PE_NEUTRAL_STRENGTHEN_INTERVAL;
    public static final ForgeConfigSpec.IntValue PE_NEUTRAL_STRENGTHEN_MAX_AMPLIFIER;
    public static final ForgeConfigSpec.DoubleValue PE_NEUTRAL_STRENGTHEN_RADIUS;
    public static final ForgeConfigSpec.BooleanValue PE_ENABLE_ENDERMAN_STRENGTHEN;
    public static final ForgeConfigSpec.IntValue PE_ENDERMAN_STRENGTHEN_AMPLIFIER;
    public static final ForgeConfigSpec.DoubleValue PE_ENDERMAN_STRENGTHEN_RADIUS;
    public static final ForgeConfigSpec.BooleanValue PE_ENABLE_WARDEN_DROP;
    public static final ForgeConfigSpec.DoubleValue PE_WARDEN_DROP_CHANCE;
    public static final ForgeConfigSpec.BooleanValue PE_SHOW_DEATH_TOOLTIP;

    // ========== 星光采掘者常量 ==========
    public static final ForgeConfigSpec.IntValue ASTRAL_MINER_FORTUNE_BONUS;

    // ========== 星光割裂者常量 ==========
    public static final ForgeConfigSpec.IntValue ASTRAL_RIPPER_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue ASTRAL_RIPPER_PROJECTILE_LIFETIME;
    public static final ForgeConfigSpec.DoubleValue ASTRAL_RIPPER_FIRE_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue ASTRAL_RIPPER_MAGIC_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue ASTRAL_RIPPER_VULN_PER_STACK;
    public static final ForgeConfigSpec.DoubleValue ASTRAL_RIPPER_LIFESTEAL_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue ASTRAL_RIPPER_LIFESTEAL_PERCENT;
    public static final ForgeConfigSpec.DoubleValue ASTRAL_RIPPER_FREEZE_MULTIPLIER;

    // ========== 结构生成常量 ==========
    public static final ForgeConfigSpec.BooleanValue ENABLE_STRUCTURE;

    // ========== 渊底遗言常量 ==========
    public static final ForgeConfigSpec.DoubleValue CURSED_BOOK_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue CURSED_BOOK_ATTACK_SPEED;
    public static final ForgeConfigSpec.IntValue CURSED_BOOK_ANTI_HEAL_TICKS;

    // ========== 救赎之果常量 ==========
    public static final ForgeConfigSpec.IntValue TNA_REGEN_INTERVAL;

    // ========== 沉眠护符 - 负面效果黑名单 ==========
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> SLUMBER_DEBUFF_BLACKLIST;

    /**
     * Built from builder b once every common section has been defined. Despite its name,
     * register() hands it to the loader as the COMMON type.
     */
    public static final ForgeConfigSpec SERVER_SPEC;

    // ========== 客户端渲染常量（Client Spec，仅客户端读取） ==========
    public static final ForgeConfigSpec CLIENT_SPEC;
    /**
     * The render values live on a separate builder and spec. They are therefore stored apart from
     * SERVER_SPEC and are only loaded where CLIENT configs are loaded.
     */
    public static final ForgeConfigSpec.DoubleValue PE_RENDER_SCALE;
    public static final ForgeConfigSpec.DoubleValue PE_RENDER_FLOAT_AMPLITUDE;
    public static final ForgeConfigSpec.DoubleValue PE_RENDER_FLOAT_CYCLE_TICKS;
    public static final ForgeConfigSpec.DoubleValue PE_RENDER_ORBIT_RADIUS;
    public static final ForgeConfigSpec.DoubleValue PE_RENDER_VERTICAL_OFFSET;
    public static final ForgeConfigSpec.DoubleValue PE_RENDER_DRAG_STRENGTH;
    public static final ForgeConfigSpec.DoubleValue PE_RENDER_ROTATION_SMOOTHNESS;
    public static final ForgeConfigSpec.DoubleValue PE_RENDER_SELF_SPIN_SPEED;
    public static final ForgeConfigSpec.BooleanValue PE_RENDER_USE_SPRING;

    static {
        // The builder tracks a current path: push adds a segment, pop removes one, and each define
        // creates a key under the current path. A comment(...) call attaches to the next push or
        // define, so every comment is placed right before the entry it describes.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // ========== 负咒者加护 ==========
        b.comment("负咒者加护 - 数值加成与怠惰诅咒")
         .push("cursed_amulet");

        // defineInRange with double default, minimum and maximum returns a DoubleValue. The stored
        // key becomes cursed_amulet.attack_bonus_multiplier, and a value outside 0.0..100.0 fails
        // validation.
        AMULET_ATTACK_BONUS = b.comment("攻击伤害加成倍率（基础公式: 倍率 * (击杀比率 + 1)）")
                .defineInRange("attack_bonus_multiplier", 1.5, 0.0, 100.0);
        AMULET_SPEED_CAP = b.comment("冲刺速度加成上限（比率值，1.5 = +150%）")
                .defineInRange("speed_cap", 1.5, 0.0, 100.0);
        AMULET_GRAVITY_CAP = b.comment("重力削减上限（比率值，0.9 = -90%重力）")
                .defineInRange("gravity_cap", 0.9, 0.0, 1.0);
        AMULET_MINING_CAP = b.comment("挖掘/攻击速度加成上限（比率值，9.99 = +999%）")
                .defineInRange("mining_cap", 9.99, 0.0, 100.0);
        AMULET_LIFESTEAL_CAP = b.comment("生命窃取上限（比率值，0.99 = 99%）")
                .defineInRange("lifesteal_cap", 0.99, 0.0, 1.0);
        AMULET_SWIM_CAP = b.comment("游泳速度加成上限（比率值，2.0 = +200%）")
                .defineInRange("swim_cap", 2.0, 0.0, 100.0);
        AMULET_DEFLECT_CAP = b.comment("弹射物偏移几率上限（比率值，0.99 = 99%）")
                .defineInRange("deflect_cap", 0.99, 0.0, 1.0);
        // Worked example at the default rate: 1000 kills give a ratio of 1.0. The formula in the
        // attack bonus comment then gives a bonus of 1.5 × (1.0 + 1) = 3.0.
        AMULET_KILL_RATIO = b.comment("每次击杀获得的比率（0.001 = 每次击杀+0.1%）")
                .defineInRange("kill_ratio", 0.001, 0.0, 1.0);
        AMULET_MAX_PENALTY = b.comment("怠惰诅咒最大惩罚层数")
                .defineInRange("max_penalty", 10, 1, 100);
        AMULET_PENALTY_INTERVAL_START = b.comment("新惩罚层添加的起始间隔（秒）")
                .defineInRange("penalty_interval_start", 20, 1, 3600);
        AMULET_PENALTY_INTERVAL_MIN = b.comment("惩罚层之间的最小间隔（秒）")
                .defineInRange("penalty_interval_min", 2, 1, 3600);
        AMULET_PENALTY_DECREASE_KILLS = b.comment("移除一层惩罚所需的击杀数")
                .defineInRange("penalty_decrease_kills", 10, 1, 10000);

        // Each push needs a matching pop before the next section starts. Without this pop,
        // world_dominion_hub and every later section would nest under cursed_amulet, and their
        // keys would move.
        b.pop();

        // ========== 世界统御枢纽 ==========
        b.comment("世界统御枢纽 - 技能冷却与可切换游戏模式")
         .push("world_dominion_hub");

        // The cooldown is in ticks, so the default of 100 is 5 seconds. The upper bound of 72000
        // ticks is one hour, and 0 is allowed.
        WDH_COOLDOWN_TICKS = b.comment("切换游戏模式技能的冷却时间（tick，20 tick = 1秒）")
                .defineInRange("cooldown_ticks", 100, 0, 72000);
        WDH_ALLOW_CREATIVE = b.comment("允许切换到创造模式")
                .define("allow_creative", true);
        WDH_ALLOW_SURVIVAL = b.comment("允许切换到生存模式")
                .define("allow_survival", true);
        WDH_ALLOW_SPECTATOR = b.comment("允许切换到旁观者模式。开启两个以上模式时按顺序循环切换")
                .define("allow_spectator", false);
        WDH_ALLOW_ADVENTURE = b.comment("允许切换到冒险模式。开启两个以上模式时按顺序循环切换")
                .define("allow_adventure", false);

        b.pop();

        // ========== 悖论引擎 ==========
        b.comment("悖论引擎 - 与七咒之戒配合时的诅咒效果")
         .push("paradox_engine");

        // This key sits directly under paradox_engine, outside the subsections that follow.
        PE_REQUIRE_FOR_SPELLSTONE = b.comment("是否要求佩戴悖论引擎才能装备其他术石。开启后，所有术石需要先佩戴悖论引擎才能放入术石槽位")
                .define("require_for_spellstone", true);

        // This is a second-level push inside paradox_engine, so its keys read
        // paradox_engine.damage_taken.enable and .multiplier. The leaf names enable and multiplier
        // are reused in other subsections without clashing because their paths differ.
        b.comment("受伤倍率（七咒之戒 +100% 基础上叠加）")
         .push("damage_taken");
        PE_ENABLE_DAMAGE_TAKEN = b.comment("是否启用受伤增加效果。关闭后悖论引擎不再增加受到的伤害")
                .define("enable", true);
        PE_DAMAGE_TAKEN_MULTIPLIER = b.comment("受到的伤害倍率（1.0 = +100%，与七咒之戒的 +100% 叠加后总计 +200%；设为 0 则不增加）")
                .defineInRange("multiplier", 1.0, 0.0, 100.0);
        b.pop();

        b.comment("伤害输出降低")
         .push("damage_dealt");
        PE_ENABLE_DAMAGE_DEALT_REDUCTION = b.comment("是否启用伤害降低效果")
                .define("enable", true);
        // The range stops at 1.0, so this multiplier can never raise dealt damage above the
        // original. A value of 0.0 takes dealt damage to zero.
        PE_DAMAGE_DEALT_MULTIPLIER = b.comment("造成的伤害倍率（0.7 = 降低至原伤害的 70%，即 -30%）")
                .defineInRange("multiplier", 0.7, 0.0, 1.0);
        b.pop();

        b.comment("火焰禁止回血")
         .push("fire_no_heal");
        PE_ENABLE_FIRE_NO_HEAL = b.comment("是否启用着火时禁止所有回血")
                .define("enable", true);
        b.pop();

        b.comment("床爆炸")
         .push("bed_explosion");
        PE_ENABLE_BED_EXPLOSION = b.comment("是否启用右键床时引发爆炸")
                .define("enable", true);
        PE_BED_EXPLOSION_POWER = b.comment("爆炸威力（原版 TNT = 4.0）")
                .defineInRange("explosion_power", 4.0, 0.0, 100.0);
        PE_BED_EXPLOSION_DAMAGE = b.comment("对玩家造成的直接伤害（半颗心 = 1.0，默认 80.0 = 40颗心，即死）")
                .defineInRange("direct_damage", 80.0, 0.0, 10000.0);
        b.pop();

        b.comment("盔甲攻速惩罚")
         .push("armor_speed_penalty");
        PE_ENABLE_ARMOR_SPEED_PENALTY = b.comment("是否启用穿戴盔甲降低攻击速度的效果")
                .define("enable", true);
        PE_ARMOR_SPEED_PENALTY_PER_PIECE = b.comment("每件盔甲降低的攻击速度比例（0.15 = -15%/件，满盔甲 -60%）")
                .defineInRange("penalty_per_piece", 0.15, 0.0, 1.0);
        b.pop();

        b.comment("中立生物强化")
         .push("neutral_strengthen");
        PE_ENABLE_NEUTRAL_STRENGTHEN = b.comment("是否启用中立生物随时间的诅咒强化效果")
                .define("enable", true);
        // This interval is in seconds, unlike the tick-based values elsewhere. The default of 20
        // seconds equals 400 ticks.
        PE_NEUTRAL_STRENGTHEN_INTERVAL = b.comment("中立生物强化触发的间隔（秒）")
                .defineInRange("interval_seconds", 20, 1, 3600);
        PE_NEUTRAL_STRENGTHEN_MAX_AMPLIFIER = b.comment("中立生物诅咒强化效果的最高等级（0级 = I级效果）")
                .defineInRange("max_amplifier", 9, 0, 99);
        PE_NEUTRAL_STRENGTHEN_RADIUS = b.comment("中立生物强化的作用半径（格）")
                .defineInRange("radius", 64.0, 1.0, 512.0);
        b.pop();

        b.comment("末影人强化")
         .push("enderman_strengthen");
        PE_ENABLE_ENDERMAN_STRENGTHEN = b.comment("是否启用末影人的诅咒强化效果")
                .define("enable", true);
        // This uses the same zero-based amplifier as the neutral mob setting, with its own radius
        // key under enderman_strengthen.
        PE_ENDERMAN_STRENGTHEN_AMPLIFIER = b.comment("末影人诅咒强化的等级（4 = 诅咒强化 V）")
                .defineInRange("amplifier", 4, 0, 99);
        PE_ENDERMAN_STRENGTHEN_RADIUS = b.comment("末影人强化的作用半径（格）")
                .defineInRange("radius", 64.0, 1.0, 512.0);
        b.pop();

        b.comment("监守者掉落诅咒碎块")
         .push("warden_drop");
        PE_ENABLE_WARDEN_DROP = b.comment("是否启用监守者掉落诅咒碎块")
                .define("enable", true);
        // This is a probability from 0.0 to 1.0. At 1.0 the shard drops every time.
        PE_WARDEN_DROP_CHANCE = b.comment("诅咒碎块掉落几率（0.10 = 10%）")
                .defineInRange("drop_chance", 0.1, 0.0, 1.0);
        b.pop();

        b.comment("其他")
         .push("misc");
        PE_SHOW_DEATH_TOOLTIP = b.comment("是否显示\"灵魂破裂的代价更加严重\"提示文本。纯文本开关，该效果暂未实装")
                .define("show_death_tooltip", true);
        // This pop closes misc, and the pop that follows closes paradox_engine itself. Both are
        // needed to return to the root before astral_miner is pushed.
        b.pop();

        b.pop();

        // ========== 星光采掘者 ==========
        b.comment("星光采掘者 - 镐子属性")
         .push("astral_miner");

        // Passing int arguments to defineInRange yields an IntValue. Here that is a whole fortune
        // level from 0 to 10.
        ASTRAL_MINER_FORTUNE_BONUS = b.comment("默认时运等级加成")
                .defineInRange("fortune_bonus", 2, 0, 10);

        b.pop();

        // ========== 星光割裂者 ==========
        b.comment("星光割裂者 - 剑气弹射物属性")
         .push("astral_ripper");

        // The default of 10 ticks is half a second. The maximum of 100 ticks is 5 seconds.
        ASTRAL_RIPPER_COOLDOWN_TICKS = b.comment("发射剑气后的冷却时间（tick，20 tick = 1秒）")
                .defineInRange("cooldown_ticks", 10, 0, 100);
        // Projectile lifetime runs from 20 ticks (1 second) to 600 ticks (30 seconds), with a
        // default of 5 seconds.
        ASTRAL_RIPPER_PROJECTILE_LIFETIME = b.comment("剑气弹射物的存活时间（tick）")
                .defineInRange("projectile_lifetime", 100, 20, 600);
        ASTRAL_RIPPER_FIRE_MULTIPLIER = b.comment("橙色剑气（火焰）的伤害倍率")
                .defineInRange("fire_multiplier", 1.5, 0.0, 100.0);
        ASTRAL_RIPPER_MAGIC_MULTIPLIER = b.comment("粉色剑气（魔法）的伤害倍率")
                .defineInRange("magic_multiplier", 0.8, 0.0, 100.0);
        // Per the comment's per-stack rate, three stacks at 0.2 each come to 0.6. The upper bound
        // of 10.0 allows large values per stack.
        ASTRAL_RIPPER_VULN_PER_STACK = b.comment("粉色剑气每层易伤增加的受伤比例（0.2 = 20%）")
                .defineInRange("vuln_per_stack", 0.2, 0.0, 10.0);
        ASTRAL_RIPPER_LIFESTEAL_MULTIPLIER = b.comment("紫色剑气（生命窃取）的伤害倍率")
                .defineInRange("lifesteal_multiplier", 0.9, 0.0, 100.0);
        ASTRAL_RIPPER_LIFESTEAL_PERCENT = b.comment("紫色剑气的生命窃取比例，基于造成的伤害（0.1 = 10%）")
                .defineInRange("lifesteal_percent", 0.1, 0.0, 1.0);
        ASTRAL_RIPPER_FREEZE_MULTIPLIER = b.comment("蓝色剑气（冰冻）的伤害倍率")
                .defineInRange("freeze_multiplier", 1.0, 0.0, 100.0);

        b.pop();

        // ========== 结构生成 ==========
        b.comment("结构生成")
         .push("structure");

        // The comment attached to this key states that turning it off only affects generation in
        // new worlds.
        ENABLE_STRUCTURE = b.comment("是否在地狱生成预设结构。关闭后新世界中不再生成")
                .define("enable", true);

        b.pop();

        // ========== 渊底遗言 ==========
        b.comment("渊底遗言 - 武器属性")
         .push("cursed_book");

        CURSED_BOOK_DAMAGE = b.comment("基础攻击伤害（无视所有减伤）")
                .defineInRange("damage", 9.0, 0.0, 10000.0);
        // The lower bound of 0.1 keeps the attack speed above zero. The default of 1.9 sits below
        // the vanilla 4.0 noted in the comment.
        CURSED_BOOK_ATTACK_SPEED = b.comment("攻击速度（原版默认值为4.0）")
                .defineInRange("attack_speed", 1.9, 0.1, 100.0);
        CURSED_BOOK_ANTI_HEAL_TICKS = b.comment("禁止目标回血的持续时间（tick，20 tick = 1秒）")
                .defineInRange("anti_heal_ticks", 200, 0, 72000);

        b.pop();

        // ========== 救赎之果 ==========
        b.comment("救赎之果 - 被动回血间隔")
         .push("true_notch_apple");

        // The interval can be set from 1 tick up to 200 ticks, which is 10 seconds. A value of 0
        // is rejected.
        TNA_REGEN_INTERVAL = b.comment("被动回血的触发间隔（tick，20 tick = 1秒）。默认 20 tick（每秒回血一次）")
                .defineInRange("regen_interval", 20, 1, 200);

        b.pop();

        // ========== 沉眠护符 ==========
        b.comment("沉眠护符 - 负面效果黑名单")
         .push("slumber_charm");

        // defineList takes a default supplier and an element validator. ArrayList::new makes the
        // default an empty list. The validator only checks that each element is a String, so a
        // malformed or unknown effect id still passes, while a number or other non-string element
        // fails.
        SLUMBER_DEBUFF_BLACKLIST = b.comment(
                "负面效果黑名单（效果注册名列表）。沉眠护符攻击时不会施加这些效果。",
                "示例：[\"minecraft:instant_damage\", \"minecraft:wither\"]",
                "默认空列表，所有有害效果都可能被施加。")
                .defineList(
                        "debuff_blacklist",
                        ArrayList::new,
                        obj -> obj instanceof String);

        b.pop();

        // build() fixes the spec's layout from everything defined so far. Every common key
        // therefore has to be defined above this call.
        SERVER_SPEC = b.build();

        // ========== 客户端渲染 ==========
        ForgeConfigSpec.Builder b2 = new ForgeConfigSpec.Builder();
        // This builder starts at the root again, so the one section paradox_engine_render is the
        // top level of the client file.
        b2.comment("悖论引擎 - 3D模型环绕渲染参数（客户端）")
          .push("paradox_engine_render");

        PE_RENDER_SCALE = b2.comment("模型缩放比例")
                .defineInRange("scale", 0.675, 0.1, 3.0);

        PE_RENDER_FLOAT_AMPLITUDE = b2.comment("上下浮动振幅（格）")
                .defineInRange("float_amplitude", 0.08, 0.0, 1.0);
        // The default and bounds are written as doubles, so this is a DoubleValue even though it
        // counts ticks. The default of 100 ticks is 5 seconds per float cycle.
        PE_RENDER_FLOAT_CYCLE_TICKS = b2.comment("一个完整浮动周期所需的 tick 数")
                .defineInRange("float_cycle_ticks", 100.0, 20.0, 600.0);

        PE_RENDER_ORBIT_RADIUS = b2.comment("环绕半径（格）")
                .defineInRange("orbit_radius", 1.0, 0.1, 5.0);

        PE_RENDER_VERTICAL_OFFSET = b2.comment("模型垂直偏移（格，相对于玩家脚底）")
                .defineInRange("vertical_offset", 1.0, -2.0, 5.0);

        // The minimum of 0.01 rather than 0 keeps some movement toward the target. At 1.0 the
        // model follows instantly.
        PE_RENDER_DRAG_STRENGTH = b2.comment("位置拖拽强度（0 = 无拖拽，1 = 瞬间跟随）")
                .defineInRange("drag_strength", 0.3, 0.01, 1.0);

        PE_RENDER_ROTATION_SMOOTHNESS = b2.comment("旋转平滑度（0 = 无平滑，1 = 无延迟跟随）")
                .defineInRange("rotation_smoothness", 0.3, 0.01, 1.0);

        PE_RENDER_SELF_SPIN_SPEED = b2.comment("模型自旋速度（弧度/tick）")
                .defineInRange("self_spin_speed", 1.5, 0.0, 10.0);

        // This is a plain boolean that chooses between two yaw smoothing approaches. It defaults
        // to the rotation drag approach rather than the spring.
        PE_RENDER_USE_SPRING = b2.comment("是否使用弹簧物理进行偏航角平滑（关闭则使用旋转拖拽）")
                .define("use_spring", false);

        b2.pop();
        // This is built only after its single section has been popped, so the client spec's path
        // is balanced.
        CLIENT_SPEC = b2.build();
    }

    /**
     * ModLoadingContext.get() refers to the mod currently being loaded, so this call belongs in
     * the mod's construction phase. Referencing SERVER_SPEC and CLIENT_SPEC here triggers the
     * static block if it has not run yet.
     */
    public static void register() {
        // Forge loads COMMON configs on both physical sides. That makes every common value
        // available to client and server code alike.
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, SERVER_SPEC);
        // Forge loads CLIENT configs only on the physical client. On a dedicated server the render
        // values are never loaded from a file.
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.CLIENT, CLIENT_SPEC);
    }
}
