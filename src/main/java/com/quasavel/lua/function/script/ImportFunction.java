/*
 * Gives scripts an import call that finds a module's script under the face's folder or its core
 * subfolder, runs it and returns one result. Source text is cached by the name given. On a repeat
 * import, a global table named after the last path segment is returned instead of running the
 * script again.
 */
package com.quasavel.lua.function.script;

import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;
import com.quasavel.util.DebugFlags;
import com.quasavel.util.LuaHelper;

import org.keplerproject.luajava.LuaException;

public class ImportFunction extends ContextFunction {

    private static final String TAG = ImportFunction.class.getSimpleName();

    private String scriptDir;

    /**
     * Maps the name passed to import to the script text read for it.
     */
    private Map<String,String> cache;

    public ImportFunction(LuaWatchface context) {
        super(context);
        cache = new HashMap<String,String>();
        scriptDir = context.getBasePath();
    }

    @Override
    public final String name() {
        return "import";
    }

    public final void clearCache() {
        cache.clear();
    }

    @Override
    public int execute() throws LuaException {
        String fullName = L.toString(2);
        String moduleName = fullName;
        // The module name is the part after the last slash, so "ui/clock" gives "clock".
        if (fullName.contains("/")) {
            moduleName = fullName.substring(fullName.lastIndexOf("/")+1);
        }

        String moduleMessage = "fullName:"+fullName+";moduleName:"+moduleName;
        DebugFlags.isLoggable();

        String value = null;

        boolean inCache = false;

        if (cache.containsKey(fullName)) {
            inCache = true;
            value = cache.get(fullName);
        } else {
            // For "ui/clock" this looks for "ui/clock.lua" under the base path, then under its
            // "core" folder.
            String scriptName = fullName+".lua";
            File scriptFile = new File(scriptDir,scriptName);
            if (!scriptFile.exists()) {
                // fall back to the shared "core" script folder
                File coreDir = new File(scriptDir+File.separator+"core");
                scriptFile = new File(coreDir,scriptName);
                if (!scriptFile.exists()) {
                    scriptFile = null;
                }
            }

            if (scriptFile != null) {
                value = LuaHelper.readFile(scriptFile);
                // Missing or empty text is not cached, so the file is searched for again on the
                // next import.
                if (!TextUtils.isEmpty(value)) {
                    cache.put(fullName,value);
                }
            }
        }

        String cacheMessage = "fullName:"+fullName+";inCache:"+inCache;
        DebugFlags.isLoggable();

        boolean loaded = false;

        if (inCache) {
            L.getGlobal(moduleName);
            // Only a cached import reaches this check, so a first import always runs the script. A
            // table found here stays on the stack as the result; anything else is popped.
            if (L.isTable(-1)) {
                String loadedMessage = "fullName:"+fullName+" has loaded";
                DebugFlags.isLoggable();
                loaded = true;
            } else {
                L.pop(1);
            }
        }

        if (!loaded) {
            String loadMessage = "fullName:"+fullName+" do load";
            DebugFlags.isLoggable();
            // When no script file is found, the result is nil rather than an error.
            if (value == null) {
                L.pushNil();
            } else if (L.LdoString(value) != 0) {
                // A module that fails to load or run raises its error in the importing script.
                throw new LuaException(L.toString(-1));
            }
        }

        return 1;
    }
}
