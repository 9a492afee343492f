// Stand-in for Tencent TPNS push (com.tencent.android.tpush), not served here.
package com.tencent.android.tpush;

import android.app.Activity;

/** The push SDK's notification-click activity; the app only tests instanceof against it. */
public class TpnsActivity extends Activity {
}
