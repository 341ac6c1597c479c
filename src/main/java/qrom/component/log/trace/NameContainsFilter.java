/*
 * Accepts file names that contain a given fragment anywhere; rollLogFile uses it to count a log
 * file and its numbered rollovers before renaming.
 */
package qrom.component.log.trace;

import java.io.File;
import java.io.FilenameFilter;

final class NameContainsFilter implements FilenameFilter {

	final LogFileHandler owner;
	final String nameFragment;

	NameContainsFilter(LogFileHandler owner, String nameFragment) {
		this.owner = owner;
		this.nameFragment = nameFragment;
	}

	@Override
	public final boolean accept(File dir, String filename) {
		return filename.contains(nameFragment);
	}
}
