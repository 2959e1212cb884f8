// Stand-in for Minecraft's Player and its Inventory.
package net.minecraft.world.entity.player;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;

public abstract class Player {
    private final CompoundTag persistentData = new CompoundTag();

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /**
     * Slots hold strings here; Minecraft's Inventory holds ItemStacks.
     */
    public static class Inventory extends ArrayList<String> {
        public void m_6211_() {
            clear();
        }
    }
}
