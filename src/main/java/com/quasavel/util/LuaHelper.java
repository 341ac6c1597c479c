/*
 * Static helpers for the Lua bridge: turning a Lua table argument into a Bundle of strings,
 * reading a UTF-8 file into one string, and creating a named global table.
 */
package com.quasavel.util;

import android.os.Bundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.keplerproject.luajava.LuaState;

public final class LuaHelper {
	public static Bundle toBundle(LuaState L) {
		// The table is expected in the third stack slot; if that slot is nil or absent, an empty
		// Bundle is returned.
		int index = 3;
		Bundle b = new Bundle();

		if (!L.isNoneOrNil(index)) {
			// A copy of the table goes on top, and next(-2) walks it starting from the nil key
			// pushed after it.
			L.pushValue(index);
			L.pushNil();
			while (L.next(-2) != 0) {
				// Lua's tostring converts numbers in place, which would disturb next, so the key
				// is copied before conversion. Popping two values drops the key copy and the value
				// and leaves the original key for the next step.
				L.pushValue(-2);

				String key = L.toString(-1);
				String value = L.toString(-2);

				b.putString(key, value);
				L.pop(2);
			}
			// Pops the table copy, so the stack ends as it began.
			L.pop(1);
		}
		return b;
	}

	public static String readFile(File file) {
		String output = null;

		if (file.exists()) {
			StringBuilder text = new StringBuilder();
			BufferedReader br = null;

			try {
				br = new BufferedReader(new InputStreamReader(
						new FileInputStream(file), "UTF-8"));
				String line;

				while ((line = br.readLine()) != null) {
					// Every line gets a trailing newline, so the output always ends with one even
					// when the file does not.
					text.append(line).append("\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (br != null)
						br.close();
				} catch (IOException e) {
				}
			}
			// After a read error the text gathered so far is still returned; a file that does not
			// exist yields null.
			output = text.toString();
		}

		return output;
	}
	
	public static void createGlobalTable(LuaState L, String tableName) {
        L.newTable();
        // The table stays on the stack after being stored as a global, so callers can fill it
        // straight away.
        L.pushValue(-1);
        L.setGlobal(tableName);
    }
}
