// Plain stand-in for the RongCloud IM SDK (a chat service that is not rebuilt), written for this build
// from the app's callers.
package io.rong.imlib.model;

/** A chat message; the app's listeners only receive and pass it on. */
public class Message {
}
