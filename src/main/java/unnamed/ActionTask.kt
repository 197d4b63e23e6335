/*
 * Runs one deferred action picked by the integer kind, casting target and argument to whatever
 * that kind expects, so pairing a kind with the wrong objects fails with ClassCastException when
 * run() executes. Kinds 2 and 3 work as a pair: 2 registers a NetworkStateReceiver for
 * connectivity broadcasts, and 3 classifies the current network through currentNetworkKind and
 * reports the result to that receiver's sink. Several UI kinds first return early when the
 * activity is finishing or destroyed or the fragment is not added. Kind 28 restores a saved
 * account's token and logs in, and any kind outside 0 to 28 falls to the topic-settings branch.
 */
package unnamed

import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.media3.ui.PlayerView

import chat.nihaoya.app.R

import co.torvivia.tindroid.LoginActivity
import co.torvivia.tindroid.PasswordResetFragment
import co.torvivia.tindroid.RegistrationFragment
import co.torvivia.tindroid.SendToActivity
import co.torvivia.tindroid.SignUpFragment
import co.torvivia.tindroid.SocialCodeFragment
import co.torvivia.tindroid.TindroidApp
import co.torvivia.tindroid.TopicGeneralFragment
import co.torvivia.tinodesdk.ServerResponseException

import com.google.android.datatransport.Priority

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.Ref

/**
 * Runs one of several small deferred actions, selected by [kind].
 */
