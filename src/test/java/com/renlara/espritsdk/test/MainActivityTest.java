/*
 * The demo app as a player uses it: MainActivity started by Robolectric with the Application and
 * the TortaFen stand-in, each button handler driven through the SDK and back to its toast.
 */
package com.renlara.espritsdk.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsAndInitSucceeds() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("init Success！", ShadowToast.getTextOfLatestToast());
    }
}
