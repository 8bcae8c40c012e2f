/*
 * Pins the build-dependent flags Utils reports: JP group and JP car racing on, banner apps and US
 * group off.
 */
package app.free.fun.lucky.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void jpCarRacingBuildHasNoBannersAndIsNoUSGroupApp() {
        assertTrue(Utils.isJPGroupApp());
        assertTrue(Utils.isJPCarRacingApp());
        assertFalse(Utils.hasBannerApps());
        assertFalse(Utils.isUSGroupApp());
    }
}
