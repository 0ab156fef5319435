package com.telvinex.OSMPPlayerImpl.OSMPSync;

import com.telvinex.OSMPPlayer.VOOSMPType;

/**
 * One sync datagram; its fields follow the 36-byte layout that UDPHandler encodes and decodes.
 */
class Packet {
    /*
    *    uint64_t session_id; //Session ID
    *    uint64_t ts0;
    *    uint64_t ts1;
    *    uint64_t pts;
    *    VO_OSMP_STATE state;
    */

    long id;
    long ts0;
    long ts1;
    long pts;

    VOOSMPType.VO_OSMP_STATE state;

    public Packet() {}

    @Override
    public String toString() {
        return String.format("id :" + id + " ts0 :" + ts0 + " ts1 :" + ts1 + " pts :" + pts + " state: " + state.toString());
    }
}
