// Stand-in for Forge 47 (stubs/): the bus behind IEventBus. Listeners are kept by event type
// and called in priority order; clear() is the host's, for a new game.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe != null) {
                add(method.getParameterTypes()[0], subscribe.priority(), event -> invoke(method, target, event));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        add(TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), EventPriority.NORMAL, (Consumer<Event>) consumer);
    }

    @Override
    public void post(Event event) {
        // Cancellation is never checked and nothing is returned: each listener whose type matches
        // runs, whereas Forge skips listeners that do not receive canceled events and reports
        // whether the event was canceled.
        for (Listener listener : listeners) {
            if (listener.type.isInstance(event)) {
                listener.call.accept(event);
            }
        }
    }

    public void clear() {
        listeners.clear();
    }

    private void add(Class<?> type, EventPriority priority, Consumer<Event> call) {
        listeners.add(new Listener(type, priority, call));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
