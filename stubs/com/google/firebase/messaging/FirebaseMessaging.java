// Stand-in for Firebase Cloud Messaging's FirebaseMessaging, as far as the game names it: g is its auto-init
// setting, whose b() tells whether auto-init is on (FCM's default). The game never reaches this code.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    public final AutoInit g = new AutoInit();

    public static final class AutoInit {
        public boolean enabled = true;

        public final boolean b() {
            return this.enabled;
        }
    }
}