class ActionTask(@JvmField val kind: Int,
                 @JvmField val target: Any?,
                 @JvmField val argument: Any?) : Runnable {

    // Maps the active network to a connection class code.
    private fun currentNetworkKind(context: Context): Int {
        // Without a ConnectivityManager the result is 0, the same value returned when reading the
        // active network is refused.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager? ?: return 0
        // Reading activeNetworkInfo can throw SecurityException when the network-state permission
        // is missing; that case returns 0 instead of propagating.
        val netInfo: NetworkInfo? = try {
            connectivityManager.activeNetworkInfo
        } catch (ignored: SecurityException) {
            return 0
        }
        // A missing or disconnected network gives 1, so a caller can tell a failed check (0) from
        // a check that found no connection (1); 0 can also come back below for mobile subtype 20
        // before API 29.
        if (netInfo == null || !netInfo.isConnected) {
            return 1
        }
        return when (netInfo.type) {
            // For the three mobile types the result depends on the subtype: for example subtype 2
            // gives 3, subtype 13 gives 5, subtype 18 gives 2, and an unlisted subtype such as 16
            // gives 6.
            ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI ->
                when (netInfo.subtype) {
                    1, 2 -> 3
                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                    13 -> 5
                    18 -> 2
                    // Subtype 20 maps to 9 only on API 29 and above; on older releases it yields
                    // 0.
                    20 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 9 else 0
                    else -> 6
                }
            // Non-mobile types map directly: Wi-Fi 2, WiMAX 5, Ethernet 7, and any other type 8.
            ConnectivityManager.TYPE_WIFI -> 2
            ConnectivityManager.TYPE_WIMAX -> 5
            ConnectivityManager.TYPE_ETHERNET -> 7
            else -> 8
        }
    }

    /**
     * Each branch runs synchronously on the calling thread; branches that change views must be run
     * on the UI thread, while kind 28 blocks on AccountManager and network calls.
     */
    override fun run() {
        when (kind) {
            0 -> (argument as Handler2).dispatch(target as CounterGuard)
            1 -> {
                (target as Surface).release()
                (argument as SurfaceTexture).release()
            }
            // The receiver is built with the sink and 5; kind 3 later reads the receiver's payload
            // back as that same sink.
            2 -> (argument as Context).registerReceiver(
                    NetworkStateReceiver(target as NetworkStateSink, 5),
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
            3 -> (target as NetworkStateReceiver).run {
                (argument as Context).apply {
                    val sink = payload as NetworkStateSink
                    val netKind = currentNetworkKind(this)
                    // On API 31 and above a result of 5 is passed, together with the sink, to
                    // TelephonyHelper.detectNetworkType; every other case reports netKind to the
                    // sink directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && netKind == 5) {
                        TelephonyHelper.detectNetworkType(this, sink)
                    } else {
                        sink.updateNetworkType(netKind)
                    }
                }
            }
            4 -> (target as Dispatcher).dispatch(argument as Payload, Marker.INSTANCE)
            5 -> (target as PasswordResetFragment).run {
                (argument as Activity).apply {
                    // Nothing is touched when the activity is finishing or destroyed, the fragment
                    // has no view, or the fragment is not added.
                    if (isFinishing || isDestroyed) return@apply

                    val fragRootView = fragmentView ?: return@apply
                    if (!isAdded()) return@apply

                    // Only the first reset method decides the layout: "tel" shows the phone input
                    // and SMS hint, "email" shows the email input and hint, and any other value
                    // leaves all four views as they were.
                    val method = resetMethods[0]
                    // A missing email wrapper ends the action quietly, whereas the other three
                    // lookups are asserted non-null and would throw.
                    val emailLayout = fragRootView.findViewById<View>(R.id.emailWrapper) ?: return@apply
                    val emailHint = fragRootView.findViewById<View>(R.id.will_send_email)!!
                    val phone = fragRootView.findViewById<View>(R.id.phone)!!
                    val smsText = fragRootView.findViewById<View>(R.id.will_send_sms)!!

                    when (method) {
                        "tel" -> {
                            emailLayout.visibility = View.GONE
                            emailHint.visibility = View.GONE
                            phone.visibility = View.VISIBLE
                            smsText.visibility = View.VISIBLE
                        }
                        "email" -> {
                            emailLayout.visibility = View.VISIBLE
                            emailHint.visibility = View.VISIBLE
                            phone.visibility = View.GONE
                            smsText.visibility = View.GONE
                        }
                    }
                }
            }
            6 -> (target as FailureHandler).run {
                (argument as LoginActivity).apply {
                    if (isFinishing || isDestroyed) return@apply
                    // Both code buttons are disabled, and the toast shown, only when the
                    // fragment is added (isAdded()).
                    if ((this@run.argument as PasswordResetFragment).isAdded()) {
                        findViewById<View>(R.id.requestCode)!!.isEnabled = false
                        findViewById<View>(R.id.haveCode)!!.isEnabled = false
                        Toast.makeText(this, R.string.unable_to_use_service, Toast.LENGTH_LONG).show()
                    }
                }
            }
            7 -> (target as CodeRequestCallback).run {
                (argument as LoginActivity).apply {
                    // The fragment is taken from the callback, not from the activity.
                    val resetFragment = this@run.fragment
                    // The code-sent state and toast are skipped for a dead activity or when isAdded() is
                    // false.
                    if (isFinishing || isDestroyed || !resetFragment.isAdded()) return@apply

                    resetFragment.onCodeRequested()
                    Toast.makeText(this, R.string.confirmation_code_sent, Toast.LENGTH_SHORT).show()
                }
            }
            8 -> PlayerView.a(target as PlayerView, argument as Bitmap)
            9 -> (target as Loader).attach(argument as Listener)
            10 -> (target as androidx.camera.view.d).a.p.a(argument as Listener)
            11 -> (target as Registry).let { observers ->
                (argument as Request).let { contextRequest ->
                    synchronized(observers.lock) {
                        // Iteration happens under observers.lock, so anything else synchronizing
                        // on that lock waits until every entry has been notified; each observer
                        // receives false as the second argument.
                        observers.entries.forEach { (it as RequestObserver).onRequest(contextRequest, false) }
                    }
                }
            }
            12 -> (target as androidx.media3.exoplayer.source.b).A(argument as Period)
            13 -> (target as RegistrationFragment).apply {
                // Nothing happens until the fragment has a scroll view.
                if (scrollView != null) {
                    val field = argument as EditText
                    val frameRect = Rect()
                    field.getDrawingRect(frameRect)
                    // Extending the rect's bottom by dpToPx(24.0f) makes requestRectangleOnScreen
                    // bring that extra margin below the field into view; false for immediate lets
                    // the scroll animate.
                    frameRect.bottom += dpToPx(24.0f)
                    field.requestRectangleOnScreen(frameRect, false)
                }
            }
            14 -> (target as Warmup).run {
                try {
                    // Scheduling failures are swallowed so the latch below is still counted down
                    // and a thread waiting on it is not left blocked.
                    val deliveryContext = transport.context.withPriority(Priority.HIGHEST)
                    DeliveryRuntime.getInstance().scheduler.schedule(deliveryContext, 1)
                } catch (ignored: Exception) {
                }
                (argument as CountDownLatch).countDown()
            }
            15 -> (target as Renderer).applyTypeface(argument as Typeface)
            16 -> (target as Holder).run {
                (activity as SendToActivity).apply {
                    // The loaded contact is kept on the activity, with argument passed to
                    // loadContact as a String.
                    loadedContact = SendToActivity.loadContact(this, argument as String)
                }
            }
            17 -> (target as Wrapper).run {
                // The state update is forwarded unchanged to the wrapper's consumer.
                consumer.accept(argument as StateUpdate)
            }
            18 -> (target as SignUpFragment).run {
                (argument as Activity).apply {
                    if (isFinishing || isDestroyed) return@apply

                    val contentView = fragmentView ?: return@apply
                    // Each non-empty credential name reveals its field, "tel" the phone view and
                    // "email" the email wrapper; any other name is logged and skipped, and empty
                    // names are ignored.
                    for (attr in requiredCredentials) {
                        if (!TextUtils.isEmpty(attr)) {
                            when (attr) {
                                "tel" -> {
                                    contentView.findViewById<View>(R.id.phone)
                                }
                                "email" -> {
                                    contentView.findViewById<View>(R.id.emailWrapper)
                                }
                                else -> {
                                    Log.w("SignUpFragment", "Show generic validation field for $attr")
                                    continue
                                }
                            }!!.visibility = View.VISIBLE
                        }
                    }
                    // After the fields are revealed, focus goes to the login field when the layout
                    // has one.
                    val loginView = contentView.findViewById<View>(R.id.newLogin)
                    loginView?.requestFocus()
                }
            }
            19 -> (target as FailureHandler).run {
                (argument as LoginActivity).apply {
                    if (isFinishing || isDestroyed) return@apply
                    // As in kind 6, sign-up is disabled and the toast shown only when the fragment is added.
                    if ((this@run.argument as SignUpFragment).isAdded()) {
                        findViewById<View>(R.id.signUp)!!.isEnabled = false
                        Toast.makeText(this, R.string.unable_to_use_service, Toast.LENGTH_LONG).show()
                    }
                }
            }
            20 -> (target as Connector).run connect@ {
                // An inactive connector returns without building a socket.
                if (!isActive()) return@connect

                try {
                    // Convert URL by changing the scheme to ws/wss.
                    val url = URL(endpoint.baseUrl, "events")
                    val protocol = if (url.protocol == "https") "wss" else "ws"
                    // URL resolution keeps the base path up to its last slash, so a base path of
                    // /v0/ gives /v0/events while /v0 gives /events; https becomes wss and every
                    // other scheme ws, and a port of -1 (none in the URL) is left out of the URI.
                    val uri = URI(protocol, null, url.host, url.port, url.path, null, null)

                    // The draft gets no extensions, a single empty-named protocol and 65536 as its
                    // frame size limit; argument supplies the string handed to EventSocket
                    // alongside this connector and the URI.
                    socket = EventSocket(this, uri, org.java_websocket.drafts.Draft_6455(
                            emptyList(), listOf(org.java_websocket.protocols.Protocol("")), 65536), argument as String)
                    // prepare() runs before open(); an exception from building, preparing or
                    // opening lands in the catch below.
                    socket!!.prepare()
                    socket!!.open()
                } catch (ignored: Exception) {
                    // The field is cleared before onConnectFailed runs, so the failure handler
                    // sees no socket.
                    socket = null
                    onConnectFailed()
                }
            }
            21 -> (target as SocialCodeFragment).run {
                // The loading state is set and rendered before the request is sent, so it shows
                // while cards/<argument> is being fetched; the reply goes to SocialCodeCallback
                // built with 3.
                loading = true
                renderTextResult()
                cardRepo.sendRequest(
                    "GET", "cards/${argument as String}", null, null, owner,
                    SocialCodeCallback(this, 3)
                )
            }
            22 -> (target as VideoOutput).run {
                (argument as SurfaceTexture).let { newSurfTexture ->
                    val oldSurfTexture = surfaceTexture
                    val oldSurface = surface
                    // Listeners are moved onto the new surface before the previous texture and
                    // surface are released, so none is left pointing at a released surface.
                    val newSurface = Surface(newSurfTexture)

                    surfaceTexture = newSurfTexture
                    surface = newSurface

                    @Suppress("UNCHECKED_CAST")
                    (listeners as CopyOnWriteArrayList<SurfaceListener>).forEach { it.target.setOutputSurface(newSurface) }

                    // Either old value may be null on the first switch; the safe calls then skip
                    // the release.
                    oldSurfTexture?.release()
                    oldSurface?.release()
                }
            }
            23 -> (target as Gate).run {
                ((argument as AtomicReference<*>).get() as ResultCallback).onResult(GateResult(this))
            }
            24 -> (target as Session).run {
                (argument as Listener).let { released ->
                    logout?.apply {
                        // The comparison is by identity: logout and pendingResult are cleared only
                        // when the released listener is the one registered, while sub is cancelled
                        // and cleared regardless.
                        if (this === released) {
                            logout = null
                            pendingResult = null
                        }
                    }
                    sub?.apply {
                        cancel()
                        sub = null
                    }
                }
            }
            25 -> (target as Ref.ObjectRef<*>).run {
                // Both cancellables get a null second argument; if the first call throws, the
                // second is never reached.
                CancelHelper.cancel(element as Cancellable, null)
                CancelHelper.cancel((argument as Ref.ObjectRef<*>).element as Cancellable, null)
            }
            26 -> (target as Task).run {
                val completedSignal = argument as CountDownLatch
                try {
                    // The finally releases waiters on the latch even when run() throws, and the
                    // exception still propagates.
                    run()
                } finally {
                    completedSignal.countDown()
                }
            }
            27 -> (target as EventSinkHolder).run {
                (sink as EventSink).post(argument as PendingEvent, 3)
            }
            28 -> (target as TindroidApp).apply {
                val accountName = argument as String

                var authToken: String? = null
                var expires: Date? = null
                val am = AccountManager.get(this)

                // A missing account, or no permission to read accounts, reports a fetch failure
                // and ends without any login attempt.
                val account = AccountUtils.findAccount(am, accountName)
                if (account == null) {
                    Log.w("TindroidApp", "Account not found or no permission to access accounts")
                    TorviviaSyncService.onAuthTokenFetchFailure(this)
                    return
                }

                // Contacts sync is switched on for the account only when global auto-sync is on
                // and it is currently off for the contacts authority.
                if (ContentResolver.getMasterSyncAutomatically() &&
                        !ContentResolver.getSyncAutomatically(account, "com.android.contacts")) {
                    // Enable sync for contacts.
                    ContentResolver.setSyncAutomatically(account, "com.android.contacts", true)
                }

                try {
                    // blockingGetAuthToken blocks this thread until the authenticator answers; its
                    // failures are logged by the handlers below and leave authToken null.
                    authToken = am.blockingGetAuthToken(account, "co.torvivia.token", false)
                    // The expiry is stored as a decimal millisecond string; a missing or empty
                    // value leaves expires null, and a non-numeric one throws
                    // NumberFormatException, which the generic handler below catches.
                    am.getUserData(account, "co.torvivia.token_expires")?.let {
                        if (it.isNotEmpty()) {
                            expires = Date(it.toLong())
                        }
                    }
                } catch (e: OperationCanceledException) {
                    Log.d("TindroidApp", "Request to get an existing account was canceled.", e)
                } catch (e: AuthenticatorException) {
                    Log.e("TindroidApp", "No access to saved account", e)
                } catch (e: Exception) {
                    Log.e("TindroidApp", "Failure to login with saved account", e)
                }

                val torvivia = AppConfig.getTorvivia()
                // The token is rejected when empty, when no expiry was read, or when the expiry is
                // not strictly after now, so an expiry equal to the current millisecond also
                // fails.
                if (authToken.isNullOrEmpty() || expires == null || !expires!!.after(Date())) {
                    // Token is unusable.
                    try {
                        // Only a non-empty token is invalidated; the stored expiry is cleared in
                        // either case.
                        if (!authToken.isNullOrEmpty()) {
                            am.invalidateAuthToken("chat.nihaoya.account", authToken)
                        }
                        am.setUserData(account, "co.torvivia.token_expires", null)
                    } catch (e: SecurityException) {
                        Log.e("TindroidApp", "Unable to access android account", e)
                    }
                    // Failed to get valid unexpired token.
                    TorviviaSyncService.onAuthTokenFetchFailure(this)
                    return
                }

                torvivia.O(authToken)

                // Login to server.
                try {
                    // Host name and TLS flag come from the default preferences file, falling back
                    // to getDefaultHostName() and TLS on.
                    val sp = getSharedPreferences(Prefs.defaultFileName(this), Context.MODE_PRIVATE)
                    val hostName = TindroidApp.getDefaultHostName()
                    torvivia.g(sp.getString("pref_hostName", hostName),
                            sp.getBoolean("pref_useTLS", true),
                            false).b()

                    // The token login runs only when torvivia.w is false.
                    if (!torvivia.w) {
                        torvivia.A("token", authToken, null).b()
                    }

                    AppConfig.notifyLogin(null)

                    // Everything is a success
                    am.setAuthToken(account, "co.torvivia.token", torvivia.B)
                    // The expiry is saved as C.time in decimal, the same format parsed by toLong()
                    // above.
                    am.setUserData(account, "co.torvivia.token_expires",
                            torvivia.C.time.toString())

                    // Registration and sync start only after the new values are saved, and are
                    // skipped when any earlier login step throws.
                    TindroidApp.onAccountLoggedIn(this, account)

                    TorviviaSyncService.startSync(account)
                } catch (e: IOException) {
                    // A network failure leaves the stored token in place and reports no fetch
                    // failure.
                    Log.d("TindroidApp", "Network failure during login", e)
                } catch (e: ServerResponseException) {
                    Log.w("TindroidApp", "Server rejected login sequence", e)
                    val code = e.code
                    // Only 401 and 404 from the server discard the token and report a fetch
                    // failure; other server codes are only logged.
                    if (code == HttpURLConnection.HTTP_UNAUTHORIZED ||
                            code == HttpURLConnection.HTTP_NOT_FOUND) {
                        // Delete expired token.
                        try {
                            am.invalidateAuthToken("chat.nihaoya.account", authToken)
                            am.setUserData(account, "co.torvivia.token_expires", null)
                        } catch (ex: SecurityException) {
                            Log.e("TindroidApp", "Unable to access android account", ex)
                        }
                        TorviviaSyncService.onAuthTokenFetchFailure(this)
                    }
                } catch (e: Exception) {
                    Log.e("TindroidApp", "Other failure during login", e)
                }
            }
            else -> (target as TopicSettingsHolder).run {
                (fragment as TopicGeneralFragment).apply {
                    // Any kind not handled above, including negative values, lands here and binds
                    // the subscriber using a topic snapshot taken at this moment.
                    bindSubscriber(argument as SubscriberInfo, topic.snapshot())
                }
            }
        }
    }
}
