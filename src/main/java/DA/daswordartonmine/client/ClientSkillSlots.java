package DA.daswordartonmine.client;

/**
 * Client-side mirror of the player's assigned skill slots (0-3) and cooldowns.
 */
public class ClientSkillSlots {

    /** Skill names assigned to each slot (index 0-3). */
    public static final String[] slotSkills = {"slant", "", "", ""};

    /** Tick at which the cooldown for each slot ends. */
    public static final long[] cooldownEnd = {0L, 0L, 0L, 0L};

    // ── helpers ──────────────────────────────────────────────────────────────

    public static void setSlot(int slot, String skillName) {
        // Out-of-range slots are ignored silently; valid indices are 0 to 3.
        if (slot >= 0 && slot < 4) slotSkills[slot] = skillName;
    }

    public static String getSlot(int slot) {
        // Out-of-range slots read as an empty name, the same as an unassigned slot.
        return (slot >= 0 && slot < 4) ? slotSkills[slot] : "";
    }

    public static void setCooldown(int slot, long endTick) {
        if (slot >= 0 && slot < 4) cooldownEnd[slot] = endTick;
    }

    /** Returns true if the cooldown for the given slot has not yet elapsed. */
    public static boolean isOnCooldown(int slot, long currentTick) {
        // The end tick is exclusive: at currentTick equal to cooldownEnd the slot is ready.
        return slot >= 0 && slot < 4 && currentTick < cooldownEnd[slot];
    }

    /** Returns 0-1 progress (1 = fully on cooldown, 0 = ready). */
    public static float getCooldownProgress(int slot, long currentTick) {
        if (slot < 0 || slot >= 4) return 0f;
        // Only the end tick is stored, so the result is either 0 or 1 and never a fraction.
        if (currentTick >= cooldownEnd[slot]) return 0f;
        // We don't know total cooldown length here so just return "on cooldown"
        return 1f;
    }
}
