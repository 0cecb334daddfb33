// Stand-in for the Cocos2d-x engine's Java-to-Lua bridge, which needs the engine and its Lua state:
// it logs what would be handed to the game's Lua function.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i("Cocos2dxLuaJavaBridge", "lua function " + luaFunctionId + ": " + value);
        return 0;
    }
}
