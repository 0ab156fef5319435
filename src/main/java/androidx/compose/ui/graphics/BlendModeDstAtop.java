/*
 * Returns the ordinal of DST_ATOP in BlendMode, and turns on TLS session tickets for a given SSL
 * socket.
 */
package androidx.compose.ui.graphics;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class BlendModeDstAtop {
    public static int dstAtop() {
        return android.graphics.BlendMode.DST_ATOP.ordinal();
    }

    public static void setUseSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
