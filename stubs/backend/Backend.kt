package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * A STAND-IN for the streaming service's backend (its content, login, profiles, search, My List
 * and playback-authorization API), a server of its own that this project does not rebuild and
 * cannot reach. It serves on localhost, from the data files in data/ beside it, the requests the
 * program sends, in the JSON shapes its DTOs read:
 * - the start page (`/androidexo-se`: the links of data/start.json, pointing back at this server,
 *   the login and persistent-login links only for a request without a signed-in user's token, the sections of
 *   data/sections.json as its sections and primary navigation, and the root section's rows),
 *   the other section pages (their rows, and the blocks a section carries: the categories page's
 *   sections and genres) and a profile's My List page (`/androidexo-se/library`);
 * - a title's page (each title of data/titles.json, at its path) and its playback authorization
 *   (`/playback/{guid}`, for a signed-in user only), whose media link is the title's DASH manifest
 *   (`/media/{name}.mpd`: data/manifest.mpd; no media segments are served);
 * - login (`/api/login/v1`): the e-mail and password are checked against data/accounts.json, and a
 *   wrong one is refused with 401 and a LoginFailed error, as the service refuses it; a login gives a
 *   new token, and a signed-in user is known by it (Authorization: MTG-AT) or by the session cookie
 *   the login sets; a token this server did not give (an expired one) is no one's;
 * - re-login (`/api/login/persistent`, the start page's persistent-login link): the persistentLogin
 *   cookie a login sets signs its account in again with a new token;
 * - the geolocation (`/geolocation`): the country of the request's address (data/geolocation.json),
 *   none for an address it doesn't know; the countries the service serves (`/countries`, the start
 *   page's localization-country link: data/countries.json);
 * - a profile's settings (`/settings/{userId}/{profileId}`, GET and PATCH, the user-settings link);
 * - an account's profiles (list, add, edit, delete) and the avatars (data/avatars.json);
 * - search (`/search?query=`): the titles whose names contain the query;
 * - My List (`/mylist?profileId=`, PUT add/remove): what the library page lists afterwards.
 * Changes (profiles, My List) are kept in memory while the server runs.
 */
class Backend(private val data: File) {
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private val accounts = read("accounts.json").asJsonArray.map { it.asJsonObject }
    private val titles = read("titles.json").asJsonArray.associate { it.asJsonObject["guid"].asString to it.asJsonObject }
    private val sections = read("sections.json").asJsonArray.map { it.asJsonObject }
    private val myLists = mutableMapOf<String, MutableList<String>>()
    /** Each profile's settings, once asked for: the service's defaults, then what a PATCH sets. */
    private val settings = mutableMapOf<String, JsonObject>()
    private var nextProfile = 1
    /** The tokens given by a login or re-login, and whose they are. */
    private val sessions = mutableMapOf<String, JsonObject>()
    /** The My List of the profile a page is asked for (its profileId), which marks its titles starred. */
    private var starred = emptyList<String>()

    /** Where the server answers: its links point here. */
    val base: String get() = "http://localhost:${server.address.port}"

    fun start(): Backend {
        server.createContext("/") { exchange -> exchange.use { respond(it) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun respond(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val headers = exchange.requestHeaders
        val path = exchange.requestURI.rawPath
        // A title's stream: its DASH manifest, the one the data holds (what the player plays; no media).
        if (path.endsWith(".mpd") && titles.values.any { it["stream"].asString.endsWith(path) }) {
            val manifest = File(data, "manifest.mpd").readBytes()
            exchange.responseHeaders.add("Content-Type", "application/dash+xml")
            exchange.sendResponseHeaders(200, manifest.size.toLong())
            exchange.responseBody.write(manifest)
            return
        }
        val (code, json) = synchronized(this) {
            answer(exchange.requestMethod, path, query(exchange.requestURI.rawQuery), body, headers.getFirst("Authorization"),
                headers["Cookie"].orEmpty().joinToString("; "), exchange.remoteAddress.address.hostAddress)
        }
        val bytes = json?.toString()?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        // A login opens a session: the pages know the signed-in user by its cookie.
        (json as? JsonObject)?.getAsJsonObject("userData")?.let {
            exchange.responseHeaders.add("Set-Cookie", "session=${it["accessToken"].asString}; Path=/; HttpOnly")
            exchange.responseHeaders.add("Set-Cookie", "persistentLogin=remember-${it["userId"].asString}; Path=/; Max-Age=31536000; HttpOnly")
        }
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun answer(method: String, path: String, query: Map<String, String>, body: String, authorization: String?, cookies: String,
                       address: String): Pair<Int, JsonElement?> {
        val cookie = cookies.split("; ").associate { it.substringBefore('=') to it.substringAfter('=') }
        val account = sessions[authorization?.removePrefix("MTG-AT")?.trim()] ?: sessions[cookie["session"]]
        val section = sections.firstOrNull { it["path"].asString == path }
        val title = titles.values.firstOrNull { it["path"].asString == path }
        val parts = path.trim('/').split('/')
        starred = myList(query["profileId"])
        return when {
            path == "/api/login/v1" && method == "POST" -> login(query["username"], form(body)["password"] ?: query["password"])
            path == "/api/login/persistent" -> accounts.firstOrNull { cookie["persistentLogin"] == "remember-" + it["userId"].asString }
                ?.let { signedIn(it) } ?: (401 to failure(401, "LoginFailed", code = 4000))
            path == "/geolocation" -> 200 to obj("data" to (read("geolocation.json").asJsonObject[address] ?: JsonObject()))
            path == "/countries" -> 200 to obj("data" to obj("countries" to read("countries.json")))
            path == "/androidexo-se" -> 200 to startPage(account != null)
            path == "/androidexo-se/library" -> 200 to page("My library", listOf(row("starred", "My List", starred)))
            section != null -> 200 to sectionPage(section)
            title != null -> 200 to titlePage(title)
            path == "/search" -> 200 to search(query["query"].orEmpty())
            path == "/avatars" -> 200 to avatars()
            account == null && parts[0] in setOf("users", "profiles", "mylist", "playback", "settings") -> 401 to failure(401, "Unauthorized")
            parts[0] == "users" && parts.getOrNull(2) == "profiles" && account!!["userId"].asString == parts[1] ->
                if (method == "POST") addProfile(account, JsonParser.parseString(body).asJsonObject) else 200 to profileList(account)
            parts[0] == "profiles" && parts.size == 2 -> profile(account!!, parts[1], method, body)
            parts[0] == "settings" && parts.size == 3 && account!!["userId"].asString == parts[1] -> profileSettings(account, parts[2], method, body)
            path == "/mylist" && method == "PUT" -> changeMyList(query["profileId"], JsonParser.parseString(body).asJsonObject)
            parts[0] == "playback" && titles.containsKey(parts.getOrNull(1)) -> 200 to authorization(titles.getValue(parts[1]))
            else -> 404 to failure(404, "NotFound")
        }
    }

    private fun login(username: String?, password: String?): Pair<Int, JsonElement> {
        val account = accounts.firstOrNull { it["username"].asString.equals(username, true) && it["password"].asString == password }
            ?: return 401 to failure(401, "LoginFailed", code = 4000)
        return signedIn(account)
    }

    private fun signedIn(account: JsonObject): Pair<Int, JsonElement> {
        val token = "token-" + account["userId"].asString + "-" + (sessions.size + 1)
        sessions[token] = account
        return 200 to obj(
            "success" to true,
            "userData" to obj(
                "userId" to account["userId"].asString, "userIdMelleVex" to account["userIdMelleVex"].asString,
                "accountCountry" to account["accountCountry"].asString, "accessToken" to token,
                "username" to account["username"].asString,
            ),
            "_links" to links().apply { keySet().retainAll(setOf("bratebex:profiles2", "bratebex:profile2", "bratebex:profileAvatars", "bratebex:userSettings")) },
        )
    }

    /**
     * A signed-in user's start page has no login links (one that has tells the program to log in
     * again: it would re-login after every re-login).
     */
    private fun startPage(signedIn: Boolean): JsonObject {
        val navigation = JsonArray()
        sections.filter { it["id"].asString != "root" }.forEach { section ->
            navigation.add(obj("id" to section["id"].asString, "title" to section["title"].asString,
                "href" to base + section["path"].asString, "type" to section["type"].asString,
                "name" to section["name"].asString, "active" to true))
        }
        return sectionPage(sections.first { it["id"].asString == "root" }).apply {
            getAsJsonObject("_links").apply {
                links().entrySet().filter { !signedIn || it.key !in setOf("bratebex:login", "bratebex:persistentLogin") }.forEach { add(it.key, it.value) }
                add("bratebex:sections", navigation)
                add("bratebex:primaryNavigation", navigation)
            }
        }
    }

    private fun links(): JsonObject = JsonParser.parseString(File(data, "start.json").readText().replace("{base}", base)).asJsonObject

    private fun sectionPage(section: JsonObject) = page(section["title"].asString,
        section["rows"].asJsonArray.map { it.asJsonObject }.map { row("list", it["title"].asString, it["titles"].asJsonArray.map { guid -> guid.asString }, it["id"].asString) } +
            // Blocks the section's page carries as they are (the categories page's sections and genres).
            section["blocks"]?.asJsonArray?.map { it.asJsonObject }.orEmpty(),
        section["path"].asString)

    private fun page(title: String, blocks: List<JsonObject>, path: String? = null) = obj(
        "title" to title,
        "_links" to obj("self" to obj("href" to base + (path ?: ""))),
        "_embedded" to obj("bratebex:blocks" to array(blocks)),
    )

    private fun row(type: String, title: String, guids: List<String>, id: String = type, extra: JsonObject = JsonObject()) = obj(
        "type" to type, "id" to id, "title" to title,
        "_embedded" to obj("bratebex:products" to array(guids.mapNotNull { titles[it] }.map { product(it) })),
    ).apply { extra.entrySet().forEach { add(it.key, it.value) } }

    /** A title as the pages embed it, with its page, stream and My List links back at this server. */
    private fun product(title: JsonObject): JsonObject {
        val href = base + title["path"].asString
        return obj(
            "type" to title["type"].asString,
            "content" to obj("title" to title["title"].asString, "synopsis" to title["description"].asString,
                "production" to obj("year" to title["year"].asString)),
            "system" to obj("guid" to title["guid"].asString, "flags" to JsonArray()),
            "user" to obj("entitled" to true, "starred" to (title["guid"].asString in starred)),
            "_links" to obj("self" to obj("href" to href), "bratebex:page" to obj("href" to href),
                "bratebex:stream" to obj("href" to base + "/playback/" + title["guid"].asString),
                "bratebex:myList" to obj("href" to "$base/mylist")),
        )
    }

    private fun titlePage(title: JsonObject) = obj(
        "pageType" to "product", "title" to title["title"].asString, "sectionId" to title["type"].asString,
        "_links" to obj("self" to obj("href" to base + title["path"].asString)),
        "_embedded" to obj("bratebex:blocks" to array(listOf(obj("type" to "product", "styles" to JsonArray(),
            "_embedded" to obj("bratebex:product" to product(title)))))),
    )

    private fun search(query: String): JsonObject {
        val found = titles.values.filter { query.isNotBlank() && it["title"].asString.contains(query.trim(), ignoreCase = true) }
        val blocks = listOf("All" to found, "Movies" to found.filter { it["type"].asString == "movie" },
            "Series" to found.filter { it["type"].asString == "series" })
            .map { (name, list) -> row("search", name, list.map { it["guid"].asString }, name, obj("resultsFor" to query)) }
        return obj("_links" to JsonObject(), "_embedded" to obj("bratebex:blocks" to array(blocks)))
    }

    private fun authorization(title: JsonObject) = obj(
        "_links" to obj("bratebex:media" to obj("href" to title["stream"].asString.replace("{base}", base))),
        "user" to obj("watched" to 0),
        "chapters" to JsonArray(),
    )

    private fun avatars(): JsonObject {
        val list = read("avatars.json").asJsonArray.map { it.asJsonObject }
        return obj(
            "data" to obj("numberOfAvatars" to list.size, "numberOfAdultAvatars" to list.count { it["type"].asString == "adult" },
                "numberOfChildAvatars" to list.count { it["type"].asString == "child" }),
            "embedded" to obj("avatars" to array(list.map { obj("data" to it) })),
        )
    }

    private fun profiles(account: JsonObject) = account["profiles"].asJsonArray

    /** A profile with its avatar (its avatarId's, from data/avatars.json), as the profile screens read it. */
    private fun profileJson(profile: JsonElement) = obj("data" to profile, "embedded" to obj("avatar" to obj("data" to
        read("avatars.json").asJsonArray.firstOrNull { it.asJsonObject["id"].asString == profile.asJsonObject["avatarId"].asString })))

    private fun profileList(account: JsonObject): JsonObject {
        val list = profiles(account).map { it.asJsonObject }
        return obj(
            "data" to obj("maxNumberOfAdultProfiles" to account["maxNumberOfAdultProfiles"].asInt,
                "maxNumberOfProfiles" to account["maxNumberOfProfiles"].asInt, "numberOfProfiles" to list.size,
                "numberOfAdultProfiles" to list.count { it["type"].asString != "child" },
                "numberOfChildProfiles" to list.count { it["type"].asString == "child" }),
            "embedded" to obj("profiles" to array(list.map { profileJson(it) })),
        )
    }

    private fun addProfile(account: JsonObject, body: JsonObject): Pair<Int, JsonElement> {
        if (profiles(account).size() >= account["maxNumberOfProfiles"].asInt) return 409 to failure(409, "TooManyProfiles")
        val profile = obj("id" to "${account["userId"].asString}-new${nextProfile++}", "name" to body["name"].asString,
            "type" to (body["type"]?.asString ?: "adult"), "avatarId" to (body["avatarId"]?.asString?.toIntOrNull() ?: 1),
            "isOwner" to false, "restricted" to (body["restricted"]?.asBoolean ?: false))
        profiles(account).add(profile)
        return 201 to profileList(account).apply { add("data", profile) }
    }

    private fun profile(account: JsonObject, id: String, method: String, body: String): Pair<Int, JsonElement> {
        val list = profiles(account)
        val profile = list.map { it.asJsonObject }.firstOrNull { it["id"].asString == id } ?: return 404 to failure(404, "NotFound")
        when (method) {
            "DELETE" -> list.remove(profile)
            "PUT" -> JsonParser.parseString(body).asJsonObject.entrySet()
                .filter { it.key in setOf("name", "type", "avatarId", "restricted", "language") }
                .forEach { profile.add(it.key, it.value) }
        }
        return 200 to if (method == "GET") profileJson(profile) else profileList(account).apply { add("data", profile) }
    }

    /** A profile's settings as the service keeps them; a PATCH changes those it holds (the next-episode push, the idle timer's switch). */
    private fun profileSettings(account: JsonObject, id: String, method: String, body: String): Pair<Int, JsonElement> {
        if (profiles(account).none { it.asJsonObject["id"].asString == id }) return 404 to failure(404, "NotFound")
        val current = settings.getOrPut(id) { obj("pushNextEpisode" to true, "idleTimer" to obj("enabled" to false, "value" to 7_200_000)) }
        if (method == "PATCH") JsonParser.parseString(body).asJsonObject.let { patch ->
            patch["pushNextEpisode"]?.let { current.add("pushNextEpisode", it) }
            patch.getAsJsonObject("idleTimer")?.get("enabled")?.let { current.getAsJsonObject("idleTimer").add("enabled", it) }
        }
        return 200 to obj("embedded" to obj("profileId" to id, "settings" to current))
    }

    private fun myList(profileId: String?) = myLists[profileId].orEmpty()

    private fun changeMyList(profileId: String?, body: JsonObject): Pair<Int, JsonElement?> {
        val guid = body["programGuid"]?.asString
        if (profileId == null || guid == null || guid !in titles) return 400 to failure(400, "BadRequest")
        val list = myLists.getOrPut(profileId) { mutableListOf() }
        when (body["action"]?.asString) {
            "add" -> if (guid !in list) list.add(0, guid)
            "remove" -> list.remove(guid)
            else -> return 400 to failure(400, "BadRequest")
        }
        return 204 to null
    }

    private fun failure(status: Int, name: String, code: Int = status) =
        obj("success" to false, "code" to code, "statusCode" to status, "name" to name)

    private fun read(name: String) = JsonParser.parseString(File(data, name).readText().replace("{base}", base))

    private fun query(raw: String?): Map<String, String> = form(raw.orEmpty())

    private fun form(text: String) = text.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    private fun obj(vararg entries: Pair<String, Any?>) = JsonObject().apply {
        for ((key, value) in entries) when (value) {
            null -> Unit
            is JsonElement -> add(key, value)
            is String -> addProperty(key, value)
            is Number -> addProperty(key, value)
            is Boolean -> addProperty(key, value)
            else -> error("unsupported $value")
        }
    }

    companion object {
        /** The data beside this file, from the project's root (where Maven runs the tests). */
        fun fromProject(): Backend = Backend(File("stubs/backend/data")).start()
    }
}
