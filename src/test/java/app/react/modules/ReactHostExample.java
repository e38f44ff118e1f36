package app.react.modules;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The host's part for AppReactPackage: creates the context, asks the package for its modules and
// view managers, prints them. Run: mvn -q test -Dtest=ReactHostExample -Dsurefire.failIfNoSpecifiedTests=false
@RunWith(RobolectricTestRunner.class)
public class ReactHostExample {
    @Test
    public void host() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        AppReactPackage reactPackage = new AppReactPackage();
        for (NativeModule module : reactPackage.createNativeModules(context)) {
            System.out.println("native module: " + module.getName());
        }
        List<ViewManager> viewManagers = reactPackage.createViewManagers(context);
        System.out.println("view managers: " + viewManagers.size());
    }
}
