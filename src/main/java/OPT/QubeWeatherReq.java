/*
 * Holds the fields of a weather request and converts them to and from the JCE tagged binary
 * format. writeTo emits each field under a fixed tag from 0 to 12, and readFrom reads the same
 * tags back in the same ascending order. The static cache_ fields are built lazily on the first
 * readFrom and shared by all instances as decoding templates for the byte arrays, the nested
 * UserInfo and the QubeLocation list. Reference fields left null are skipped on write, while the
 * four int fields are always written. display and displaySimple render the same fields in tag
 * order through JceDisplayer.
 */
package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QubeWeatherReq extends JceStruct implements Cloneable
{
	/**
	 * Static templates shared by every instance; readFrom creates each one only when it is still
	 * null and hands it to the decoder so it knows which type to build for that tag.
	 */
	static byte[] cache_sGUID;
	static UserInfo cache_stUserInfo;
	/**
	 * Holds exactly one default QubeLocation, which tells the decoder the element type of the list
	 * stored under tag 9.
	 */
	static ArrayList<QubeLocation> cache_vQubeLocation;
	static byte[] cache_vLBSKeyData;
	public byte[] sGUID;
	public int nDayIndex;
	public int nCountDay;
	public String sCityStr;
	public byte[] vLBSKeyData;
	public UserInfo stUserInfo;
	public String sLocalTime;
	public String sInfoLongitude;
	public String sInfoLatitude;
	public ArrayList<QubeLocation> vQubeLocation;
	public int iNeedEn;
	public int iNeedYesterday;
	public String sDistrict;

	/**
	 * Strings start empty, and the arrays, the nested struct and the list start null. A fresh
	 * request written out therefore carries empty strings under tags 3, 6, 7, 8 and 12 but omits
	 * tags 0, 4, 5 and 9.
	 */
	public QubeWeatherReq() {
		this.sGUID = null;
		this.nDayIndex = 0;
		this.nCountDay = 0;
		this.sCityStr = "";
		this.vLBSKeyData = null;
		this.stUserInfo = null;
		this.sLocalTime = "";
		this.sInfoLongitude = "";
		this.sInfoLatitude = "";
		this.vQubeLocation = null;
		this.iNeedEn = 0;
		this.iNeedYesterday = 0;
		this.sDistrict = "";
	}

	/**
	 * Every field is first set to the no-arg defaults and then overwritten by its argument, so the
	 * defaults have no lasting effect. A null argument stays null and its tag is then left out by
	 * writeTo. The arrays, the UserInfo and the list are stored by reference exactly as given.
	 */
	public QubeWeatherReq(final byte[] sGUID, final int nDayIndex, final int nCountDay, final String sCityStr,
			final byte[] vLBSKeyData, final UserInfo stUserInfo, final String sLocalTime,
			final String sInfoLongitude, final String sInfoLatitude, final ArrayList<QubeLocation> vQubeLocation,
			final int iNeedEn, final int iNeedYesterday, final String sDistrict) {
		this.sGUID = null;
		this.nDayIndex = 0;
		this.nCountDay = 0;
		this.sCityStr = "";
		this.vLBSKeyData = null;
		this.stUserInfo = null;
		this.sLocalTime = "";
		this.sInfoLongitude = "";
		this.sInfoLatitude = "";
		this.vQubeLocation = null;
		this.iNeedEn = 0;
		this.iNeedYesterday = 0;
		this.sDistrict = "";
		this.sGUID = sGUID;
		this.nDayIndex = nDayIndex;
		this.nCountDay = nCountDay;
		this.sCityStr = sCityStr;
		this.vLBSKeyData = vLBSKeyData;
		this.stUserInfo = stUserInfo;
		this.sLocalTime = sLocalTime;
		this.sInfoLongitude = sInfoLongitude;
		this.sInfoLatitude = sInfoLatitude;
		this.vQubeLocation = vQubeLocation;
		this.iNeedEn = iNeedEn;
		this.iNeedYesterday = iNeedYesterday;
		this.sDistrict = sDistrict;
	}

	public String className() {
		return "OPT.QubeWeatherReq";
	}

	/**
	 * The class implements Cloneable, so the catch only trips the assertion if super.clone() still
	 * refuses; in that case the method returns null.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		}
		catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	/**
	 * Lists each field with its name label in tag order, nesting to the indent level n.
	 */
	public void display(final StringBuilder sb, final int n) {
		final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
		jceDisplayer.display(this.sGUID, "sGUID");
		jceDisplayer.display(this.nDayIndex, "nDayIndex");
		jceDisplayer.display(this.nCountDay, "nCountDay");
		jceDisplayer.display(this.sCityStr, "sCityStr");
		jceDisplayer.display(this.vLBSKeyData, "vLBSKeyData");
		jceDisplayer.display(this.stUserInfo, "stUserInfo");
		jceDisplayer.display(this.sLocalTime, "sLocalTime");
		jceDisplayer.display(this.sInfoLongitude, "sInfoLongitude");
		jceDisplayer.display(this.sInfoLatitude, "sInfoLatitude");
		jceDisplayer.display(this.vQubeLocation, "vQubeLocation");
		jceDisplayer.display(this.iNeedEn, "iNeedEn");
		jceDisplayer.display(this.iNeedYesterday, "iNeedYesterday");
		jceDisplayer.display(this.sDistrict, "sDistrict");
	}

	/**
	 * Passes true for every field except the last, sDistrict, so a separator is placed between the
	 * values and not after the final one.
	 */
	public void displaySimple(final StringBuilder sb, final int n) {
		final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
		jceDisplayer.displaySimple(this.sGUID, true);
		jceDisplayer.displaySimple(this.nDayIndex, true);
		jceDisplayer.displaySimple(this.nCountDay, true);
		jceDisplayer.displaySimple(this.sCityStr, true);
		jceDisplayer.displaySimple(this.vLBSKeyData, true);
		jceDisplayer.displaySimple(this.stUserInfo, true);
		jceDisplayer.displaySimple(this.sLocalTime, true);
		jceDisplayer.displaySimple(this.sInfoLongitude, true);
		jceDisplayer.displaySimple(this.sInfoLatitude, true);
		jceDisplayer.displaySimple(this.vQubeLocation, true);
		jceDisplayer.displaySimple(this.iNeedEn, true);
		jceDisplayer.displaySimple(this.iNeedYesterday, true);
		jceDisplayer.displaySimple(this.sDistrict, false);
	}

	/**
	 * A null argument gives false; otherwise the thirteen fields are compared one by one through
	 * JceUtil.equals, and the chain stops at the first field that differs.
	 */
	public boolean equals(final Object o) {
		if (o == null) {
			return false;
		}
		final QubeWeatherReq qubeWeatherReq = (QubeWeatherReq)o;
		return JceUtil.equals(this.sGUID, qubeWeatherReq.sGUID) && JceUtil.equals(this.nDayIndex, qubeWeatherReq.nDayIndex) && JceUtil.equals(this.nCountDay, qubeWeatherReq.nCountDay) && JceUtil.equals(this.sCityStr, qubeWeatherReq.sCityStr) && JceUtil.equals(this.vLBSKeyData, qubeWeatherReq.vLBSKeyData) && JceUtil.equals(this.stUserInfo, qubeWeatherReq.stUserInfo) && JceUtil.equals(this.sLocalTime, qubeWeatherReq.sLocalTime) && JceUtil.equals(this.sInfoLongitude, qubeWeatherReq.sInfoLongitude) && JceUtil.equals(this.sInfoLatitude, qubeWeatherReq.sInfoLatitude) && JceUtil.equals(this.vQubeLocation, qubeWeatherReq.vQubeLocation) && JceUtil.equals(this.iNeedEn, qubeWeatherReq.iNeedEn) && JceUtil.equals(this.iNeedYesterday, qubeWeatherReq.iNeedYesterday) && JceUtil.equals(this.sDistrict, qubeWeatherReq.sDistrict);
	}

	public String fullClassName() {
		return "OPT.QubeWeatherReq";
	}

	public int getINeedEn() {
		return this.iNeedEn;
	}

	public int getINeedYesterday() {
		return this.iNeedYesterday;
	}

	public int getNCountDay() {
		return this.nCountDay;
	}

	public int getNDayIndex() {
		return this.nDayIndex;
	}

	public String getSCityStr() {
		return this.sCityStr;
	}

	public String getSDistrict() {
		return this.sDistrict;
	}

	public byte[] getSGUID() {
		return this.sGUID;
	}

	public String getSInfoLatitude() {
		return this.sInfoLatitude;
	}

	public String getSInfoLongitude() {
		return this.sInfoLongitude;
	}

	public String getSLocalTime() {
		return this.sLocalTime;
	}

	public UserInfo getStUserInfo() {
		return this.stUserInfo;
	}

	public byte[] getVLBSKeyData() {
		return this.vLBSKeyData;
	}

	public ArrayList<QubeLocation> getVQubeLocation() {
		return this.vQubeLocation;
	}

	/**
	 * The exception is thrown and caught straight away only so its stack trace gets printed. The
	 * method then returns 0, so every instance has the same hash code.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

	/**
	 * Reads tags 0 to 12 in the same order writeTo writes them. Every read passes false as the
	 * required flag, so any of these tags may be absent from the input.
	 */
	public void readFrom(final JceInputStream jceInputStream) {
		// The one-byte array serves only to mark tag 0 as a byte array for the decoder; it is
		// built once and reused by later reads.
		if (QubeWeatherReq.cache_sGUID == null) {
			(QubeWeatherReq.cache_sGUID = new byte[1])[0] = 0;
		}
		this.sGUID = jceInputStream.read(QubeWeatherReq.cache_sGUID, 0, false);
		// The current field value is passed as the fallback, so an absent tag 1 leaves nDayIndex
		// unchanged, which is 0 on a fresh object.
		this.nDayIndex = jceInputStream.read(this.nDayIndex, 1, false);
		this.nCountDay = jceInputStream.read(this.nCountDay, 2, false);
		this.sCityStr = jceInputStream.readString(3, false);
		if (QubeWeatherReq.cache_vLBSKeyData == null) {
			(QubeWeatherReq.cache_vLBSKeyData = new byte[1])[0] = 0;
		}
		this.vLBSKeyData = jceInputStream.read(QubeWeatherReq.cache_vLBSKeyData, 4, false);
		// A blank UserInfo tells the decoder which struct type to build for tag 5.
		if (QubeWeatherReq.cache_stUserInfo == null) {
			QubeWeatherReq.cache_stUserInfo = new UserInfo();
		}
		this.stUserInfo = (UserInfo)jceInputStream.read(QubeWeatherReq.cache_stUserInfo, 5, false);
		this.sLocalTime = jceInputStream.readString(6, false);
		this.sInfoLongitude = jceInputStream.readString(7, false);
		this.sInfoLatitude = jceInputStream.readString(8, false);
		// The list needs one sample element, because an empty list would not tell the decoder
		// which type to build for each item at tag 9.
		if (QubeWeatherReq.cache_vQubeLocation == null) {
			QubeWeatherReq.cache_vQubeLocation = new ArrayList<QubeLocation>();
			QubeLocation qubeLocation = new QubeLocation();
			QubeWeatherReq.cache_vQubeLocation.add(qubeLocation);
		}
		this.vQubeLocation = (ArrayList)jceInputStream.read(QubeWeatherReq.cache_vQubeLocation, 9, false);
		this.iNeedEn = jceInputStream.read(this.iNeedEn, 10, false);
		this.iNeedYesterday = jceInputStream.read(this.iNeedYesterday, 11, false);
		this.sDistrict = jceInputStream.readString(12, false);
	}

	public void setINeedEn(final int iNeedEn) {
		this.iNeedEn = iNeedEn;
	}

	public void setINeedYesterday(final int iNeedYesterday) {
		this.iNeedYesterday = iNeedYesterday;
	}

	public void setNCountDay(final int nCountDay) {
		this.nCountDay = nCountDay;
	}

	public void setNDayIndex(final int nDayIndex) {
		this.nDayIndex = nDayIndex;
	}

	public void setSCityStr(final String sCityStr) {
		this.sCityStr = sCityStr;
	}

	public void setSDistrict(final String sDistrict) {
		this.sDistrict = sDistrict;
	}

	public void setSGUID(final byte[] sguid) {
		this.sGUID = sguid;
	}

	public void setSInfoLatitude(final String sInfoLatitude) {
		this.sInfoLatitude = sInfoLatitude;
	}

	public void setSInfoLongitude(final String sInfoLongitude) {
		this.sInfoLongitude = sInfoLongitude;
	}

	public void setSLocalTime(final String sLocalTime) {
		this.sLocalTime = sLocalTime;
	}

	public void setStUserInfo(final UserInfo stUserInfo) {
		this.stUserInfo = stUserInfo;
	}

	public void setVLBSKeyData(final byte[] vlbsKeyData) {
		this.vLBSKeyData = vlbsKeyData;
	}

	public void setVQubeLocation(final ArrayList<QubeLocation> vQubeLocation) {
		this.vQubeLocation = vQubeLocation;
	}

	/**
	 * Tag numbers here must stay identical to those in readFrom, or decoded values land in the
	 * wrong fields. For example, with sGUID null and sCityStr equal to the empty string, tag 0 is
	 * skipped but tag 3 is still written, holding an empty string.
	 */
	public void writeTo(final JceOutputStream jceOutputStream) {
		if (this.sGUID != null) {
			jceOutputStream.write(this.sGUID, 0);
		}
		// Primitive fields have no null state, so tags 1, 2, 10 and 11 are written on every call,
		// even when the value is 0.
		jceOutputStream.write(this.nDayIndex, 1);
		jceOutputStream.write(this.nCountDay, 2);
		if (this.sCityStr != null) {
			jceOutputStream.write(this.sCityStr, 3);
		}
		if (this.vLBSKeyData != null) {
			jceOutputStream.write(this.vLBSKeyData, 4);
		}
		if (this.stUserInfo != null) {
			jceOutputStream.write(this.stUserInfo, 5);
		}
		if (this.sLocalTime != null) {
			jceOutputStream.write(this.sLocalTime, 6);
		}
		if (this.sInfoLongitude != null) {
			jceOutputStream.write(this.sInfoLongitude, 7);
		}
		if (this.sInfoLatitude != null) {
			jceOutputStream.write(this.sInfoLatitude, 8);
		}
		if (this.vQubeLocation != null) {
			jceOutputStream.write(this.vQubeLocation, 9);
		}
		jceOutputStream.write(this.iNeedEn, 10);
		jceOutputStream.write(this.iNeedYesterday, 11);
		if (this.sDistrict != null) {
			jceOutputStream.write(this.sDistrict, 12);
		}
	}
}
