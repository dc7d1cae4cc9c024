// Stand-in for an injected outside SDK that nothing serves or explains: does nothing.
package hm.y8;

import android.app.Activity;

public class e {
    public static void a(Activity activity) {
    }
}
