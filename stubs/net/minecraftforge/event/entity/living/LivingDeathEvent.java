// Stand-in for Forge's LivingDeathEvent and Minecraft's DamageSource.
package net.minecraftforge.event.entity.living;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/**
 * Never canceled here; Forge's death event is cancelable.
 */
public record LivingDeathEvent(Player getEntity, DamageSource getSource) implements Event {
    public interface DamageSource {
        Component m_6157_(ServerPlayer entity);
    }
}
