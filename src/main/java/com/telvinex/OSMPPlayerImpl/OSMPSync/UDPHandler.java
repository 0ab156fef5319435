/*
 * Receives and sends fixed 36-byte sync records over UDP. Each valid datagram is decoded into a
 * Packet and handed to the subclass through onMessage. The constructor opens a socket on the given
 * port and asks the ConnectivityManager for a Wi-Fi network with internet capability, binding the
 * socket to that network once it is available. run() loops on whatever thread calls it, reading
 * datagrams until close() clears the flags and closes the socket. send() encodes a Packet and
 * writes it from the same socket.
 */
package com.telvinex.OSMPPlayerImpl.OSMPSync;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.util.Log;

import com.telvinex.OSMPPlayer.VOOSMPType;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;

public abstract class UDPHandler implements Runnable {
    private volatile boolean run = false;
    private volatile boolean closed = false;
    private DatagramSocket udpSocket;
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    private int mPort;
    static private final String TAG = "UDPHandler";
    /**
     * Four 8-byte longs plus one 4-byte state int: 4 × 8 + 4 = 36.
     */
    static private final int PACKET_SIZE = 36;

    public UDPHandler(int port, ConnectivityManager connectivityManager) {
        mPort = port;
        mConnectivityManager = connectivityManager;
        initUDPSocket();
    }

    /**
     * Reads big-endian, ByteBuffer's default order: id at offset 0, ts0 at 8, ts1 at 16, pts at 24
     * and the state int at 32. Wrapping with an offset sets the buffer's position, so each get
     * reads from that offset. Returns null when VO_OSMP_STATE.valueOf yields null for the state
     * value, and run then drops the packet.
     */
    private Packet decode(byte[] data) {
        Packet packet = new Packet();
        ByteBuffer buffer = ByteBuffer.wrap(data, 0, 8);
        packet.id = buffer.getLong();

        buffer = ByteBuffer.wrap(data, 8, 8);
        packet.ts0 = buffer.getLong();

        buffer = ByteBuffer.wrap(data, 16, 8);
        packet.ts1 = buffer.getLong();

        buffer = ByteBuffer.wrap(data, 24, 8);
        packet.pts = buffer.getLong();

        int state = 0;
        buffer = ByteBuffer.wrap(data, 32, 4);
        state = buffer.getInt();
        packet.state = VOOSMPType.VO_OSMP_STATE.valueOf(state);
        if (packet.state == null) {
            return null;
        }

        return packet;
    }

    /**
     * Writes the same layout as decode using absolute puts, then returns the 36-byte backing
     * array. A null state throws NullPointerException.
     */
    private byte[] encode(Packet packet) {

        ByteBuffer buffer = ByteBuffer.allocate(36);

        buffer.putLong(0, packet.id);
        buffer.putLong(8, packet.ts0);
        buffer.putLong(16, packet.ts1);
        buffer.putLong(24, packet.pts);
        buffer.putInt(32, packet.state.getValue());
        return buffer.array();
    }

    /**
     * If the DatagramSocket constructor throws, udpSocket keeps its earlier value. From the
     * constructor that value is null, and run checks for null and retries.
     */
    private void initUDPSocket() {
        try {
            udpSocket = new DatagramSocket(mPort);
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();
            // The callback binds the socket when Android reports a matching network; binding
            // failures are only printed.
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {

                @Override
                public void onAvailable(Network network) {
                    try {
                        network.bindSocket(udpSocket);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            mConnectivityManager.requestNetwork(request, mNetworkCallback);

            udpSocket.setTrafficClass(udpSocket.getTrafficClass() | 16);//IPTOS_LOWDELAY

        }  catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both flags are set before the socket is closed. Closing makes a blocked receive throw, and
     * the loop in run then sees the flags and ends.
     */
    public void close() {
        closed = true;
        run = false;
        if (mNetworkCallback != null) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
        if (udpSocket != null) udpSocket.close();
    }

    @Override
    public void run() {
        // closed is checked too, so calling close() before run starts still keeps the loop from
        // running.
        run = true;
        while (run && !closed) {
            try {
                byte[] buffer = new byte[8000];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                if (udpSocket == null) {
                    initUDPSocket();
                    if (udpSocket == null) {
                        // If creation fails again, the next pass retries at once.
                        continue;
                    }
                }
                // Wait to receive a datagram
                udpSocket.receive(packet);
                int port = packet.getPort();
                String remote_ip = packet.getAddress().getHostAddress();

                // A shorter datagram would otherwise decode the zero bytes left in the fresh
                // buffer as field values.
                if (packet.getLength() < PACKET_SIZE) {
                    Log.w(TAG, "Ignoring short packet of " + packet.getLength() + " bytes");
                    continue;
                }

                Packet pack = decode(buffer);
                if (pack == null) {
                    Log.w(TAG, "Ignoring packet with unknown state");
                    continue;
                }

                onMessage(pack, remote_ip, port);
                Log.d(TAG, "Received packet: " + pack);

            } catch (SocketException e) {
                // SocketException is a subclass of IOException and is caught first. It is logged
                // and the loop keeps going, so only the flags set by close() end it.
                Log.e(TAG, "Socket Error:", e);
            } catch (IOException e) {
                // Any other IO failure stops the loop for good and closes the socket.
                Log.e(TAG, "IO Error:", e);
                run = false;
                udpSocket.close();
            }
        }
    }

    /**
     * getByName may block on a name lookup on the calling thread. Nothing is sent while udpSocket
     * is null, and errors are logged rather than thrown.
     */
    public void send(Packet packet, String destIP, int destPort) {
        try {
            byte[] data = encode(packet);
            // Resolve the destination address
            InetAddress serverAddr = InetAddress.getByName(destIP);
            // Create new UDP-Packet with data to send to the server
            DatagramPacket packet_tmp = new DatagramPacket(data, data.length, serverAddr, destPort);
            // Send out the packet
            if (udpSocket != null) {
                udpSocket.send(packet_tmp);
            }
        } catch (SocketException e) {
            Log.e(TAG, "Socket Error:", e);
        } catch (IOException e) {
            Log.e(TAG, "IO Error:", e);
        }
    }
    /**
     * Called on the run thread for each packet that passes the length and state checks.
     */
    public abstract void onMessage(Packet packet, String remote_ip, int port);
    /**
     * This class never calls initRequest.
     */
    public abstract void initRequest();
}
