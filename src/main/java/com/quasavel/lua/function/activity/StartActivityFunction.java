/*
 * Starts an activity of this app by class name at a script's request, passing extras built from
 * the Lua stack.
 */
package com.quasavel.lua.function.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;
import com.quasavel.util.DebugFlags;
import com.quasavel.util.LuaHelper;

public class StartActivityFunction extends ContextFunction {

    private static final String TAG = StartActivityFunction.class.getSimpleName();

    public StartActivityFunction(LuaWatchface context) {
        super(context);
    }

    @Override
    public final String name() { return "startActivity"; }

    @Override
    public int execute() {
        DebugFlags.checkDebugFlag();
        String clsName = L.toString(2);
        Bundle bundle = LuaHelper.toBundle(L);
        Context context = this.context.getContext();
        Intent intent = new Intent();
        // The package comes from the context, so the name must be the full class name of an
        // activity in this app, such as "a.b.SettingsActivity".
        ComponentName componentName = new ComponentName(context, clsName);
        intent.setComponent(componentName);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike startActivityByAction there is no resolve check here, so an unknown class makes
        // startActivity throw ActivityNotFoundException.
        context.startActivity(intent);
        return 0;
    }
}
