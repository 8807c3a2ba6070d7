/*
 * Checks that Constants.getInstance returns one shared instance for the same context, and that its
 * mListColor field holds the eighteen colour resources in a fixed order.
 */
package com.melsaro.soundapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.melsaro.forest.sounds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    @Test
    public void oneSharedInstanceListsTheEighteenColoursInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        Constants constants = Constants.getInstance(context);

        assertSame(constants, Constants.getInstance(context));
        // The order starts at color17, runs color9 to color16, then color18, then color1 to
        // color8, so index 0 is not color1.
        assertEquals(Arrays.asList(R.color.color17, R.color.color9, R.color.color10, R.color.color11,
                R.color.color12, R.color.color13, R.color.color14, R.color.color15, R.color.color16,
                R.color.color18, R.color.color1, R.color.color2, R.color.color3, R.color.color4,
                R.color.color5, R.color.color6, R.color.color7, R.color.color8), constants.mListColor);
    }
}
