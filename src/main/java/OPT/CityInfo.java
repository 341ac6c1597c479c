/*
 * Defines a JCE-serialisable record of eight optional fields, each bound to a fixed tag from 0 to
 * 7: city and district strings, a byte array, longitude and latitude strings, a list of
 * QubeLocation entries, a local-time string and a post id. writeTo emits each non-null field under
 * its tag, and readFrom reads the same tags back, so the tag numbers in the two methods must stay
 * paired. readFrom uses two static sample objects to tell the stream which types to expect. Both
 * samples are built once on first use and shared by every instance.
 */
package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Every field is public and also has a getter and setter pair; the JCE methods read and write the
 * fields directly, so changes made through either path reach the serialised form.
 */
public final class CityInfo extends JceStruct implements Cloneable {

    // name="sCityStr"   type="string"  require="false"
    public String sCityStr = "";
    // name="sDistrict"   type="string"  require="false"
    public String sDistrict = "";
    // name="vLBSKeyData"   type="bytes"  require="false"
    public byte vLBSKeyData[] = null;
    // name="sInfoLongitude"   type="string"  require="false"
    public String sInfoLongitude = "";
    // name="sInfoLatitude"   type="string"  require="false"
    public String sInfoLatitude = "";
    // name="vQubeLocation"   type="vector"  require="false"
    public ArrayList<QubeLocation> vQubeLocation = null;
    // name="sLocalTime"   type="string"  require="false"
    public String sLocalTime = "";
    // name="sPostId"   type="string"  require="false"
    public String sPostId = "";


    /**
     * <p>默认 构造函数</p>
     */
    public CityInfo() {
    }
    /**
     * CityInfo
     * 带所有参数的构造函数
     */
    public CityInfo(
        String sCityStr,
        String sDistrict,
        byte vLBSKeyData[],
        String sInfoLongitude,
        String sInfoLatitude,
        ArrayList<QubeLocation> vQubeLocation,
        String sLocalTime,
        String sPostId
    ) {
        // References are stored as given, with no copying or null checks; passing null for any
        // argument makes writeTo omit that field's tag.
        this.sCityStr = sCityStr;
        this.sDistrict = sDistrict;
        this.vLBSKeyData = vLBSKeyData;
        this.sInfoLongitude = sInfoLongitude;
        this.sInfoLatitude = sInfoLatitude;
        this.vQubeLocation = vQubeLocation;
        this.sLocalTime = sLocalTime;
        this.sPostId = sPostId;
    }
    /**
     * 初始化成员变量vLBSKeyData的缓存
     */
    static byte[] cachedVLBSKeyData;
    /**
     * 初始化成员变量vQubeLocation的缓存
     */
    static ArrayList<QubeLocation> cachedVQubeLocation;

