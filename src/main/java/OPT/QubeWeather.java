/*
 * Holds twenty string fields and one nested QubeWeatherDetail as a Jce struct, and moves them to
 * and from the Jce binary form by numeric tag. writeTo and readFrom walk the same tag order, 0 to
 * 20 with the nested struct at 16, so a value written under a tag is read back into the same
 * field. A static stDetailCache instance is shared by all objects and is used only by readFrom, as
 * the struct handed to the stream for tag 16. display and displaySimple render the fields as debug
 * text in that same order, and equals compares them one by one.
 */
package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QubeWeather extends JceStruct implements Cloneable
{
    /**
     * Created lazily on the first readFrom by any instance and then reused by all of them;
     * readFrom hands it to the stream as the struct to decode tag 16 with.
     */
    static QubeWeatherDetail stDetailCache;
    /**
     * String fields start as empty strings and stDetail as null, so a default-built object writes
     * tags 0 to 15 and 17 to 20 but omits tag 16.
     */
    public String sDWeaIndex = "";
    public String sMaxT = "";
    public String sMinT = "";
    public String sTim = "";
    public String sWeek = "";
    public String sDweather = "";
    public String sName = "";
    public String sWind = "";
    public String sWindPower = "";
    public String sLunarYear = "";
    public String sHoliday = "";
    public String sJumpUrl = "";
    public String sCurrentT = "";
    public String sAQIDes = "";
    public String sAQI = "";
    public String sNewCurT = "";
    public QubeWeatherDetail stDetail = null;
    public String sClothing = "";
    public String sSunUp = "";
    public String sSunDown = "";
    public String sPm25 = "";

    /**
     * Leaves every field at its initial value; readFrom can then fill it from a stream.
     */
    public QubeWeather()
    {
    }

    /**
     * Returns the same qualified name as fullClassName.
     */
    public String className()
    {
        return "OPT.QubeWeather";
    }

    /**
     * Copies through super.clone(); the catch only handles the checked exception, and if it were
     * thrown the method would return null, or fail the assert when assertions are enabled.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    /**
     * Writes each field together with its name, in tag order, into sb at the given indent; the
     * nested stDetail is passed as one value under the name stDetail.
     */
    public void display(StringBuilder sb, int indent)
    {
        JceDisplayer jd = new JceDisplayer(sb, indent);
        jd.display(this.sDWeaIndex, "sDWeaIndex");
        jd.display(this.sMaxT, "sMaxT");
        jd.display(this.sMinT, "sMinT");
        jd.display(this.sTim, "sTim");
        jd.display(this.sWeek, "sWeek");
        jd.display(this.sDweather, "sDweather");
        jd.display(this.sName, "sName");
        jd.display(this.sWind, "sWind");
        jd.display(this.sWindPower, "sWindPower");
        jd.display(this.sLunarYear, "sLunarYear");
        jd.display(this.sHoliday, "sHoliday");
        jd.display(this.sJumpUrl, "sJumpUrl");
        jd.display(this.sCurrentT, "sCurrentT");
        jd.display(this.sAQIDes, "sAQIDes");
        jd.display(this.sAQI, "sAQI");
        jd.display(this.sNewCurT, "sNewCurT");
        jd.display(this.stDetail, "stDetail");
        jd.display(this.sClothing, "sClothing");
        jd.display(this.sSunUp, "sSunUp");
        jd.display(this.sSunDown, "sSunDown");
        jd.display(this.sPm25, "sPm25");
    }

    /**
     * Renders the same fields without names; the true flag asks for a separator after each value,
     * and only the last field, sPm25, passes false so the output does not end with one.
     */
    public void displaySimple(StringBuilder sb, int indent)
    {
        JceDisplayer jd = new JceDisplayer(sb, indent);
        jd.displaySimple(this.sDWeaIndex, true);
        jd.displaySimple(this.sMaxT, true);
        jd.displaySimple(this.sMinT, true);
        jd.displaySimple(this.sTim, true);
        jd.displaySimple(this.sWeek, true);
        jd.displaySimple(this.sDweather, true);
        jd.displaySimple(this.sName, true);
        jd.displaySimple(this.sWind, true);
        jd.displaySimple(this.sWindPower, true);
        jd.displaySimple(this.sLunarYear, true);
        jd.displaySimple(this.sHoliday, true);
        jd.displaySimple(this.sJumpUrl, true);
        jd.displaySimple(this.sCurrentT, true);
        jd.displaySimple(this.sAQIDes, true);
        jd.displaySimple(this.sAQI, true);
        jd.displaySimple(this.sNewCurT, true);
        jd.displaySimple(this.stDetail, true);
        jd.displaySimple(this.sClothing, true);
        jd.displaySimple(this.sSunUp, true);
        jd.displaySimple(this.sSunDown, true);
        jd.displaySimple(this.sPm25, false);
    }

    /**
     * Returns false for null; otherwise casts o to QubeWeather and requires all 21 fields to match
     * through JceUtil.equals, stopping at the first pair that differs.
     */
    public boolean equals(Object o)
    {
        boolean flag = false;
        if (o != null)
        {
            QubeWeather qubeweather = (QubeWeather)o;
            flag = JceUtil.equals(this.sDWeaIndex, qubeweather.sDWeaIndex) && JceUtil.equals(this.sMaxT, qubeweather.sMaxT) && JceUtil.equals(this.sMinT, qubeweather.sMinT) && JceUtil.equals(this.sTim, qubeweather.sTim) && JceUtil.equals(this.sWeek, qubeweather.sWeek) && JceUtil.equals(this.sDweather, qubeweather.sDweather) && JceUtil.equals(this.sName, qubeweather.sName) && JceUtil.equals(this.sWind, qubeweather.sWind) && JceUtil.equals(this.sWindPower, qubeweather.sWindPower) && JceUtil.equals(this.sLunarYear, qubeweather.sLunarYear) && JceUtil.equals(this.sHoliday, qubeweather.sHoliday) && JceUtil.equals(this.sJumpUrl, qubeweather.sJumpUrl) && JceUtil.equals(this.sCurrentT, qubeweather.sCurrentT) && JceUtil.equals(this.sAQIDes, qubeweather.sAQIDes) && JceUtil.equals(this.sAQI, qubeweather.sAQI) && JceUtil.equals(this.sNewCurT, qubeweather.sNewCurT) && JceUtil.equals(this.stDetail, qubeweather.stDetail) && JceUtil.equals(this.sClothing, qubeweather.sClothing) && JceUtil.equals(this.sSunUp, qubeweather.sSunUp) && JceUtil.equals(this.sSunDown, qubeweather.sSunDown) && JceUtil.equals(this.sPm25, qubeweather.sPm25);
        }
        return flag;
    }

    public String fullClassName()
    {
        return "OPT.QubeWeather";
    }

    /**
     * Each getter returns the field as stored, which can be null when a setter or the full
     * constructor put null there.
     */
    public String getSAQI()
    {
        return this.sAQI;
    }

    public String getSAQIDes()
    {
        return this.sAQIDes;
    }

    public String getSClothing()
    {
        return this.sClothing;
    }

    public String getSCurrentT()
    {
        return this.sCurrentT;
    }

    public String getSDWeaIndex()
    {
        return this.sDWeaIndex;
    }

    public String getSDweather()
    {
        return this.sDweather;
    }

    public String getSHoliday()
    {
        return this.sHoliday;
    }

    public String getSJumpUrl()
    {
        return this.sJumpUrl;
    }

    public String getSLunarYear()
    {
        return this.sLunarYear;
    }

    public String getSMaxT()
    {
        return this.sMaxT;
    }

    public String getSMinT()
    {
        return this.sMinT;
    }

    public String getSName()
    {
        return this.sName;
    }

    public String getSNewCurT()
    {
        return this.sNewCurT;
    }

    public String getSPm25()
    {
        return this.sPm25;
    }

    public String getSSunDown()
    {
        return this.sSunDown;
    }

    public String getSSunUp()
    {
        return this.sSunUp;
    }

    public String getSTim()
    {
        return this.sTim;
    }

    public String getSWeek()
    {
        return this.sWeek;
    }

    public String getSWind()
    {
        return this.sWind;
    }

    public String getSWindPower()
    {
        return this.sWindPower;
    }

    /**
     * Returns the nested struct, which stays null until it is set, passed to the full constructor
     * or filled by readFrom.
     */
    public QubeWeatherDetail getStDetail()
    {
        return this.stDetail;
    }

    public int hashCode()
    {
        int result = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Fills every field from the stream by the tags that writeTo uses, in ascending order 0 to 20;
     * the false argument marks each tag as optional, so a stream that lacks a tag does not raise
     * an error for it.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        this.sDWeaIndex = jceinputstream.readString(0, false);
        this.sMaxT = jceinputstream.readString(1, false);
        this.sMinT = jceinputstream.readString(2, false);
        this.sTim = jceinputstream.readString(3, false);
        this.sWeek = jceinputstream.readString(4, false);
        this.sDweather = jceinputstream.readString(5, false);
        this.sName = jceinputstream.readString(6, false);
        this.sWind = jceinputstream.readString(7, false);
        this.sWindPower = jceinputstream.readString(8, false);
        this.sLunarYear = jceinputstream.readString(9, false);
        this.sHoliday = jceinputstream.readString(10, false);
        this.sJumpUrl = jceinputstream.readString(11, false);
        this.sCurrentT = jceinputstream.readString(12, false);
        this.sAQIDes = jceinputstream.readString(13, false);
        this.sAQI = jceinputstream.readString(14, false);
        this.sNewCurT = jceinputstream.readString(15, false);
        // Builds the shared template once, on the first read by any instance; later reads reuse
        // the same object.
        if (stDetailCache == null)
            stDetailCache = new QubeWeatherDetail();
        // Tag 16 holds a nested struct, so it is read with read() and the template rather than
        // readString, and the result is cast back to QubeWeatherDetail.
        this.stDetail = (QubeWeatherDetail)jceinputstream.read(stDetailCache, 16, false);
        this.sClothing = jceinputstream.readString(17, false);
        this.sSunUp = jceinputstream.readString(18, false);
        this.sSunDown = jceinputstream.readString(19, false);
        this.sPm25 = jceinputstream.readString(20, false);
    }

    /**
     * Each setter stores the argument as given; a null set here makes writeTo skip that field's
     * tag.
     */
    public void setSAQI(String sAQI)
    {
        this.sAQI = sAQI;
    }

    public void setSAQIDes(String sAQIDes)
    {
        this.sAQIDes = sAQIDes;
    }

    public void setSClothing(String sClothing)
    {
        this.sClothing = sClothing;
    }

    public void setSCurrentT(String sCurrentT)
    {
        this.sCurrentT = sCurrentT;
    }

    public void setSDWeaIndex(String sDWeaIndex)
    {
        this.sDWeaIndex = sDWeaIndex;
    }

    public void setSDweather(String sDweather)
    {
        this.sDweather = sDweather;
    }

    public void setSHoliday(String sHoliday)
    {
        this.sHoliday = sHoliday;
    }

    public void setSJumpUrl(String sJumpUrl)
    {
        this.sJumpUrl = sJumpUrl;
    }

    public void setSLunarYear(String sLunarYear)
    {
        this.sLunarYear = sLunarYear;
    }

    public void setSMaxT(String sMaxT)
    {
        this.sMaxT = sMaxT;
    }

    public void setSMinT(String sMinT)
    {
        this.sMinT = sMinT;
    }

    public void setSName(String sName)
    {
        this.sName = sName;
    }

    public void setSNewCurT(String sNewCurT)
    {
        this.sNewCurT = sNewCurT;
    }

    public void setSPm25(String sPm25)
    {
        this.sPm25 = sPm25;
    }

    public void setSSunDown(String sSunDown)
    {
        this.sSunDown = sSunDown;
    }

    public void setSSunUp(String sSunUp)
    {
        this.sSunUp = sSunUp;
    }

    public void setSTim(String sTim)
    {
        this.sTim = sTim;
    }

    public void setSWeek(String sWeek)
    {
        this.sWeek = sWeek;
    }

    public void setSWind(String sWind)
    {
        this.sWind = sWind;
    }

    public void setSWindPower(String sWindPower)
    {
        this.sWindPower = sWindPower;
    }

    public void setStDetail(QubeWeatherDetail qubeweatherdetail)
    {
        this.stDetail = qubeweatherdetail;
    }

    /**
     * Writes each non-null field under its tag, 0 to 20 in order; the tags must stay equal to
     * those in readFrom, since, for example, sMaxT goes out as tag 1 and comes back only through
     * readString(1, false).
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // A null field writes nothing, so its tag is absent from the output rather than encoded as
        // an empty value.
        if (this.sDWeaIndex != null)
            jceoutputstream.write(this.sDWeaIndex, 0);
        if (this.sMaxT != null)
            jceoutputstream.write(this.sMaxT, 1);
        if (this.sMinT != null)
            jceoutputstream.write(this.sMinT, 2);
        if (this.sTim != null)
            jceoutputstream.write(this.sTim, 3);
        if (this.sWeek != null)
            jceoutputstream.write(this.sWeek, 4);
        if (this.sDweather != null)
            jceoutputstream.write(this.sDweather, 5);
        if (this.sName != null)
            jceoutputstream.write(this.sName, 6);
        if (this.sWind != null)
            jceoutputstream.write(this.sWind, 7);
        if (this.sWindPower != null)
            jceoutputstream.write(this.sWindPower, 8);
        if (this.sLunarYear != null)
            jceoutputstream.write(this.sLunarYear, 9);
        if (this.sHoliday != null)
            jceoutputstream.write(this.sHoliday, 10);
        if (this.sJumpUrl != null)
            jceoutputstream.write(this.sJumpUrl, 11);
        if (this.sCurrentT != null)
            jceoutputstream.write(this.sCurrentT, 12);
        if (this.sAQIDes != null)
            jceoutputstream.write(this.sAQIDes, 13);
        if (this.sAQI != null)
            jceoutputstream.write(this.sAQI, 14);
        if (this.sNewCurT != null)
            jceoutputstream.write(this.sNewCurT, 15);
        // stDetail is null by default, so tag 16 appears only after setStDetail, the full
        // constructor or a readFrom that set it.
        if (this.stDetail != null)
            jceoutputstream.write(this.stDetail, 16);
        if (this.sClothing != null)
            jceoutputstream.write(this.sClothing, 17);
        if (this.sSunUp != null)
            jceoutputstream.write(this.sSunUp, 18);
        if (this.sSunDown != null)
            jceoutputstream.write(this.sSunDown, 19);
        if (this.sPm25 != null)
            jceoutputstream.write(this.sPm25, 20);
    }

    /**
     * Assigns each argument to the field of the same name without checks, so null arguments are
     * kept and later omitted by writeTo; the argument order follows the tag order of writeTo.
     */
    public QubeWeather(String sDWeaIndex, String sMaxT, String sMinT, String sTim, String sWeek, String sDweather, String sName, String sWind, String sWindPower, 
            String sLunarYear, String sHoliday, String sJumpUrl, String sCurrentT, String sAQIDes, String sAQI, String sNewCurT, QubeWeatherDetail stDetail, 
            String sClothing, String sSunUp, String sSunDown, String sPm25)
    {
        this.sDWeaIndex = sDWeaIndex;
        this.sMaxT = sMaxT;
        this.sMinT = sMinT;
        this.sTim = sTim;
        this.sWeek = sWeek;
        this.sDweather = sDweather;
        this.sName = sName;
        this.sWind = sWind;
        this.sWindPower = sWindPower;
        this.sLunarYear = sLunarYear;
        this.sHoliday = sHoliday;
        this.sJumpUrl = sJumpUrl;
        this.sCurrentT = sCurrentT;
        this.sAQIDes = sAQIDes;
        this.sAQI = sAQI;
        this.sNewCurT = sNewCurT;
        this.stDetail = stDetail;
        this.sClothing = sClothing;
        this.sSunUp = sSunUp;
        this.sSunDown = sSunDown;
        this.sPm25 = sPm25;
    }
}
