// Stand-in for Forge's LivingAttackEvent: cancelled, the attack does no damage.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class LivingAttackEvent implements Event {
    private final Player entity;
    private boolean canceled;

    /**
     * Carries no damage source or amount, unlike Forge's event.
     */
    public LivingAttackEvent(Player entity) {
        this.entity = entity;
    }

    public Player getEntity() {
        return entity;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }
}
