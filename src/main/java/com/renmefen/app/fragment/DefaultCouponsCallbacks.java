/*
 * No-op CouponsCallbacks that CouponsFragment uses while no activity is attached.
 */
package com.renmefen.app.fragment;

final class DefaultCouponsCallbacks implements CouponsFragment.CouponsCallbacks {
}
