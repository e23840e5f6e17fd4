/*
 * Wraps an InetSocketAddress that stays null until a Set overload assigns it; until then Host
 * gives an empty string and Port gives 0.
 */
package com.solvelix.wordchums;

import java.net.InetSocketAddress;

class BBSocketAddress {

    InetSocketAddress sa;

    String Host() {
        return sa != null ? sa.getHostName(): "";
    }

    int Port() {
        return sa != null ? sa.getPort() : 0;
    }

    void Set(String host, int port)
    {
        sa = new InetSocketAddress(host, port);
    }

    void Set(BBSocketAddress sa2)
    {
        sa = sa2.sa;
    }

    void Set(InetSocketAddress isa)
    {
        sa = isa;
    }
}
