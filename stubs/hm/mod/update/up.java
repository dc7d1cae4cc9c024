// Stand-in for an injected outside SDK that nothing serves or explains: does nothing.
package hm.mod.update;

import android.app.Activity;

public class up {
    public static void process(Activity activity) {
    }
}
