/*
 * Checks that the package gives the React host exactly one native module, the default-preference
 * module, and no view managers, using a React context wrapped around Robolectric's application.
 */
package app.react.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.kevinresol.react_native_default_preference.RNDefaultPreferenceModule;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppReactPackageTest {

    @Test
    public void registersThePreferenceModuleAndNoViewManagers() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        List<NativeModule> modules = new AppReactPackage().createNativeModules(context);
        // Adding another native module to the package breaks this count and also the type check on
        // index 0 below.
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof RNDefaultPreferenceModule);
        assertTrue(new AppReactPackage().createViewManagers(context).isEmpty());
    }
}
