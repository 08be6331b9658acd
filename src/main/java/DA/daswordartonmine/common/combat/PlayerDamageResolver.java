package DA.daswordartonmine.common.combat;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.projectile.Projectile;

public final class PlayerDamageResolver {

    private PlayerDamageResolver() {
    }

    /**
     * The player behind a hit, or null. Vanilla already names a projectile's owner as the source
     * entity; the owner is also read from the projectile itself for sources built without it.
     */
    public static ServerPlayer resolve(DamageSource source) {
        // A null source gives null, the same answer as a hit with no player behind it.
        if (source == null) {
            return null;
        }
        // The first check that finds a player wins, so the later checks run only when the earlier
        // ones found none.
        if (source.m_7639_() instanceof ServerPlayer player) {
            return player;
        }
        if (source.m_7640_() instanceof ServerPlayer player) {
            return player;
        }
        if (source.m_7640_() instanceof Projectile projectile && projectile.m_19749_() instanceof ServerPlayer owner) {
            return owner;
        }
        return null;
    }
}
