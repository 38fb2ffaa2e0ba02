/*
 * Carries no data; the event class itself is the whole message.
 */
package com.dalrerio.library.events;

public class CloseEvent {
}
