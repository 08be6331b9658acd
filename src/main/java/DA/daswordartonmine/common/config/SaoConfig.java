/*
 * Declares every setting of the mod on one shared builder: on/off switches for HUD, leveling,
 * party, inventory, loot and Col features, then ranged numbers for HUD placement, the slant
 * attack, bonus loot chances and Col rewards, a permission level and an entity blacklist. Each
 * field is created during class initialization in the order written, and each define call adds its
 * key to BUILDER before SPEC is built from it. Other code reads the current value through the
 * matching field.
 */
package DA.daswordartonmine.common.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The mod's one COMMON config. Keys are flat, the field name in lower case, so the file stays a plain
 * list of key = value lines. SPEC is built last, after every value below has been defined.
 */
public class SaoConfig {
    /**
     * Must stay above every field that uses it, because static initializers run top to bottom and
     * a use before its declaration does not compile.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue ENABLE_SAO_HUD = BUILDER.define("enable_sao_hud", true);
    public static final ForgeConfigSpec.BooleanValue SHOW_HEALTH_HUD = BUILDER.define("show_health_hud", true);
    public static final ForgeConfigSpec.BooleanValue SHOW_PLAYER_NAME_ON_HUD = BUILDER.define("show_player_name_on_hud", true);
    public static final ForgeConfigSpec.BooleanValue SHOW_LEVEL_ON_HUD = BUILDER.define("show_level_on_hud", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_LEVEL_SYSTEM = BUILDER.define("enable_level_system", true);
    public static final ForgeConfigSpec.BooleanValue SHOW_XP_BAR_ON_HUD = BUILDER.define("show_xp_bar_on_hud", true);
    public static final ForgeConfigSpec.BooleanValue SHOW_HUNGER_BAR_ON_HUD = BUILDER.define("show_hunger_bar_on_hud", true);
    public static final ForgeConfigSpec.BooleanValue SHOW_AIR_BAR_ON_HUD = BUILDER.define("show_air_bar_on_hud", true);
    public static final ForgeConfigSpec.BooleanValue SHOW_FLOOR_INDICATOR = BUILDER.define("show_floor_indicator", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_XP_POPUP = BUILDER.define("enable_xp_popup", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_LEVELUP_ANIMATION = BUILDER.define("enable_levelup_animation", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_TOAST_NOTIFICATIONS = BUILDER.define("enable_toast_notifications", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_PARTY_SYSTEM = BUILDER.define("enable_party_system", true);
    public static final ForgeConfigSpec.BooleanValue PARTY_SHOW_ON_HUD = BUILDER.define("party_show_on_hud", true);
    /**
     * The only switch that defaults to off; every other boolean here starts true.
     */
    public static final ForgeConfigSpec.BooleanValue PARTY_ONLY_DISPLAY = BUILDER.define("party_only_display", false);
    public static final ForgeConfigSpec.BooleanValue SHOW_CIRCULAR_HOTBAR = BUILDER.define("show_circular_hotbar", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_ENTITY_HEALTH_BARS = BUILDER.define("enable_entity_health_bars", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_ENTITY_CURSORS = BUILDER.define("enable_entity_cursors", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_SAO_INVENTORY = BUILDER.define("enable_sao_inventory", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_SAO_CRAFTING_ACCESS = BUILDER.define("enable_sao_crafting_access", true);
    public static final ForgeConfigSpec.BooleanValue REMOVE_HOSTILE_SWORD_DROPS = BUILDER.define("remove_hostile_sword_drops", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_ORGANIZED_BONUS_LOOT = BUILDER.define("enable_organized_bonus_loot", true);
    public static final ForgeConfigSpec.BooleanValue ENABLE_COL_ECONOMY = BUILDER.define("enable_col_economy", true);
    public static final ForgeConfigSpec.BooleanValue SHOW_COL_REWARD_MESSAGE = BUILDER.define("show_col_reward_message", true);

    // HudOverlay clamps the scale to 0.3..2.0 anyway; the same range here keeps the file honest.
    public static final ForgeConfigSpec.DoubleValue HUD_SCALE = BUILDER.defineInRange("hud_scale", 1.0D, 0.3D, 2.0D);
    /**
     * Both offsets share the range -2000..2000 with a default of 0. A value outside its range in
     * the file is corrected back to the default when the config loads, as with every defineInRange
     * entry here.
     */
    public static final ForgeConfigSpec.IntValue HUD_OFFSET_X = BUILDER.defineInRange("hud_offset_x", 0, -2000, 2000);
    public static final ForgeConfigSpec.IntValue HUD_OFFSET_Y = BUILDER.defineInRange("hud_offset_y", 0, -2000, 2000);

    /**
     * Slant settings: damage 0..1000 with a default of 6, range 1..64 with a default of 6, and
     * cooldown 0..3600 seconds with a default of 30.
     */
    public static final ForgeConfigSpec.DoubleValue SLANT_DAMAGE = BUILDER.defineInRange("slant_damage", 6.0D, 0.0D, 1000.0D);
    public static final ForgeConfigSpec.DoubleValue SLANT_RANGE = BUILDER.defineInRange("slant_range", 6.0D, 1.0D, 64.0D);
    public static final ForgeConfigSpec.IntValue SLANT_COOLDOWN_SECONDS = BUILDER.defineInRange("slant_cooldown_seconds", 30, 0, 3600);

    // Chances are probabilities per kill; BonusLootHandler adds the tier bonus and then caps at the max.
    public static final ForgeConfigSpec.DoubleValue BONUS_POTION_DROP_CHANCE = BUILDER.defineInRange("bonus_potion_drop_chance", 0.05D, 0.0D, 1.0D);
    /**
     * All five loot values are limited to 0..1, so each stays a valid probability on its own even
     * before the cap is applied.
     */
    public static final ForgeConfigSpec.DoubleValue BONUS_CRYSTAL_DROP_CHANCE = BUILDER.defineInRange("bonus_crystal_drop_chance", 0.03D, 0.0D, 1.0D);
    public static final ForgeConfigSpec.DoubleValue BONUS_MATERIAL_DROP_CHANCE = BUILDER.defineInRange("bonus_material_drop_chance", 0.10D, 0.0D, 1.0D);
    public static final ForgeConfigSpec.DoubleValue BONUS_DROP_CHANCE_PER_TIER = BUILDER.defineInRange("bonus_drop_chance_per_tier", 0.01D, 0.0D, 1.0D);
    /**
     * With the defaults, the material chance of 0.10 plus a tier bonus stays below this 0.5 cap
     * until that bonus adds 0.40 or more.
     */
    public static final ForgeConfigSpec.DoubleValue BONUS_LOOT_MAX_CHANCE = BUILDER.defineInRange("bonus_loot_max_chance", 0.5D, 0.0D, 1.0D);

    /**
     * Col amounts are whole numbers from 0 to 100000: a base per kill, an amount per scaling tier
     * and a random bonus, defaulting to 10, 5 and 5.
     */
    public static final ForgeConfigSpec.IntValue BASE_COL_PER_MOB_KILL = BUILDER.defineInRange("base_col_per_mob_kill", 10, 0, 100000);
    public static final ForgeConfigSpec.IntValue COL_PER_SCALING_TIER = BUILDER.defineInRange("col_per_scaling_tier", 5, 0, 100000);
    public static final ForgeConfigSpec.IntValue COL_RANDOM_BONUS = BUILDER.defineInRange("col_random_bonus", 5, 0, 100000);

    /**
     * The range 0..4 matches Minecraft's operator permission levels, and the default of 2 is the
     * usual level for commands that need operator rights.
     */
    public static final ForgeConfigSpec.IntValue SAO_OPTIONS_PERMISSION_LEVEL = BUILDER.defineInRange("sao_options_permission_level", 2, 0, 4);

    // Entity ids, "namespace:*" or plain name fragments; EntityHealthBarRenderer explains the matching.
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ENTITY_HEALTH_BAR_BLACKLIST =
            BUILDER.defineList("entity_health_bar_blacklist", List.of(), o -> o instanceof String);

    /**
     * The build takes only what was defined before it, so a value added below this line would not
     * be part of SPEC.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
