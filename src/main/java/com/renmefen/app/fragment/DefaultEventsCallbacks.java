/*
 * No-op EventsCallbacks that EventsFragment uses while no activity is attached.
 */
package com.renmefen.app.fragment;

final class DefaultEventsCallbacks implements EventsFragment.EventsCallbacks {
}
