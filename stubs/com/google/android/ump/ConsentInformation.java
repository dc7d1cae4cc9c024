// Stand-in for the user-messaging platform's ConsentInformation: the type alone, as only a field uses it.
package com.google.android.ump;

public interface ConsentInformation {
}
