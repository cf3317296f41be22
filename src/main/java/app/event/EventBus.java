package app.event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus. Subscribers mark their handlers with @Subscribe; a handler takes the event
 * as its one parameter and is called for events of its parameter's type or a subtype, on the
 * thread its ThreadMode names. A sticky event is kept and handed to sticky handlers that register
 * later.
 */
public final class EventBus {
    private static volatile EventBus defaultInstance;

    private final Map<Class<?>, CopyOnWriteArrayList<Subscription>> subscriptionsByEventType = new HashMap<>();
    private final Map<Object, List<Class<?>>> typesBySubscriber = new HashMap<>();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        List<HandlerMethod> methods = findHandlerMethods(subscriber.getClass());
        if (methods.isEmpty()) {
            throw new IllegalStateException("Subscriber " + subscriber.getClass() + " and its super classes have no public methods with the @Subscribe annotation");
        }
        synchronized (this) {
            for (HandlerMethod method : methods) {
                subscribe(subscriber, method);
            }
        }
    }

    private void subscribe(Object subscriber, HandlerMethod method) {
        Subscription subscription = new Subscription(subscriber, method);
        CopyOnWriteArrayList<Subscription> subscriptions = subscriptionsByEventType.get(method.eventType);
        if (subscriptions == null) {
            subscriptions = new CopyOnWriteArrayList<>();
            subscriptionsByEventType.put(method.eventType, subscriptions);
        } else if (subscriptions.contains(subscription)) {
            throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered to event " + method.eventType);
        }
        int index = 0;
        while (index < subscriptions.size() && subscriptions.get(index).method.priority >= method.priority) {
            index++;
        }
        subscriptions.add(index, subscription);
        List<Class<?>> types = typesBySubscriber.get(subscriber);
        if (types == null) {
            types = new ArrayList<>();
            typesBySubscriber.put(subscriber, types);
        }
        types.add(method.eventType);
        if (method.sticky) {
            for (Map.Entry<Class<?>, Object> entry : stickyEvents.entrySet()) {
                if (method.eventType.isAssignableFrom(entry.getKey())) {
                    deliver(subscription, entry.getValue(), Looper.myLooper() == Looper.getMainLooper());
                }
            }
        }
    }

    // The @Subscribe methods of the class and its own super classes; the list is kept per class.
    @SuppressWarnings("unchecked")
    private static List<HandlerMethod> findHandlerMethods(Class<?> subscriberClass) {
        List<HandlerMethod> cached = (List<HandlerMethod>) SubscriptionRegistry.cache.get(subscriberClass);
        if (cached != null) {
            return cached;
        }
        List<HandlerMethod> methods = new ArrayList<>();
        for (Class<?> clazz = subscriberClass; clazz != null; clazz = clazz.getSuperclass()) {
            String name = clazz.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                int modifiers = method.getModifiers();
                if (subscribe == null || !Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || method.getParameterTypes().length != 1) {
                    continue;
                }
                // A method a subclass overrides is taken once, from the subclass.
                boolean overridden = false;
                for (HandlerMethod found : methods) {
                    overridden |= found.method.getName().equals(method.getName()) && found.eventType == method.getParameterTypes()[0];
                }
                if (!overridden) {
                    methods.add(new HandlerMethod(method, method.getParameterTypes()[0], subscribe.threadMode(), subscribe.priority(), subscribe.sticky()));
                }
            }
        }
        SubscriptionRegistry.cache.put(subscriberClass, methods);
        return methods;
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return typesBySubscriber.containsKey(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        List<Class<?>> types = typesBySubscriber.remove(subscriber);
        if (types == null) {
            return;
        }
        for (Class<?> type : types) {
            List<Subscription> subscriptions = subscriptionsByEventType.get(type);
            if (subscriptions == null) {
                continue;
            }
            for (Subscription subscription : subscriptions) {
                if (subscription.target == subscriber) {
                    subscription.active = false;
                    subscriptions.remove(subscription);
                }
            }
        }
    }

    public void post(Object event) {
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        List<Subscription> matching = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Class<?>, CopyOnWriteArrayList<Subscription>> entry : subscriptionsByEventType.entrySet()) {
                if (entry.getKey().isInstance(event)) {
                    matching.addAll(entry.getValue());
                }
            }
        }
        for (Subscription subscription : matching) {
            deliver(subscription, event, mainThread);
        }
    }

    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    private void deliver(Subscription subscription, Object event, boolean mainThread) {
        ThreadMode mode = subscription.method.threadMode;
        if (mode == ThreadMode.POSTING || (mode == ThreadMode.MAIN && mainThread) || (mode == ThreadMode.BACKGROUND && !mainThread)) {
            invoke(subscription, event);
        } else if (mode == ThreadMode.MAIN || mode == ThreadMode.MAIN_ORDERED) {
            mainHandler.post(() -> invoke(subscription, event));
        } else {
            executor.execute(() -> invoke(subscription, event));
        }
    }

    // A handler that throws is logged and the failure is posted as an ErrorResult.
    private void invoke(Subscription subscription, Object event) {
        if (!subscription.active) {
            return;
        }
        try {
            subscription.method.method.invoke(subscription.target, event);
        } catch (InvocationTargetException e) {
            Log.e("EventBus", "Could not dispatch event: " + event.getClass() + " to subscribing class " + subscription.target.getClass(), e.getCause());
            if (!(event instanceof ErrorResult)) {
                post(new ErrorResult(e.getCause(), event, subscription.target));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }
}
