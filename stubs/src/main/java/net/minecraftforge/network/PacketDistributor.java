// Stand-in for Forge 47's PacketDistributor (PLAYER and ALL).
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> ModLoader.server().m_6846_().m_11314_());

    private final Function<T, List<ServerPlayer>> targets;

    private PacketDistributor(Function<T, List<ServerPlayer>> targets) { this.targets = targets; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(targets.apply(input.get())); }
    public PacketTarget noArg() { return new PacketTarget(targets.apply(null)); }

    public static class PacketTarget {
        final List<ServerPlayer> players;

        PacketTarget(List<ServerPlayer> players) { this.players = players; }

        /** Stand-in only: the players the target names. */
        public List<ServerPlayer> players() { return players; }
    }
}
