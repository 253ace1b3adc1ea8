/*
 * Every public call builds its parameters and goes through get, post or rawPost, which enqueue on
 * one shared OkHttp client. In get and post the raw body first passes through handleBody, which
 * sends backend errors to failure. The body then goes to a decoder: single, list, field, or an
 * inline lambda, which turns it into the value that success receives. rawPost skips handleBody and
 * hands the caller a JSONObject. Calls take either an explicit token or userToken, which is read
 * at the moment the request is built.
 */
package com.syremex.hersheypark.service

import com.fasterxml.jackson.databind.JavaType
import com.syremex.hersheypark.config.Config
import com.syremex.hersheypark.extensions.ourMapper
import com.syremex.hersheypark.models.HPList
import com.syremex.hersheypark.models.RidePicture
import com.syremex.hersheypark.models.RideStats
import com.syremex.hersheypark.models.SeasonPassType
import com.syremex.hersheypark.models.Ticket
import com.syremex.hersheypark.models.User
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * The park's server API, under [Config.API.apiHost].
 *
 * Requests are plain GETs and form POSTs; a signed-in user's token goes in the Authorization
 * header. Answers are JSON. A backend error comes back as a successful response with the body
 * {"status": "error", "message": ..., "title": ...} and reaches the failure handler as
 * [APIError.backendError]; a network failure, a non-2xx status or a body that can't be read
 * reaches it as [APIError.systemError]. Both handlers run on the main thread.
 */
object APIClient {

    /**
     * The client is built on first use and shared by every request, with 30-second connect and
     * read timeouts.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Returns the same client instance, so other code that makes requests shares its settings and
     * connection pool.
     */
    fun httpClient(): OkHttpClient {
        return client
    }

    /**
     * Trailing slashes on the host are trimmed, so exactly one slash separates host and path; a
     * host of h or h/ with path user gives h/user.
     */
    fun buildUrl(path: String): String {
        return "${Config.API.apiHost.trimEnd('/')}/$path"
    }

    // Out links: the server redirects each key to its page.
    fun url(out: String): String {
        // The key is added under the out path as it is, with no encoding.
        return buildUrl("out/$out")
    }

    /**
     * The out link with the device and session placeholders that replaceUrlParameters fills in.
     */
    fun trackedUrl(out: String): String {
        // The values between the # signs are left in the URL as written, for replaceUrlParameters
        // to fill in later.
        return url(out) + "?uid=#uid#&app-version=#app-version#&os-version=#os-version#" +
                "&manufacturer=#manufacturer#&device=#device#&model=#model#&logged-in=#logged-in#"
    }

    /**
     * Videos are YouTube video ids; this is the id's thumbnail image.
     */
    fun getVideoThumbnail(url: String): String {
        // The parameter holds the video id, not a full URL; it is put straight into the thumbnail
        // path.
        return "https://img.youtube.com/vi/$url/hqdefault.jpg"
    }

    // Requests

    private fun get(
        path: String,
        query: Map<String, String>,
        authToken: String?,
        failure: (APIError) -> Unit,
        success: (String) -> Unit
    ) {
        // toHttpUrl throws IllegalArgumentException on a malformed URL, before anything is
        // enqueued; the builder encodes each query name and value.
        val url = buildUrl(path).toHttpUrl().newBuilder().also { builder ->
            query.forEach { (name, value) -> builder.addQueryParameter(name, value) }
        }.build()
        val request = Request.Builder().url(url).withAuth(authToken).build()
        // A transport failure reaches failure as a systemError that wraps the throwable; a body
        // goes through handleBody before the decoder sees it.
        client.newCall(request).enqueue(GetCallback({ failure(APIError.systemError(it)) }, { body ->
            handleBody(body, failure, success)
        }))
    }

