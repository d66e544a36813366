// Stand-in for the OneSignal SDK (README, "Stand-ins"): there is no push service here.
package com.onesignal.user.subscriptions

/**
 * With no push service the device never gets a subscription: the id stays empty until a test's
 * own call of [subscribe] gives it one.
 */
class PushSubscription {
    private val observers = mutableListOf<IPushSubscriptionObserver>()
    private var state = PushSubscriptionState("", "", false)

    val id: String get() = state.id

    /**
     * Unlike the SDK, there is no removeObserver, so an added observer keeps being notified for
     * the life of this object.
     */
    fun addObserver(observer: IPushSubscriptionObserver) {
        observers.add(observer)
    }

    /** For tests only: the service's answer to a registration, told to every observer. */
    fun subscribe(id: String, token: String) {
        val previous = state
        state = PushSubscriptionState(id, token, true)
        observers.toList().forEach { it.onPushSubscriptionChange(PushSubscriptionChangedState(previous, state)) }
    }
}

interface IPushSubscriptionObserver {
    fun onPushSubscriptionChange(state: PushSubscriptionChangedState)
}

class PushSubscriptionChangedState(val previous: PushSubscriptionState, val current: PushSubscriptionState)

class PushSubscriptionState(val id: String, val token: String, val optedIn: Boolean)
