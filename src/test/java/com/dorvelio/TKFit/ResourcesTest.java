/*
 * Robolectric tests check that the packaged manifest and resources agree with the generated R
 * constants. Each test reads the one application and its Resources from the fields, and theme
 * attributes are read through a helper that applies a style to a new theme.
 */
package com.dorvelio.TKFit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void manifestGivesTheAppItsLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    assertEquals(res.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    // Reflection walks each nested R class. Every field's id must resolve back to a resource whose
    // type is the class name and whose entry name is the field name with dots turned into
    // underscores, so Theme.App.SplashScreen matches Theme_App_SplashScreen.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        if (type == R.drawable.class || type == R.mipmap.class) {
          assertNotNull(field.getName(), res.getDrawable(id, null));
        } else if (type == R.raw.class) {
          // Opening the stream proves the raw file exists, and closing it releases it at once.
          res.openRawResource(id).close();
        }
      }
    }
  }

  @Test
  public void themesSetTheirColours() {
    assertEquals(res.getColor(R.color.colorPrimary, null), themed(R.style.AppTheme, android.R.attr.colorPrimary).getColor(0, 0));
    // The splash window background is compared by resource id, not by resolved colour.
    assertEquals(R.color.splashscreen_background, themed(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground).getResourceId(0, 0));
  }

  @Test
  public void devServerIsOnThisMachine() {
    // Host and port are joined so one assertion checks both.
    assertEquals("localhost:8081", res.getString(R.string.react_native_dev_server_ip) + ":" + res.getInteger(R.integer.react_native_dev_server_port));
  }

  private TypedArray themed(int style, int attr) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    // The array has a single slot, so callers read index 0 and get the default 0 when the style
    // leaves the attribute unset.
    return theme.obtainStyledAttributes(new int[] {attr});
  }
}
