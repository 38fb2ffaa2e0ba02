package com.dalrerio.ydxs.event;

/**
 * Has no fields or methods of its own, so its class is the whole message.
 */
public class CloseActivityEvent {
}
