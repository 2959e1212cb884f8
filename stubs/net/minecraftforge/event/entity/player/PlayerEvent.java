// Stand-in for Forge's PlayerEvent and its log-in, respawn and clone events.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public interface PlayerEvent extends Event {
    Player getEntity();

    record PlayerLoggedInEvent(Player getEntity) implements PlayerEvent {
    }

    record PlayerRespawnEvent(Player getEntity, boolean isEndConquered) implements PlayerEvent {
    }

    record Clone(Player getOriginal, Player getEntity) implements PlayerEvent {
    }
}