    /**
     * Same flow as get, but the parameters go in a form-encoded body instead of the query string.
     */
    private fun post(
        path: String,
        params: Map<String, String>,
        authToken: String?,
        failure: (APIError) -> Unit,
        success: (String) -> Unit
    ) {
        val form = FormBody.Builder().also { builder ->
            params.forEach { (name, value) -> builder.add(name, value) }
        }.build()
        val request = Request.Builder().url(buildUrl(path)).post(form).withAuth(authToken).build()
        client.newCall(request).enqueue(PostCallback({ failure(APIError.systemError(it)) }, { body ->
            handleBody(body, failure, success)
        }))
    }

    private fun Request.Builder.withAuth(authToken: String?): Request.Builder {
        // The Bearer header is added only when a token is given; with null the builder is returned
        // unchanged and the request goes out unauthenticated.
        return if (authToken != null) header("Authorization", "Bearer $authToken") else this
    }

    /**
     * Hands a body on to success, unless it is a backend error.
     */
    private fun handleBody(body: String?, failure: (APIError) -> Unit, success: (String) -> Unit) {
        // A missing body becomes a systemError with no cause.
        if (body == null) {
            failure(APIError.systemError(null))
            return
        }
        try {
            val node = ourMapper().readTree(body)
            // For example, {"status":"error","message":"Bad","title":"T"} gives
            // backendError("Bad", "T"). A title that isn't a string becomes null, and a missing
            // message becomes an empty string. JSON that isn't an object, or has any other status,
            // passes through.
            if (node != null && node.isObject && node.path("status").asText() == "error") {
                val title = node.path("title").takeIf { it.isTextual }?.asText()
                failure(APIError.backendError(node.path("message").asText(), title))
                return
            }
        } catch (e: Exception) {
            // A body that isn't JSON at all fails here with the parse exception, so decoders only
            // ever see readable JSON.
            failure(APIError.systemError(e))
            return
        }
        // The raw string is passed on, so the decoder parses the body a second time.
        success(body)
    }

    /**
     * Returns a decoder for a given Jackson type. A conversion error is reported as
     * FailedToConvertJsonException, not as the exception Jackson threw.
     */
    private fun <T> parse(type: JavaType, failure: (APIError) -> Unit, success: (T) -> Unit): (String) -> Unit = { body ->
        val value: T? = try {
            ourMapper().readValue<T>(body, type)
        } catch (e: Exception) {
            failure(APIError.systemError(FailedToConvertJsonException()))
            null
        }
        if (value != null) {
            success(value)
        }
    }

    /**
     * T is reified so its class can become a Jackson JavaType at the call site; failure and
     * success are noinline because they are stored in the returned decoder.
     */
    private inline fun <reified T> single(noinline failure: (APIError) -> Unit, noinline success: (T) -> Unit) =
        parse(ourMapper().typeFactory.constructType(T::class.java), failure, success)

    /**
     * Builds List<T> as a collection type, since a plain List class would lose the element type
     * and Jackson would produce maps.
     */
    private inline fun <reified T> list(noinline failure: (APIError) -> Unit, noinline success: (List<T>) -> Unit) =
        parse(ourMapper().typeFactory.constructCollectionType(List::class.java, T::class.java), failure, success)

    /**
     * The decoder reads one top-level field. A missing field or a JSON null fails; any other node
     * goes through asText, so a number 5 becomes "5".
     */
    private fun field(name: String, failure: (APIError) -> Unit, success: (String) -> Unit): (String) -> Unit = { body ->
        val value = try {
            ourMapper().readTree(body).path(name).takeIf { !it.isMissingNode && !it.isNull }?.asText()
        } catch (e: Exception) {
            null
        }
        if (value != null) {
            success(value)
        } else {
            failure(APIError.systemError(FailedToConvertJsonException()))
        }
    }

    /**
     * Read again on every call, so a request always uses the token current at that moment, or none
     * after logout.
     */
    private val userToken: String? get() = UserHelper.authToken

    // Account

    fun signIn(email: String, password: String, success: (User) -> Unit, failure: (APIError) -> Unit) {
        // Sign-in sends no token, since the user has none yet.
        post("user/login", mapOf("email" to email, "password" to password), null, failure, single(failure, success))
    }

    fun register(vars: Map<String, String>, success: (User) -> Unit, failure: (APIError) -> Unit) {
        post("user/register", vars, null, failure, single(failure, success))
    }

