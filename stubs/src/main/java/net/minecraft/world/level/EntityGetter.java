// Stand-in for Minecraft 1.20.1's EntityGetter.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter);
    List<? extends Player> m_6907_();

    default <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) {
        return m_6249_(null, box, cls::isInstance).stream().map(cls::cast).toList();
    }
}
