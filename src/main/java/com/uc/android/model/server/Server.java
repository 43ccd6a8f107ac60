package com.uc.android.model.server;

/**
 * One entry of a server list in {@link Servers}. The app keeps the lists as received and reads
 * no field of an entry.
 */
public class Server {
}
