package com.live.fox.message.event;

/**
 * Posted on the EventBus after the user follows or unfollows an anchor, so screens showing the
 * follow state can refresh it. Carries no data.
 */
public class FollowChangedEvent {
}
