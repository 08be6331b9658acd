// Stand-in for Forge 47's PacketDistributor (PLAYER).
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p));

    private final Function<T, List<ServerPlayer>> targets;

    private PacketDistributor(Function<T, List<ServerPlayer>> targets) { this.targets = targets; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(targets.apply(input.get())); }

    public static class PacketTarget {
        final List<ServerPlayer> players;

        PacketTarget(List<ServerPlayer> players) { this.players = players; }

        /** Stand-in only: the players the target names. */
        public List<ServerPlayer> players() { return players; }
    }
}
