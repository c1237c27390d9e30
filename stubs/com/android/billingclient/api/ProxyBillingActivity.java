// Stand-in for Play Billing's ProxyBillingActivity, which would show the Play Store's buy screen. The stand-in
// service never gives a buy intent (every answer is unpaid), so there is nothing for it to show.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
