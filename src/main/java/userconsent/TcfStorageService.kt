package userconsent

import lp.a_2
import lp.o_2
import lp.s_2

interface TcfStorageService {
    /**
     * Touch point and client version fill the path; the map is the body.
     */
    @o_2("tcf-storage/store/{touchPoint}/{clientVersion}")
    suspend fun storeTcfString(
        @a_2 tcfString: Map<String, String>,
        @s_2("touchPoint") touchPoint: String,
        @s_2("clientVersion") clientVersion: String,
    )
}
