// Stand-in for Forge's MinecraftForge and its event bus.
package net.minecraftforge.common;

import java.lang.reflect.*;
import java.util.*;

import net.minecraftforge.eventbus.api.*;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static class EventBus {
        private final Map<Method, Object> listeners = new LinkedHashMap<>();

        public void register(Object target) {
            boolean statics = target instanceof Class;
            for (Method method : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics) {
                    listeners.put(method, target);
                }
            }
        }

        public boolean post(Event event) {
            // Calls every matching listener in registration order even after one cancels, with no
            // priorities, unlike Forge.
            listeners.forEach((method, target) -> {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
            return event.isCanceled();
        }
    }
}
