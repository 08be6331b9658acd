// Stand-in for Forge 47's EventBus: listeners by event class (and type argument for generic events), run by priority.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Class<?> generic, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            // Wrong static-ness or parameter count is skipped silently; Forge rejects such methods
            // with an exception.
            if (sub == null || Modifier.isStatic(m.getModifiers()) != statics || m.getParameterCount() != 1) continue;
            Type param = m.getGenericParameterTypes()[0];
            Class<?> generic = null;
            if (param instanceof ParameterizedType pt && GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0])
                    && pt.getActualTypeArguments()[0] instanceof Class<?> c) generic = c;
            Object receiver = statics ? null : target;
            listeners.add(new Listener(m.getParameterTypes()[0], generic, sub.priority(), sub.receiveCanceled(), e -> {
                try { m.invoke(receiver, e); }
                catch (ReflectiveOperationException ex) { throw new RuntimeException(ex.getCause() != null ? ex.getCause() : ex); }
            }));
        }
    }

    @Override public <T extends Event> void addListener(Consumer<T> listener) { addListener(EventPriority.NORMAL, listener); }

    // A lambda's event type can't be read back here, so the listener is offered every event and the
    // cast the lambda makes on entry tells which ones it takes.
    @Override @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> listener) {
        listeners.add(new Listener(Event.class, null, priority, false, e -> {
            try { ((Consumer<Event>) listener).accept(e); }
            catch (ClassCastException ex) {
                StackTraceElement[] st = ex.getStackTrace();
                // The lambda's own frame is hidden, so a cast that failed on entry shows this class on top.
                // Once the JIT compiles this hot path it throws the cast without a stack trace, which is the same failed entry cast.
                if (st.length > 0 && !(st[0].getClassName().contains("$$Lambda") || st[0].getClassName().startsWith(EventBus.class.getName()))) throw ex;
            }
        }));
    }

    @Override @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> listener) {
        listeners.add(new Listener(type, null, priority, receiveCanceled, (Consumer<Event>) listener));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> ordered = new ArrayList<>(listeners);
        ordered.sort(Comparator.comparing(Listener::priority));
        for (Listener l : ordered) {
            if (!l.type.isInstance(event) || (event.isCanceled() && !l.receiveCanceled)) continue;
            if (l.generic != null && !(event instanceof GenericEvent<?> g && g.getGenericType() == l.generic)) continue;
            l.call.accept(event);
        }
        return event.isCanceled();
    }
}
