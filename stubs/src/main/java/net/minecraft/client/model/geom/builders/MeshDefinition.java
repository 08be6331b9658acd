// Stand-in for Minecraft 1.20.1's MeshDefinition: the names of the root's parts.
package net.minecraft.client.model.geom.builders;

import java.util.List;

public class MeshDefinition {
    final List<String> parts;

    public MeshDefinition(String... parts) { this.parts = List.of(parts); }
}
