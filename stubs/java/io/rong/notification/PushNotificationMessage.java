// Plain stand-in for the RongCloud IM SDK (a chat service that is not rebuilt), written for this build
// from the app's callers.
package io.rong.notification;

/** A chat message delivered as a push notification; the app's listener only receives it. */
public class PushNotificationMessage {
}
