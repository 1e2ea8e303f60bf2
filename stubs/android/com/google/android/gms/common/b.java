// Stand-in for Play services' client callbacks (not served).
package com.google.android.gms.common;

import android.os.Bundle;

public interface b {

    // ConnectionCallbacks: onConnected, onDisconnected
    interface a_2 {
        void a(Bundle connectionHint);

        void b_();
    }

    // OnConnectionFailedListener
    interface b_2 {
        void a(com.google.android.gms.common.a_2 result);
    }
}
