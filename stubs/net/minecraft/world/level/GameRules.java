// Stand-in for Minecraft's GameRules.
package net.minecraft.world.level;

import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final String f_46142_ = "showDeathMessages";
    /**
     * Holds only the death-message rule, so other keys find nothing.
     */
    private final Map<String, BooleanValue> rules = Map.of(f_46142_, new BooleanValue());

    public BooleanValue m_46170_(String key) {
        return rules.get(key);
    }

    public boolean m_46207_(String key) {
        return rules.get(key).value;
    }

    public static class BooleanValue {
        private boolean value = true;

        public void m_46246_(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
