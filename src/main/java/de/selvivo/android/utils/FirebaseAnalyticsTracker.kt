/*
 * Reports a subscription user property and two screen events to the injected FirebaseAnalytics
 * instance, and each event carries the class name of the context that raised it.
 */
package de.selvivo.android.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends the app's analytics events and user properties to Firebase.
 */
@Singleton
class FirebaseAnalyticsTracker @Inject constructor(private val firebaseAnalytics: FirebaseAnalytics) {

    fun setUserPropertySubscribed(hasSubscription: Boolean) {
        // Sent as the string "true" or "false".
        firebaseAnalytics.setUserProperty(PROPERTY_SUBSCRIBED, hasSubscription.toString())
    }

    fun trackQotdOpenEvent(context: Context) {
        logScreenEvent(EVENT_QOTD_OPEN, context)
    }

    fun trackQuizStartEvent(context: Context) {
        logScreenEvent(EVENT_QUIZ_START, context)
    }

    private fun logScreenEvent(name: String, context: Context) {
        val params = Bundle()
        // The simple class name of the context passed in, e.g. an activity class QuizActivity
        // gives "QuizActivity"; an application context gives the application's class name.
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, context.javaClass.simpleName)
        firebaseAnalytics.logEvent(name, params)
    }

    companion object {
        private const val PROPERTY_SUBSCRIBED = "subscribed"
        private const val EVENT_QOTD_OPEN = "qotd_open"
        private const val EVENT_QUIZ_START = "quiz_start"
    }
}
