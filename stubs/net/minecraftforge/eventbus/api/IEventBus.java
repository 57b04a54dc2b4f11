// Stand-in for Forge.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private final Map<Object, List<Consumer<Event>>> listeners = new LinkedHashMap<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                listen(target, method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }

    public <T extends Event> void addListener(Consumer<T> listener) {
        listen(listener, TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), e -> listener.accept((T) e));
    }

    public void unregister(Object target) { listeners.remove(target); }

    private void listen(Object owner, Class<?> type, Consumer<Event> action) {
        listeners.computeIfAbsent(owner, key -> new ArrayList<>()).add(e -> {
            if (type.isInstance(e)) {
                action.accept(e);
            }
        });
    }

    public boolean post(Event event) {
        // Calls every listener even after the event is canceled, unlike Forge, which by default
        // skips listeners not set to receive canceled events.
        List.copyOf(listeners.values()).forEach(owned -> owned.forEach(listener -> listener.accept(event)));
        return event.isCanceled();
    }
}
