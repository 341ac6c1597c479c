/*
 * Gives the WUP component the shared package name from Config and reports that forced test runs
 * are off.
 */
package qrom.component.config;

import qrom.component.wup.QRomWupBaseConfig;

/**
 * 重写QRomWupBaseConfig
 * 
 */
public class QRomWupConfig extends QRomWupBaseConfig {

	private final static String TAG = QRomWupConfig.class.getSimpleName();

	@Override
	public String getAppPackageName() {
		return Config.getPackageName();
	}

	@Override
	public boolean isRunTestForced() {
		return false;
	}
}
