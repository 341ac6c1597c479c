/*
 * Encodes a request carrying a GUID, a city string, a district string, an int flag and a UserInfo
 * as a JCE struct under tags 0 through 4. readFrom treats every tag as optional. writeTo skips
 * null references and always writes iNeedEn. A static byte-array template and a static UserInfo
 * template are built on the first readFrom and shared by every instance.
 */
package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 获取今天的天气
 *
 *
 */
public final class WeatherTodayReq extends JceStruct implements Cloneable {
	static byte[] cache_sGUID;
	public byte[] sGUID = null;

	public String sCityStr = "";

	public String sDistrict = "";

	public int iNeedEn = 0;

	static UserInfo cache_stUserInfo;
	public UserInfo stUserInfo = null;

	public WeatherTodayReq() {

	}

	/**
	 * Keeps sGUID and stUserInfo by reference rather than copying them.
	 */
	public WeatherTodayReq(byte[] sGUID, String sCityStr, String sDistrict,
			int iNeedEn, UserInfo stUserInfo) {

		this.sGUID = sGUID;
		this.sCityStr = sCityStr;
		this.sDistrict = sDistrict;
		this.iNeedEn = iNeedEn;
		this.stUserInfo = stUserInfo;
	}

	// 覆盖Object类中的equals方法，实现内容想要的比较效果
	public boolean equals(Object o) {
		// 测试obj是否为null
		if (o == null)
			return false;

		// Fields are compared in tag order, and the first mismatch ends the check.
		WeatherTodayReq roomConfig = (WeatherTodayReq) o;// 将对象转型
		return JceUtil.equals(this.sGUID, roomConfig.sGUID)
				&& JceUtil.equals(this.sCityStr, roomConfig.sCityStr)
				&& JceUtil.equals(this.sDistrict, roomConfig.sDistrict)
				&& JceUtil.equals(this.iNeedEn, roomConfig.iNeedEn)
				&& JceUtil.equals(this.stUserInfo, roomConfig.stUserInfo);
	}

	/**
	 * Constant 0 for every instance, consistent with equals; a stack trace is printed on each
	 * call.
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
	 * Shallow copy: the clone shares sGUID and stUserInfo with the original.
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

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sGUID, "sGUID");
		_ds.display(this.sCityStr, "sCityStr");
		_ds.display(this.sDistrict, "sDistrict");
		_ds.display(this.iNeedEn, "iNeedEn");
		_ds.display(this.stUserInfo, "stUserInfo");
	}

	/**
	 * Only the last field passes false, so no separator follows stUserInfo.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sGUID, true);
		_ds.displaySimple(this.sCityStr, true);
		_ds.displaySimple(this.sDistrict, true);
		_ds.displaySimple(this.iNeedEn, true);
		_ds.displaySimple(this.stUserInfo, false);
	}

	public String fullClassName() {
		return "OPT.WeatherTodayReq";
	}

	public String className() {
		return "OPT.WeatherTodayReq";
	}

	public int getINeedEn() {
		return iNeedEn;
	}

	public String getSCityStr() {
		return sCityStr;
	}

	public String getSDistrict() {
		return sDistrict;
	}

	public byte[] getSGUID() {
		return sGUID;
	}

	public UserInfo getStUserInfo() {
		return stUserInfo;
	}

	/**
	 * Reads tags 0 through 4 in order, all as optional; iNeedEn falls back to its current value.
	 */
	public void readFrom(JceInputStream _is) {
		// The one-byte array is only a type template for tag 0, created once and shared.
		if (null == cache_sGUID) {
			byte[] initialGUID = new byte[1];
			initialGUID[0] = 0;
			cache_sGUID = initialGUID;
		}
		sGUID = (byte[]) _is.read(cache_sGUID, 0, false);
		sCityStr = _is.readString(1, false);
		sDistrict = _is.readString(2, false);
		iNeedEn = _is.read(iNeedEn, 3, false);
		// Lazily built prototype for decoding the nested struct at tag 4.
		if (null == cache_stUserInfo) {
			cache_stUserInfo = new UserInfo();
		}
		stUserInfo = (UserInfo) _is.read(cache_stUserInfo, 4, false);
	}

	public void setINeedEn(int iNeedEn) {
		this.iNeedEn = iNeedEn;
	}

	public void setSCityStr(String sCityStr) {
		this.sCityStr = sCityStr;
	}

	public void setSDistrict(String sDistrict) {
		this.sDistrict = sDistrict;
	}

	public void setSGUID(byte[] sGUID) {
		this.sGUID = sGUID;
	}

	public void setStUserInfo(UserInfo stUserInfo) {
		this.stUserInfo = stUserInfo;
	}

	/**
	 * Tag numbers must match readFrom. Null strings, a null sGUID and a null stUserInfo are
	 * omitted, while iNeedEn is always written.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.sGUID) {
			_os.write(this.sGUID, 0);
		}
		if (null != this.sCityStr) {
			_os.write(this.sCityStr, 1);
		}
		if (null != this.sDistrict) {
			_os.write(this.sDistrict, 2);
		}
		_os.write(this.iNeedEn, 3);
		if (null != this.stUserInfo) {
			_os.write(this.stUserInfo, 4);
		}
	}

}
