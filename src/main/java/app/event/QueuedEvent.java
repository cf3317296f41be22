package app.event;

/**
 * An event waiting in a queue to be handed to one subscription on another thread.
 */
public final class QueuedEvent {
    public final Object event;
    public final Subscription subscription;

    public QueuedEvent(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }
}
