/*
 * Carries client and device descriptors as a JCE struct whose fields are encoded under numeric
 * tags 0 through 12. writeTo emits each field under its tag, and readFrom decodes the same tags
 * back into the fields, so the two methods must be changed together. readFrom lazily fills static
 * one-element byte arrays that every instance shares and hands them to the reader as type
 * templates for the byte-array tags. equals, display and displaySimple visit the fields in tag
 * order, and clone gives a shallow copy.
 */
package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UserInfo extends JceStruct implements Cloneable {
	/**
	 * Static template for decoding tag 0; created on the first readFrom call and then shared by
	 * every instance.
	 */
	static byte[] cache_vGUID;
	public byte[] vGUID = null;

	public String sQUA = "";

	public String sIMEI = "";

	public String sLC = "";

	public int iRomVersion = 0;

	public String sUA = "";

	public int iCoreVersion = 0;

	public int iScreenWidth = 0;

	public int iScreenHeight = 0;

	public String sQIMEI = "";

	public String sPackageName = "";

	static byte[] cache_vOtherGUID;
	public byte[] vOtherGUID = null;

	static int cache_eQubeLang;
	/**
	 * Defaults to the value of the E_QUBE_LANG_ZH constant; readFrom passes the current value as
	 * the fallback for tag 12.
	 */
	public int eQubeLang = E_QUBE_LANG.E_QUBE_LANG_ZH.value();

	public UserInfo() {

	}

	/**
	 * Stores each argument as given, so arrays are kept by reference rather than copied.
	 */
	public UserInfo(byte[] vGUID, String sQUA, String sIMEI, String sLC,
			int iRomVersion, String sUA, int iCoreVersion, int iScreenWidth,
			int iScreenHeight, String sQIMEI, String sPackageName,
			byte[] vOtherGUID, int eQubeLang) {

		this.vGUID = vGUID;
		this.sQUA = sQUA;
		this.sIMEI = sIMEI;
		this.sLC = sLC;
		this.iRomVersion = iRomVersion;
		this.sUA = sUA;
		this.iCoreVersion = iCoreVersion;
		this.iScreenWidth = iScreenWidth;
		this.iScreenHeight = iScreenHeight;
		this.sQIMEI = sQIMEI;
		this.sPackageName = sPackageName;
		this.vOtherGUID = vOtherGUID;
		this.eQubeLang = eQubeLang;
	}

	// 覆盖Object类中的equals方法，实现内容想要的比较效果
	public boolean equals(Object o) {
		// 测试obj是否为null
		if (o == null)
			return false;

		// Compares fields in tag order with short-circuit &&, so the first differing field ends
		// the check.
		UserInfo roomConfig = (UserInfo) o;// 将对象转型
		return JceUtil.equals(this.vGUID, roomConfig.vGUID)
				&& JceUtil.equals(this.sQUA, roomConfig.sQUA)
				&& JceUtil.equals(this.sIMEI, roomConfig.sIMEI)
				&& JceUtil.equals(this.sLC, roomConfig.sLC)
				&& JceUtil.equals(this.iRomVersion, roomConfig.iRomVersion)
				&& JceUtil.equals(this.sUA, roomConfig.sUA)
				&& JceUtil.equals(this.iCoreVersion, roomConfig.iCoreVersion)
				&& JceUtil.equals(this.iScreenWidth, roomConfig.iScreenWidth)
				&& JceUtil.equals(this.iScreenHeight, roomConfig.iScreenHeight)
				&& JceUtil.equals(this.sQIMEI, roomConfig.sQIMEI)
				&& JceUtil.equals(this.sPackageName, roomConfig.sPackageName)
				&& JceUtil
						.equals(this.vOtherGUID, roomConfig.vOtherGUID)
				&& JceUtil.equals(this.eQubeLang, roomConfig.eQubeLang);
	}

	/**
	 * Returns the constant 0 for every instance, which keeps it consistent with equals; each call
	 * first prints the stack trace of a locally thrown exception.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone makes a shallow copy, so the copy shares vGUID and vOtherGUID with this
	 * instance. The catch cannot run because the class implements Cloneable.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Appends each field with its name through a JceDisplayer created at the given level, in the
	 * same order as the tags.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.vGUID, "vGUID");
		_ds.display(this.sQUA, "sQUA");
		_ds.display(this.sIMEI, "sIMEI");
		_ds.display(this.sLC, "sLC");
		_ds.display(this.iRomVersion, "iRomVersion");
		_ds.display(this.sUA, "sUA");
		_ds.display(this.iCoreVersion, "iCoreVersion");
		_ds.display(this.iScreenWidth, "iScreenWidth");
		_ds.display(this.iScreenHeight, "iScreenHeight");
		_ds.display(this.sQIMEI, "sQIMEI");
		_ds.display(this.sPackageName, "sPackageName");
		_ds.display(this.vOtherGUID, "vOtherGUID");
		_ds.display(this.eQubeLang, "eQubeLang");
	}

	/**
	 * Uses the same order without names; the flag is false only for the last field, so no
	 * separator follows the final value.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.vGUID, true);
		_ds.displaySimple(this.sQUA, true);
		_ds.displaySimple(this.sIMEI, true);
		_ds.displaySimple(this.sLC, true);
		_ds.displaySimple(this.iRomVersion, true);
		_ds.displaySimple(this.sUA, true);
		_ds.displaySimple(this.iCoreVersion, true);
		_ds.displaySimple(this.iScreenWidth, true);
		_ds.displaySimple(this.iScreenHeight, true);
		_ds.displaySimple(this.sQIMEI, true);
		_ds.displaySimple(this.sPackageName, true);
		_ds.displaySimple(this.vOtherGUID, true);
		_ds.displaySimple(this.eQubeLang, false);
	}

	/**
	 * Returns a literal package-qualified name rather than reading it from the class, so a rename
	 * or move needs this string updated by hand.
	 */
	public String fullClassName() {
		return "OPT.UserInfo";
	}

	public String className() {
		return "OPT.UserInfo";
	}

	public int getEQubeLang() {
		return eQubeLang;
	}

	public int getICoreVersion() {
		return iCoreVersion;
	}

	public int getIRomVersion() {
		return iRomVersion;
	}

	public int getIScreenHeight() {
		return iScreenHeight;
	}

	public int getIScreenWidth() {
		return iScreenWidth;
	}

	public String getSIMEI() {
		return sIMEI;
	}

	public String getSLC() {
		return sLC;
	}

	public String getSPackageName() {
		return sPackageName;
	}

	public String getSQIMEI() {
		return sQIMEI;
	}

	public String getSQUA() {
		return sQUA;
	}

	public String getSUA() {
		return sUA;
	}

	public byte[] getVGUID() {
		return vGUID;
	}

	public byte[] getVOtherGUID() {
		return vOtherGUID;
	}

	/**
	 * Decodes tags 0 and 1 as required and all later tags as optional. Each optional int read
	 * passes the field's current value as its fallback.
	 */
	public void readFrom(JceInputStream _is) {
		// The one-byte array only serves as a type template for the reader; it is built once and
		// reused across instances.
		if (null == cache_vGUID) {
			byte[] initialGUID = new byte[1];
			initialGUID[0] = 0;
			cache_vGUID = initialGUID;
		}
		vGUID = (byte[]) _is.read(cache_vGUID, 0, true);
		sQUA = _is.readString(1, true);
		sIMEI = _is.readString(2, false);
		sLC = _is.readString(3, false);
		iRomVersion = _is.read(iRomVersion, 4, false);
		sUA = _is.readString(5, false);
		iCoreVersion = _is.read(iCoreVersion, 6, false);
		iScreenWidth = _is.read(iScreenWidth, 7, false);
		iScreenHeight = _is.read(iScreenHeight, 8, false);
		sQIMEI = _is.readString(9, false);
		sPackageName = _is.readString(10, false);
		// Same lazy template as for tag 0, here for tag 11.
		if (null == cache_vOtherGUID) {
			byte[] initialOtherGUID = new byte[1];
			initialOtherGUID[0] = 0;
			cache_vOtherGUID = initialOtherGUID;
		}
		vOtherGUID = (byte[]) _is.read(cache_vOtherGUID, 11, false);
		eQubeLang = _is.read(eQubeLang, 12, false);
	}

	public void setEQubeLang(int eQubeLang) {
		this.eQubeLang = eQubeLang;
	}

	public void setICoreVersion(int iCoreVersion) {
		this.iCoreVersion = iCoreVersion;
	}

	public void setIRomVersion(int iRomVersion) {
		this.iRomVersion = iRomVersion;
	}

	public void setIScreenHeight(int iScreenHeight) {
		this.iScreenHeight = iScreenHeight;
	}

	public void setIScreenWidth(int iScreenWidth) {
		this.iScreenWidth = iScreenWidth;
	}

	public void setSIMEI(String sIMEI) {
		this.sIMEI = sIMEI;
	}

	public void setSLC(String sLC) {
		this.sLC = sLC;
	}

	public void setSPackageName(String sPackageName) {
		this.sPackageName = sPackageName;
	}

	public void setSQIMEI(String sQIMEI) {
		this.sQIMEI = sQIMEI;
	}

	public void setSQUA(String sQUA) {
		this.sQUA = sQUA;
	}

	public void setSUA(String sUA) {
		this.sUA = sUA;
	}

	public void setVGUID(byte[] vGUID) {
		this.vGUID = vGUID;
	}

	public void setVOtherGUID(byte[] vOtherGUID) {
		this.vOtherGUID = vOtherGUID;
	}

	/**
	 * Writes in tag order. Tags 0 and 1 and every int field are written unconditionally. Null
	 * strings and a null vOtherGUID are skipped, matching the optional flags in readFrom.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.vGUID, 0);
		_os.write(this.sQUA, 1);
		if (null != this.sIMEI) {
			_os.write(this.sIMEI, 2);
		}
		if (null != this.sLC) {
			_os.write(this.sLC, 3);
		}
		_os.write(this.iRomVersion, 4);
		if (null != this.sUA) {
			_os.write(this.sUA, 5);
		}
		_os.write(this.iCoreVersion, 6);
		_os.write(this.iScreenWidth, 7);
		_os.write(this.iScreenHeight, 8);
		if (null != this.sQIMEI) {
			_os.write(this.sQIMEI, 9);
		}
		if (null != this.sPackageName) {
			_os.write(this.sPackageName, 10);
		}
		if (null != this.vOtherGUID) {
			_os.write(this.vOtherGUID, 11);
		}
		_os.write(this.eQubeLang, 12);
	}

}
