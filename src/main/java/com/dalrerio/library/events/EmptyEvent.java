package com.dalrerio.library.events;

/**
 * empty event for local
 */
public class EmptyEvent {
}
