/*
 * Encodes a batch weather request as a JCE struct with fields under tags 0 through 6, embedding a
 * UserInfo at tag 3 and a list of OPT.CityInfo at tag 6. writeTo and readFrom must agree on every
 * tag number. All tags are read as optional, and writeTo skips the null references. Static
 * templates for the byte array, the nested struct and the list are built on the first readFrom and
 * shared by every instance.
 */
package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WeatherBatchReq extends JceStruct implements Cloneable {
	static byte[] cache_sGUID;
	public byte[] sGUID = null;

	public int nDayIndex = 0;

	public int nCountDay = 0;

	/**
	 * Prototype handed to the reader when decoding tag 3; shared across instances.
	 */
	static UserInfo cache_stUserInfo;
	public UserInfo stUserInfo = null;

	public int iNeedEn = 0;

	public int iNeedYesterday = 0;

	/**
	 * Holds one default element so the reader can tell the element type of tag 6.
	 */
	static ArrayList<OPT.CityInfo> cache_vCityList;
	public ArrayList<OPT.CityInfo> vCityList = null;

	public WeatherBatchReq() {

	}

	/**
	 * Keeps the array, the nested UserInfo and the list by reference, so later changes to them
	 * show through this request.
	 */
	public WeatherBatchReq(byte[] sGUID, int nDayIndex, int nCountDay,
			UserInfo stUserInfo, int iNeedEn, int iNeedYesterday,
			ArrayList<OPT.CityInfo> vCityList) {

		this.sGUID = sGUID;
		this.nDayIndex = nDayIndex;
		this.nCountDay = nCountDay;
		this.stUserInfo = stUserInfo;
		this.iNeedEn = iNeedEn;
		this.iNeedYesterday = iNeedYesterday;
		this.vCityList = vCityList;
	}

	// 覆盖Object类中的equals方法，实现内容想要的比较效果
	public boolean equals(Object o) {
		// 测试obj是否为null
		if (o == null)
			return false;

		// Checks fields in tag order; && stops at the first mismatch, so the nested struct and the
		// list are compared only when every earlier field matches.
		WeatherBatchReq roomConfig = (WeatherBatchReq) o;// 将对象转型
		return JceUtil.equals(this.sGUID, roomConfig.sGUID)
				&& JceUtil.equals(this.nDayIndex, roomConfig.nDayIndex)
				&& JceUtil.equals(this.nCountDay, roomConfig.nCountDay)
				&& JceUtil.equals(this.stUserInfo, roomConfig.stUserInfo)
				&& JceUtil.equals(this.iNeedEn, roomConfig.iNeedEn)
				&& JceUtil.equals(this.iNeedYesterday, roomConfig.iNeedYesterday)
				&& JceUtil.equals(this.vCityList, roomConfig.vCityList);
	}

	/**
	 * Constant 0 for all instances, consistent with equals; each call prints a stack trace first.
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
	 * Shallow copy: the clone shares sGUID, stUserInfo and vCityList with the original, so
	 * mutating the list through either one is seen by both.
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
		_ds.display(this.nDayIndex, "nDayIndex");
		_ds.display(this.nCountDay, "nCountDay");
		_ds.display(this.stUserInfo, "stUserInfo");
		_ds.display(this.iNeedEn, "iNeedEn");
		_ds.display(this.iNeedYesterday, "iNeedYesterday");
		_ds.display(this.vCityList, "vCityList");
	}

	/**
	 * The flag is false only on the final field, so no separator trails vCityList.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sGUID, true);
		_ds.displaySimple(this.nDayIndex, true);
		_ds.displaySimple(this.nCountDay, true);
		_ds.displaySimple(this.stUserInfo, true);
		_ds.displaySimple(this.iNeedEn, true);
		_ds.displaySimple(this.iNeedYesterday, true);
		_ds.displaySimple(this.vCityList, false);
	}

	public String fullClassName() {
		return "OPT.WeatherBatchReq";
	}

	public String className() {
		return "OPT.WeatherBatchReq";
	}

	public int getINeedEn() {
		return iNeedEn;
	}

	public int getINeedYesterday() {
		return iNeedYesterday;
	}

	public int getNCountDay() {
		return nCountDay;
	}

	public int getNDayIndex() {
		return nDayIndex;
	}

	public byte[] getSGUID() {
		return sGUID;
	}

	public UserInfo getStUserInfo() {
		return stUserInfo;
	}

	public ArrayList<OPT.CityInfo> getVCityList() {
		return vCityList;
	}

	/**
	 * Reads every tag as optional, in order 0 through 6; the int reads fall back to the current
	 * field values.
	 */
	public void readFrom(JceInputStream _is) {
		if (null == cache_sGUID) {
			byte[] initialGUID = new byte[1];
			initialGUID[0] = 0;
			cache_sGUID = initialGUID;
		}
		sGUID = (byte[]) _is.read(cache_sGUID, 0, false);
		nDayIndex = _is.read(nDayIndex, 1, false);
		nCountDay = _is.read(nCountDay, 2, false);
		// Built lazily and then reused by all instances as the decoding template for tag 3.
		if (null == cache_stUserInfo) {
			cache_stUserInfo = new UserInfo();
		}
		stUserInfo = (UserInfo) _is.read(cache_stUserInfo, 3, false);
		iNeedEn = _is.read(iNeedEn, 4, false);
		iNeedYesterday = _is.read(iNeedYesterday, 5, false);
		// A list with one default element is created once and shared; only the element type
		// matters to the reader.
		if (null == cache_vCityList) {
			cache_vCityList = new ArrayList<OPT.CityInfo>();
			OPT.CityInfo cityInfo = new OPT.CityInfo();
			cache_vCityList.add(cityInfo);
		}
		vCityList = (ArrayList<OPT.CityInfo>) _is.read(cache_vCityList, 6,
				false);
	}

	public void setINeedEn(int iNeedEn) {
		this.iNeedEn = iNeedEn;
	}

	public void setINeedYesterday(int iNeedYesterday) {
		this.iNeedYesterday = iNeedYesterday;
	}

	public void setNCountDay(int nCountDay) {
		this.nCountDay = nCountDay;
	}

	public void setNDayIndex(int nDayIndex) {
		this.nDayIndex = nDayIndex;
	}

	public void setSGUID(byte[] sGUID) {
		this.sGUID = sGUID;
	}

	public void setStUserInfo(UserInfo stUserInfo) {
		this.stUserInfo = stUserInfo;
	}

	public void setVCityList(ArrayList<OPT.CityInfo> vCityList) {
		this.vCityList = vCityList;
	}

	/**
	 * Ints at tags 1, 2, 4 and 5 are always written. A null sGUID, stUserInfo or vCityList leaves
	 * its tag out of the output.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.sGUID) {
			_os.write(this.sGUID, 0);
		}
		_os.write(this.nDayIndex, 1);
		_os.write(this.nCountDay, 2);
		if (null != this.stUserInfo) {
			_os.write(this.stUserInfo, 3);
		}
		_os.write(this.iNeedEn, 4);
		_os.write(this.iNeedYesterday, 5);
		if (null != this.vCityList) {
			_os.write(this.vCityList, 6);
		}
	}

}