    fun fetchUser(authToken: String, success: (User) -> Unit, failure: (APIError) -> Unit) {
        get("user", mapOf(), authToken, failure, single(failure, success))
    }

    /**
     * Sends the edited user as JSON in the "user" field, with vars beside it.
     */
    fun updateProfile(user: User, vars: Map<String, String>, authToken: String, success: (User) -> Unit, failure: (APIError) -> Unit) {
        // Kotlin's map plus lets the right side win, so the serialised user replaces any entry in
        // vars that is also named "user".
        val params = vars + ("user" to ourMapper().writeValueAsString(user))
        post("user/update", params, authToken, failure, single(failure, success))
    }

    /**
     * Nobody waits for the answer: the user is logged out locally either way.
     */
    fun logout(authToken: String) {
        // Both handlers are empty, so any error from the server is dropped.
        post("user/logout", mapOf(), authToken, {}, {})
    }

    /**
     * The password confirms the account holder; the user is logged out locally afterwards.
     */
    fun deleteAccount(password: String, authToken: String, success: () -> Unit, failure: (APIError) -> Unit) {
        // The body is ignored once handleBody has ruled out a backend error; success gets no
        // value.
        post("user/delete", mapOf("password" to password), authToken, failure) { success() }
    }

    /**
     * The server answers with the title and message to show the user.
     */
    fun forgotPassword(email: String, success: (title: String, message: String) -> Unit, failure: (APIError) -> Unit) {
        // For example, {"title":"Sent","message":"Check mail"} gives success("Sent", "Check
        // mail").
        post("user/password", mapOf("email" to email), null, failure) { body ->
            val node = try {
                ourMapper().readTree(body)
            } catch (e: Exception) {
                null
            }
            if (node != null && node.isObject) {
                // A missing title or message reaches success as an empty string; only unreadable
                // or non-object JSON fails.
                success(node.path("title").asText(), node.path("message").asText())
            } else {
                failure(APIError.systemError(FailedToConvertJsonException()))
            }
        }
    }

    // Ride data

    fun fetchRideStats(success: (List<RideStats>) -> Unit, failure: (APIError) -> Unit) {
        get("user/stats", mapOf(), userToken, failure, list(failure, success))
    }

    /**
     * Uses the current user token; with nobody signed in the request goes out without one.
     */
    fun fetchPhotos(success: (List<RidePicture>) -> Unit, failure: (APIError) -> Unit) {
        get("user/photos", mapOf(), userToken, failure, list(failure, success))
    }

    // Lists: every call answers with all of the user's lists

    fun getLists(success: (List<HPList>) -> Unit, failure: (APIError) -> Unit) {
        get("todo", mapOf(), userToken, failure, list(failure, success))
    }

    /**
     * Like getLists, the answer is every list the user has, so callers replace their whole set
     * with it.
     */
    fun createList(name: String, success: (List<HPList>) -> Unit, failure: (APIError) -> Unit) {
        post("todo/create", mapOf("name" to name), userToken, failure, list(failure, success))
    }

    fun deleteList(id: Int, success: (List<HPList>) -> Unit, failure: (APIError) -> Unit) {
        // The id goes in the form as its decimal string under "list".
        post("todo/delete", mapOf("list" to id.toString()), userToken, failure, list(failure, success))
    }

    /**
     * endpoint is a path under the API host, joined through buildUrl like every other call.
     */
    fun performListOperation(endpoint: String, params: Map<String, String>, success: (List<HPList>) -> Unit, failure: (APIError) -> Unit) {
        post(endpoint, params, userToken, failure, list(failure, success))
    }

    // Tickets and wallet passes

    fun getTickets(key: String, success: (List<Ticket>) -> Unit, failure: (APIError) -> Unit) {
        get("tickets", mapOf("x" to key), null, failure, list(failure, success))
    }

    /**
     * The Google Wallet save JWT for the tickets of key.
     */
    fun getWalletPass(key: String, success: (String) -> Unit, failure: (APIError) -> Unit) {
        get("tickets/wallet", mapOf("x" to key), null, failure, field("jwt", failure, success))
    }

