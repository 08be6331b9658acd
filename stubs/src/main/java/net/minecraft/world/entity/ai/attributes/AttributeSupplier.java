// Stand-in for Minecraft 1.20.1's AttributeSupplier: the base values a kind of living entity starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }

    public boolean m_22258_(Attribute a) { return values.containsKey(a); }

    public double m_22245_(Attribute a) {
        Double v = values.get(a);
        // The game's message names the attribute's registry key, not its description id.
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + a.m_22087_());
        return v;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        public Builder m_22266_(Attribute a) { return m_22268_(a, a.m_22082_()); }
        public Builder m_22268_(Attribute a, double v) { values.put(a, v); return this; }
        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
