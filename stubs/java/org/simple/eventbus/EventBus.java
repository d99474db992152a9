// Stand-in for AndroidEventBus (org.simple.eventbus): delivers posted events to @Subscriber methods by parameter type and tag.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * An event reaches every registered method annotated with {@link Subscriber} whose tag equals the
 * post's tag ({@link #DEFAULT_TAG} when none is given) and whose parameter type is the event's
 * class or one of its superclasses or interfaces. {@link ThreadMode#MAIN} methods run on the main
 * thread: at once when posting from it, otherwise through the main looper.
 */
public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new ArrayList<>();
    /** Sticky events with their tags, dropped with {@link #removeStickyEvent}. */
    private final List<Object[]> stickyEvents = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) return;
        }
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isPlatform(c); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber annotation = m.getAnnotation(Subscriber.class);
                if (annotation == null || m.getParameterTypes().length != 1) continue;
                // an override in a subclass replaces the superclass method of the same signature
                if (!seen.add(m.getName() + "(" + m.getParameterTypes()[0].getName() + ")")) continue;
                m.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, m, annotation));
            }
        }
        for (Object[] sticky : new ArrayList<>(stickyEvents)) {
            deliver(sticky[0], (String) sticky[1], subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Iterator<Subscription> it = subscriptions.iterator(); it.hasNext(); ) {
            if (it.next().target == subscriber) it.remove();
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        deliver(event, tag, null);
    }

    /** Posts the event and keeps it for subscribers that register later. */
    public void postSticky(Object event, String tag) {
        synchronized (this) {
            stickyEvents.add(new Object[]{event, tag});
        }
        post(event, tag);
    }

    /** Drops the kept sticky events of this class (and its subclasses), whatever their tag. */
    public void removeStickyEvent(Class<?> eventClass) {
        removeStickyEvent(eventClass, null);
    }

    /** Drops the kept sticky events of this class posted with this tag (any tag when null). */
    public synchronized void removeStickyEvent(Class<?> eventClass, String tag) {
        for (Iterator<Object[]> it = stickyEvents.iterator(); it.hasNext(); ) {
            Object[] sticky = it.next();
            if (eventClass.isInstance(sticky[0]) && (tag == null || tag.equals(sticky[1]))) it.remove();
        }
    }

    private void deliver(Object event, String tag, Object onlyTarget) {
        if (event == null) return;
        Set<Class<?>> types = typesOf(event.getClass());
        List<Subscription> matching = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if ((onlyTarget == null || s.target == onlyTarget) && s.tag.equals(tag) && types.contains(s.type)) {
                    matching.add(s);
                }
            }
        }
        for (final Subscription s : matching) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                s.invoke(event);
            } else {
                mainHandler.post(() -> s.invoke(event));
            }
        }
    }

    private static Set<Class<?>> typesOf(Class<?> type) {
        Set<Class<?>> types = new LinkedHashSet<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            types.add(c);
            addInterfaces(c, types);
        }
        return types;
    }

    private static void addInterfaces(Class<?> c, Set<Class<?>> types) {
        for (Class<?> i : c.getInterfaces()) {
            if (types.add(i)) addInterfaces(i, types);
        }
    }

    private static boolean isPlatform(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private final class Subscription {
        final Object target;
        final Method method;
        final Class<?> type;
        final String tag;

        Subscription(Object target, Method method, Subscriber annotation) {
            this.target = target;
            this.method = method;
            this.type = method.getParameterTypes()[0];
            this.tag = annotation.tag();
        }

        void invoke(Object event) {
            synchronized (EventBus.this) {
                // unregistered between the post and this (queued) call
                if (!subscriptions.contains(this)) return;
            }
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new IllegalStateException(cause);
            }
        }
    }
}
