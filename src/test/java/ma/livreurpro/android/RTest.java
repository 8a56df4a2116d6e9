/*
 * Checks, under Robolectric's simulated app, that generated R ids match the packaged resources:
 * each id resolves back to its package, type and name, and sample values load through R.
 */
package ma.livreurpro.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdNamesTheResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      String t = type.getSimpleName();
      for (Field f : type.getDeclaredFields()) {
        // Dotted resource names become underscores in R fields, so style fields are turned back,
        // e.g. Theme_App_SplashScreen into Theme.App.SplashScreen.
        String name = t.equals("style") ? f.getName().replace('_', '.') : f.getName();
        // R fields are static, so no instance is needed.
        assertEquals("ma.livreurpro.android:" + t + "/" + name, res.getResourceName(f.getInt(null)));
      }
    }
  }

  @Test
  public void callersReadTheAppsValuesThroughR() throws Exception {
    assertEquals("LivreurPro", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    int[] background = {android.R.attr.windowBackground};
    assertEquals(R.drawable.splashscreen,
        app.obtainStyledAttributes(R.style.Theme_App_SplashScreen, background).getResourceId(0, 0));
    try (DataInputStream font = new DataInputStream(
        res.openRawResource(R.raw.node_modules_expogooglefonts_cairo_cairo_400regular))) {
      // Reads the font's first four bytes as one big-endian int.
      assertEquals(0x00010000, font.readInt());
    }
  }
}