    /**
     * @see com.qq.taf.jce.JceStruct#clone()
     */
    public final Object clone() {
        Object o = null;
        try {
            // The class implements Cloneable, so the catch branch is not expected to run; if it
            // did and assertions were disabled, the method would return null.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * @see com.qq.taf.jce.JceStruct#readFrom(com.qq.taf.jce.JceInputStream)
     */
    public final void readFrom(JceInputStream _jis) {
        // Fields are read by tag, and every call passes false for required, so a stream lacking a
        // tag does not fail the read; tag 0 here must match the tag writeTo uses for sCityStr.
        this.sCityStr = _jis.readString(0, false);

        this.sDistrict = _jis.readString(1, false);

        // The stream needs a sample value to know the wire type for tag 2; this one-byte array is
        // built once, kept in a static field and reused by every later read.
        if (null == cachedVLBSKeyData) {
            cachedVLBSKeyData = new byte[1];
            cachedVLBSKeyData[0] = 0;
        }
        this.vLBSKeyData = _jis.read(cachedVLBSKeyData, 2, false);

        this.sInfoLongitude = _jis.readString(3, false);

        this.sInfoLatitude = _jis.readString(4, false);

        // For a list, the sample must hold one element so the stream can learn the element type; a
        // single default QubeLocation fills that role.
        if (null == cachedVQubeLocation) {
            cachedVQubeLocation = new ArrayList<QubeLocation>();
            QubeLocation ve = new QubeLocation();
            cachedVQubeLocation.add(ve);
        }
        this.vQubeLocation = (ArrayList<QubeLocation>) _jis.read(cachedVQubeLocation, 5, false);

        this.sLocalTime = _jis.readString(6, false);

        this.sPostId = _jis.readString(7, false);
    }

    /**
     * @see com.qq.taf.jce.JceStruct#writeTo(com.qq.taf.jce.JceOutputStream)
     */
    public final void writeTo(JceOutputStream _jos) {
        // Each object field is written only when non-null, so a null leaves its tag out of the
        // stream, while an empty string is still written. For example, a record whose sPostId is
        // null writes tags 0 through 6 and omits tag 7.
        if (null != this.sCityStr) {
            _jos.write(this.sCityStr, 0);
        }
        if (null != this.sDistrict) {
            _jos.write(this.sDistrict, 1);
        }
        if (null != this.vLBSKeyData) {
            _jos.write(this.vLBSKeyData, 2);
        }
        if (null != this.sInfoLongitude) {
            _jos.write(this.sInfoLongitude, 3);
        }
        if (null != this.sInfoLatitude) {
            _jos.write(this.sInfoLatitude, 4);
        }
        if (null != this.vQubeLocation) {
            _jos.write(this.vQubeLocation, 5);
        }
        if (null != this.sLocalTime) {
            _jos.write(this.sLocalTime, 6);
        }
        if (null != this.sPostId) {
            _jos.write(this.sPostId, 7);
        }
    }

    /**
     * @see com.qq.taf.jce.JceStruct#display(java.lang.StringBuilder, int)
     */
    public final void display(StringBuilder _os, int _level) {
        // Prints each field with its name through JceDisplayer at the given indent level, in tag
        // order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sCityStr, "sCityStr");
        _ds.display(this.sDistrict, "sDistrict");
        _ds.display(this.vLBSKeyData, "vLBSKeyData");
        _ds.display(this.sInfoLongitude, "sInfoLongitude");
        _ds.display(this.sInfoLatitude, "sInfoLatitude");
        _ds.display(this.vQubeLocation, "vQubeLocation");
        _ds.display(this.sLocalTime, "sLocalTime");
        _ds.display(this.sPostId, "sPostId");
    }

    /**
     * @see com.qq.taf.jce.JceStruct#displaySimple(java.lang.StringBuilder, int)
     */
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field except the last one, sPostId, and marks whether a
        // separator follows the value in the compact form.
        _ds.displaySimple(this.sCityStr, true);
        _ds.displaySimple(this.sDistrict, true);
        _ds.displaySimple(this.vLBSKeyData, true);
        _ds.displaySimple(this.sInfoLongitude, true);
        _ds.displaySimple(this.sInfoLatitude, true);
        _ds.displaySimple(this.vQubeLocation, true);
        _ds.displaySimple(this.sLocalTime, true);
        _ds.displaySimple(this.sPostId, false);
    }

    public final boolean equals(Object o) {
        if (o == null) return false;
        CityInfo t = (CityInfo) o;
        // Equality covers all eight fields, compared pairwise through JceUtil.equals in tag order
        // and stopping at the first mismatch.
        return (
            JceUtil.equals(this.sCityStr, t.sCityStr) &&
            JceUtil.equals(this.sDistrict, t.sDistrict) &&
            JceUtil.equals(this.vLBSKeyData, t.vLBSKeyData) &&
            JceUtil.equals(this.sInfoLongitude, t.sInfoLongitude) &&
            JceUtil.equals(this.sInfoLatitude, t.sInfoLatitude) &&
            JceUtil.equals(this.vQubeLocation, t.vQubeLocation) &&
            JceUtil.equals(this.sLocalTime, t.sLocalTime) &&
            JceUtil.equals(this.sPostId, t.sPostId) 
        );
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch(Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final String fullClassName() {
        // Returns a fixed literal instead of reading the class at run time, so renaming the class
        // or package must be mirrored here and in className.
        return "OPT.CityInfo";
    }

    public final String className() {
        return "OPT.CityInfo";
    }

    /**
     * @return sCityStr  
     */
    public final String getSCityStr() {
        return this.sCityStr;
    }
    /**
     * @param sCityStr 要设置的 sCityStr  
     */
    public final void setSCityStr(String sCityStr) {
        this.sCityStr = sCityStr;
    }

    /**
     * @return sDistrict  
     */
    public final String getSDistrict() {
        return this.sDistrict;
    }
    /**
     * @param sDistrict 要设置的 sDistrict  
     */
    public final void setSDistrict(String sDistrict) {
        this.sDistrict = sDistrict;
    }

    /**
     * @return vLBSKeyData  
     */
    public final byte[] getVLBSKeyData() {
        // Returns the stored array itself, so a caller writing into it changes this record and
        // what writeTo later emits.
        return this.vLBSKeyData;
    }
    /**
     * @param vLBSKeyData 要设置的 vLBSKeyData  
     */
    public final void setVLBSKeyData(byte vLBSKeyData[]) {
        this.vLBSKeyData = vLBSKeyData;
    }

    /**
     * @return sInfoLongitude  
     */
    public final String getSInfoLongitude() {
        return this.sInfoLongitude;
    }
    /**
     * @param sInfoLongitude 要设置的 sInfoLongitude  
     */
    public final void setSInfoLongitude(String sInfoLongitude) {
        this.sInfoLongitude = sInfoLongitude;
    }

    /**
     * @return sInfoLatitude  
     */
    public final String getSInfoLatitude() {
        return this.sInfoLatitude;
    }
    /**
     * @param sInfoLatitude 要设置的 sInfoLatitude  
     */
    public final void setSInfoLatitude(String sInfoLatitude) {
        this.sInfoLatitude = sInfoLatitude;
    }

    /**
     * @return vQubeLocation  
     */
    public final ArrayList<QubeLocation> getVQubeLocation() {
        // Returns the live list, so adding or removing entries alters this record directly.
        return this.vQubeLocation;
    }
    /**
     * @param vQubeLocation 要设置的 vQubeLocation  
     */
    public final void setVQubeLocation(ArrayList<QubeLocation> vQubeLocation) {
        this.vQubeLocation = vQubeLocation;
    }

    /**
     * @return sLocalTime  
     */
    public final String getSLocalTime() {
        return this.sLocalTime;
    }
    /**
     * @param sLocalTime 要设置的 sLocalTime  
     */
    public final void setSLocalTime(String sLocalTime) {
        this.sLocalTime = sLocalTime;
    }

    /**
     * @return sPostId  
     */
    public final String getSPostId() {
        return this.sPostId;
    }
    /**
     * @param sPostId 要设置的 sPostId  
     */
    public final void setSPostId(String sPostId) {
        this.sPostId = sPostId;
    }

}