    /**
     * The Google Wallet save JWT for the user's passes of type.
     */
    fun requestWalletPasses(type: SeasonPassType, success: (String) -> Unit, failure: (APIError) -> Unit) {
        get("${type.getEndpoint()}/wallet", mapOf(), userToken, failure, field("jwt", failure, success))
    }

    // Wristbands: the answer's "status" and "code" are left to the caller

    fun addWristband(zip: String, bandId: String, memberId: String, takeOver: Boolean, success: (JSONObject?) -> Unit, failure: (APIError) -> Unit) {
        // takeOver is sent as "1" or "0".
        val params = mapOf("zip" to zip, "band" to bandId, "member" to memberId, "takeover" to if (takeOver) "1" else "0")
        // rawPost skips handleBody, so an error answer from the server reaches success as JSON,
        // for the caller to read.
        rawPost("wristband/add", params, success, failure)
    }

    fun reassignWristband(zip: String, bandId: String, memberId: String, takeOver: Boolean, success: (JSONObject?) -> Unit, failure: (APIError) -> Unit) {
        val params = mapOf("zip" to zip, "band" to bandId, "member" to memberId, "takeover" to if (takeOver) "1" else "0")
        rawPost("wristband/reassign", params, success, failure)
    }

    fun removeWristband(bandId: String, memberId: String, success: () -> Unit, failure: (APIError) -> Unit) {
        // Removal uses the normal post path, so a backend error goes to failure and the body is
        // otherwise ignored.
        post("wristband/remove", mapOf("band" to bandId, "member" to memberId), userToken, failure) { success() }
    }

    /**
     * Uses the current user token, and has no backend-error check and no decoder.
     */
    private fun rawPost(path: String, params: Map<String, String>, success: (JSONObject?) -> Unit, failure: (APIError) -> Unit) {
        val form = FormBody.Builder().also { builder ->
            params.forEach { (name, value) -> builder.add(name, value) }
        }.build()
        val request = Request.Builder().url(buildUrl(path)).post(form).withAuth(userToken).build()
        client.newCall(request).enqueue(PostCallback({ failure(APIError.systemError(it)) }, { body ->
            val json = try {
                // A missing body becomes an empty string, which JSONObject can't parse, so json is
                // null; the same happens for a body that is not a JSON object.
                JSONObject(body ?: "")
            } catch (e: Exception) {
                null
            }
            // success runs for every body that arrives, even with null json; failure gets only
            // transport-level errors.
            success(json)
        }))
    }

    // Season passes and summer cards

    /**
     * Checks the pass id against the member's last name; the answer is {"valid": true|false}.
     */
    fun verifySeasonPass(type: SeasonPassType, id: String, lastName: String, memberId: Int, success: (Boolean) -> Unit, failure: (APIError) -> Unit) {
        // The name of the id field comes from the pass type, so each type posts the id under its
        // own name.
        val params = mapOf(type.getField() to id, "lastname" to lastName, "member" to memberId.toString())
        post("${type.getEndpoint()}/verify", params, userToken, failure) { body ->
            val valid = try {
                // asBoolean(false) gives false for a missing or non-boolean field, and an
                // unreadable body also gives false; failure comes only from the transport or a
                // backend error.
                ourMapper().readTree(body).path("valid").asBoolean(false)
            } catch (e: Exception) {
                false
            }
            success(valid)
        }
    }

    // Geofences

    fun sendGeofenceEvent(regionId: String, event: GeofenceEvent, sessionHash: String, success: (() -> Unit)?, failure: ((APIError) -> Unit)?) {
        // No user token is sent; the device is identified by the stored uuid and the session hash.
        val params = mapOf(
            "region" to regionId,
            "event" to event.transitionName,
            "session" to sessionHash,
            "uid" to Prefs.getUuid()
        )
        // Both handlers are optional; a null one turns its outcome into a no-op.
        post("geofence", params, null, { failure?.invoke(it) }) { success?.invoke() }
    }
}
