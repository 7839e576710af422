/*
 * Empty marker type used as the failure payload of event service callbacks.
 */
package com.zalsadex.ipro.interfaces.events;

public class EventError {
}
