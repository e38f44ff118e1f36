// Stand-in for react-native-default-preference's native module: known to JavaScript as "RNDefaultPreference".
package com.kevinresol.react_native_default_preference;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

public class RNDefaultPreferenceModule implements NativeModule {
    public RNDefaultPreferenceModule(ReactApplicationContext reactContext) {
    }

    @Override
    public String getName() {
        return "RNDefaultPreference";
    }
}
