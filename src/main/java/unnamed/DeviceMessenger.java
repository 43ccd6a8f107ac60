/*
 * Hands out request ids and sends namespaced messages over whichever DeviceConnection was last
 * set, attaching to each send a DeviceCallback that carries the message's request id.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class DeviceMessenger implements DeviceTransport {

    public final RemoteMediaClient config;
    public final AtomicLong requestId;
    public DeviceConnection connection;

    public DeviceMessenger(RemoteMediaClient config) {
        this.config = config;
        // The starting id is the low 16 bits of a random long times 10000, so it lies between 0
        // and 655350000. For example, low bits of 3 give a first id of 30000, then 30001, and so
        // on.
        this.requestId = new AtomicLong((RandomUtils.nextLong() & 0xFFFF) * 10000L);
    }

    @Override
    public long nextId() {
        return requestId.getAndIncrement();
    }

    @Override
    public void sendMessage(String namespace, String message, long requestId, String originId) {
        // The field is read once into a local, so the null check and the send use the same
        // connection even if setConnection runs in between.
        DeviceConnection connection = this.connection;
        if (connection == null) {
            throw new IllegalStateException("Device is not connected");
        }
        connection.sendMessage(namespace, message).setCallback(new DeviceCallback(this, requestId));
    }

    public final void setConnection(DeviceConnection connection) {
        this.connection = connection;
    }
}
