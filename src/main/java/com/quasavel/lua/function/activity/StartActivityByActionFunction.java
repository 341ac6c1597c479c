/*
 * Starts an activity for an intent action named by the script, with extras built from the Lua
 * stack. Nothing happens when no activity handles the action.
 */
package com.quasavel.lua.function.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quasavel.lua.function.ContextFunction;
import com.quasavel.render.LuaWatchface;
import com.quasavel.util.DebugFlags;
import com.quasavel.util.LuaHelper;

public final class StartActivityByActionFunction extends ContextFunction {

    private static final String TAG = StartActivityByActionFunction.class.getSimpleName();

    public StartActivityByActionFunction(LuaWatchface context) {
        super(context);
    }

    @Override
    public final String name() { return "startActivityByAction"; }

    @Override
    public final int execute() {
        DebugFlags.checkDebugFlag();
        String action = L.toString(2);
        Bundle bundle = LuaHelper.toBundle(L);
        Context context = this.context.getContext();
        Intent intent = new Intent(action);
        intent.putExtras(bundle);
        // This flag is required to start an activity from a context that is not itself an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without this check, an action that matches no activity would throw instead of being
        // ignored.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        return 0;
    }
}
