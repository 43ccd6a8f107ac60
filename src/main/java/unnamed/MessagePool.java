/*
 * Recycles message nodes that pair a payload with an EventSubscription target and a next link,
 * using one static list locked on itself so threads can share it. obtain reuses the last pooled
 * node or builds a new one. recycle clears a node and puts it back while the pool holds fewer than
 * 10000.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MessagePool
{
    public static final List<MessagePool> pool;
    public MessagePool next;
    public Object payload;
    public EventSubscription target;
    
    static {
        pool = new ArrayList<MessagePool>();
    }
    
    public MessagePool(final Object payload, final EventSubscription target) {
        this.payload = payload;
        this.target = target;
    }
    
    /**
     * Taking from the end of the ArrayList avoids shifting elements; the new node is built outside
     * the lock.
     */
    public static MessagePool obtain(final EventSubscription target, final Object payload) {
        final List<MessagePool> pool = MessagePool.pool;
        synchronized (pool) {
            final int size = pool.size();
            if (size > 0) {
                final MessagePool messagePool = MessagePool.pool.remove(size - 1);
                messagePool.payload = payload;
                messagePool.target = target;
                // next is cleared so a reused node never links to a chain from its earlier use.
                messagePool.next = null;
                return messagePool;
            }
        }
        return new MessagePool(payload, target);
    }
    
    public static void recycle(final MessagePool messagePool) {
        // Fields are cleared before pooling so pooled nodes keep no payloads or targets alive; the
        // caller must not use the node afterwards.
        messagePool.payload = null;
        messagePool.target = null;
        messagePool.next = null;
        final List<MessagePool> pool = MessagePool.pool;
        synchronized (pool) {
            // Once 10000 nodes are pooled, extra nodes are simply left for garbage collection.
            if (pool.size() < 10000) {
                MessagePool.pool.add(messagePool);
            }
        }
    }
}
