// Stand-in for the OneSignal SDK (README, "Stand-ins"): there is no push service here.
package com.onesignal.debug

enum class LogLevel { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }
