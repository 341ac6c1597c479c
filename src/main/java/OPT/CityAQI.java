/*
 * Holds one city's record of 34 values (a name, a numeric update time, two leading strings and ten
 * Cur/Min/Max string triples) and converts it to and from the Jce tagged binary format. writeTo
 * emits each field under a fixed tag from 0 to 33, and readFrom reads the same tags back, so the
 * two must stay in step: changing a tag in one without the other silently moves data into the
 * wrong field. Every tag is optional on read, and writeTo leaves out any string that is null.
 * display and displaySimple render the same fields in the same tag order as text, while equals
 * compares every field.
 */
package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Fields are public and also wrapped by getters and setters, and none of these checks its
 * argument, so null strings can reach writeTo, where they are skipped.
 */
public final class CityAQI extends JceStruct implements Cloneable {
	/**
	 * Tag 0 on the wire, the first value read and written.
	 */
	public String sCity;
	/**
	 * Tag 1 and the only primitive field, so writeTo always emits it, even when it is 0, while it
	 * skips strings that are null.
	 */
	public long tUpdateTime;
	/**
	 * This field and the next take tags 2 and 3, ahead of the triples.
	 */
	public String sAQI;
	public String sDes;
	/**
	 * From here each measure has a Cur, Min and Max string at three consecutive tags starting at
	 * 4, so the triple at position k (counting from 0) uses tags 4+3k to 6+3k; for example the Wf
	 * triple is k = 9, giving tags 31, 32 and 33, the last tags in use.
	 */
	public String sCurPm25;
	public String sMinPm25;
	public String sMaxPm25;
	public String sCurPm10;
	public String sMinPm10;
	public String sMaxPm10;
	public String sCurSo2;
	public String sMinSo2;
	public String sMaxSo2;
	public String sCurNo2;
	public String sMinNo2;
	public String sMaxNo2;
	public String sCurCo;
	public String sMinCo;
	public String sMaxCo;
	public String sCurO3;
	public String sMinO3;
	public String sMaxO3;
	public String sCurTemper;
	public String sMinTemper;
	public String sMaxTemper;
	public String sCurAp;
	public String sMinAp;
	public String sMaxAp;
	public String sCurAh;
	public String sMinAh;
	public String sMaxAh;
	public String sCurWf;
	public String sMinWf;
	public String sMaxWf;

	/**
	 * Starts every string at the empty string rather than null and the time at 0, so a fresh
	 * instance passed to writeTo emits all 34 tags.
	 */
	public CityAQI()
	{
		sCity = "";
		tUpdateTime = 0L;
		sAQI = "";
		sDes = "";
		sCurPm25 = "";
		sMinPm25 = "";
		sMaxPm25 = "";
		sCurPm10 = "";
		sMinPm10 = "";
		sMaxPm10 = "";
		sCurSo2 = "";
		sMinSo2 = "";
		sMaxSo2 = "";
		sCurNo2 = "";
		sMinNo2 = "";
		sMaxNo2 = "";
		sCurCo = "";
		sMinCo = "";
		sMaxCo = "";
		sCurO3 = "";
		sMinO3 = "";
		sMaxO3 = "";
		sCurTemper = "";
		sMinTemper = "";
		sMaxTemper = "";
		sCurAp = "";
		sMinAp = "";
		sMaxAp = "";
		sCurAh = "";
		sMinAh = "";
		sMaxAh = "";
		sCurWf = "";
		sMinWf = "";
		sMaxWf = "";
	}

	/**
	 * Parameters follow tag order 0 to 33, the same order readFrom and writeTo use; since 33 of
	 * them are adjacent Strings, swapping two arguments compiles without error and stores each
	 * value in the other's field and tag. Arguments are stored as given, so any null passed here
	 * is later left out by writeTo.
	 */
	public CityAQI(String sCity, long tUpdateTime, String sAQI, String sDes, String sCurPm25, String sMinPm25, String sMaxPm25, String sCurPm10, String sMinPm10, String sMaxPm10, String sCurSo2, String sMinSo2, String sMaxSo2, String sCurNo2, String sMinNo2, String sMaxNo2, String sCurCo, String sMinCo, String sMaxCo, String sCurO3, String sMinO3, String sMaxO3, String sCurTemper, String sMinTemper, String sMaxTemper, String sCurAp, String sMinAp, String sMaxAp, String sCurAh, String sMinAh, String sMaxAh, String sCurWf, String sMinWf, String sMaxWf)
	{
		this.sCity = sCity;
		this.tUpdateTime = tUpdateTime;
		this.sAQI = sAQI;
		this.sDes = sDes;
		this.sCurPm25 = sCurPm25;
		this.sMinPm25 = sMinPm25;
		this.sMaxPm25 = sMaxPm25;
		this.sCurPm10 = sCurPm10;
		this.sMinPm10 = sMinPm10;
		this.sMaxPm10 = sMaxPm10;
		this.sCurSo2 = sCurSo2;
		this.sMinSo2 = sMinSo2;
		this.sMaxSo2 = sMaxSo2;
		this.sCurNo2 = sCurNo2;
		this.sMinNo2 = sMinNo2;
		this.sMaxNo2 = sMaxNo2;
		this.sCurCo = sCurCo;
		this.sMinCo = sMinCo;
		this.sMaxCo = sMaxCo;
		this.sCurO3 = sCurO3;
		this.sMinO3 = sMinO3;
		this.sMaxO3 = sMaxO3;
		this.sCurTemper = sCurTemper;
		this.sMinTemper = sMinTemper;
		this.sMaxTemper = sMaxTemper;
		this.sCurAp = sCurAp;
		this.sMinAp = sMinAp;
		this.sMaxAp = sMaxAp;
		this.sCurAh = sCurAh;
		this.sMinAh = sMinAh;
		this.sMaxAh = sMaxAh;
		this.sCurWf = sCurWf;
		this.sMinWf = sMinWf;
		this.sMaxWf = sMaxWf;
	}

	/**
	 * Returns the same qualified name as fullClassName.
	 */
	public final String className()
	{
		return "OPT.CityAQI";
	}

	/**
	 * Makes a shallow field-by-field copy through Object.clone; because the class implements
	 * Cloneable, that call does not throw here, so the catch branch and the null result are not
	 * reached. The copy shares the String references, which cannot change, so calling a setter on
	 * the copy leaves the original untouched.
	 */
	public final Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	/**
	 * Appends each field with its name as a label, in tag order, passing l through to the
	 * displayer.
	 */
	public final void display(StringBuilder sb, int l)
	{
		JceDisplayer _jd = new JceDisplayer(sb, l);
		_jd.display(this.sCity, "sCity");
		_jd.display(this.tUpdateTime, "tUpdateTime");
		_jd.display(this.sAQI, "sAQI");
		_jd.display(this.sDes, "sDes");
		_jd.display(this.sCurPm25, "sCurPm25");
		_jd.display(this.sMinPm25, "sMinPm25");
		_jd.display(this.sMaxPm25, "sMaxPm25");
		_jd.display(this.sCurPm10, "sCurPm10");
		_jd.display(this.sMinPm10, "sMinPm10");
		_jd.display(this.sMaxPm10, "sMaxPm10");
		_jd.display(this.sCurSo2, "sCurSo2");
		_jd.display(this.sMinSo2, "sMinSo2");
		_jd.display(this.sMaxSo2, "sMaxSo2");
		_jd.display(this.sCurNo2, "sCurNo2");
		_jd.display(this.sMinNo2, "sMinNo2");
		_jd.display(this.sMaxNo2, "sMaxNo2");
		_jd.display(this.sCurCo, "sCurCo");
		_jd.display(this.sMinCo, "sMinCo");
		_jd.display(this.sMaxCo, "sMaxCo");
		_jd.display(this.sCurO3, "sCurO3");
		_jd.display(this.sMinO3, "sMinO3");
		_jd.display(this.sMaxO3, "sMaxO3");
		_jd.display(this.sCurTemper, "sCurTemper");
		_jd.display(this.sMinTemper, "sMinTemper");
		_jd.display(this.sMaxTemper, "sMaxTemper");
		_jd.display(this.sCurAp, "sCurAp");
		_jd.display(this.sMinAp, "sMinAp");
		_jd.display(this.sMaxAp, "sMaxAp");
		_jd.display(this.sCurAh, "sCurAh");
		_jd.display(this.sMinAh, "sMinAh");
		_jd.display(this.sMaxAh, "sMaxAh");
		_jd.display(this.sCurWf, "sCurWf");
		_jd.display(this.sMinWf, "sMinWf");
		_jd.display(this.sMaxWf, "sMaxWf");
	}

	/**
	 * Appends only the values, without names, in the same tag order as display.
	 */
	public final void displaySimple(StringBuilder sb, int l)
	{
		JceDisplayer _jd = new JceDisplayer(sb, l);
		_jd.displaySimple(this.sCity, true);
		_jd.displaySimple(this.tUpdateTime, true);
		_jd.displaySimple(this.sAQI, true);
		_jd.displaySimple(this.sDes, true);
		_jd.displaySimple(this.sCurPm25, true);
		_jd.displaySimple(this.sMinPm25, true);
		_jd.displaySimple(this.sMaxPm25, true);
		_jd.displaySimple(this.sCurPm10, true);
		_jd.displaySimple(this.sMinPm10, true);
		_jd.displaySimple(this.sMaxPm10, true);
		_jd.displaySimple(this.sCurSo2, true);
		_jd.displaySimple(this.sMinSo2, true);
		_jd.displaySimple(this.sMaxSo2, true);
		_jd.displaySimple(this.sCurNo2, true);
		_jd.displaySimple(this.sMinNo2, true);
		_jd.displaySimple(this.sMaxNo2, true);
		_jd.displaySimple(this.sCurCo, true);
		_jd.displaySimple(this.sMinCo, true);
		_jd.displaySimple(this.sMaxCo, true);
		_jd.displaySimple(this.sCurO3, true);
		_jd.displaySimple(this.sMinO3, true);
		_jd.displaySimple(this.sMaxO3, true);
		_jd.displaySimple(this.sCurTemper, true);
		_jd.displaySimple(this.sMinTemper, true);
		_jd.displaySimple(this.sMaxTemper, true);
		_jd.displaySimple(this.sCurAp, true);
		_jd.displaySimple(this.sMinAp, true);
		_jd.displaySimple(this.sMaxAp, true);
		_jd.displaySimple(this.sCurAh, true);
		_jd.displaySimple(this.sMinAh, true);
		_jd.displaySimple(this.sMaxAh, true);
		_jd.displaySimple(this.sCurWf, true);
		_jd.displaySimple(this.sMinWf, true);
		// The flag is false only for this final field and true in every earlier call, marking this
		// value as the end of the sequence.
		_jd.displaySimple(this.sMaxWf, false);
	}

	/**
	 * Returns false for null; otherwise treats the argument as a CityAQI and compares all 34
	 * fields through JceUtil.equals, and the short-circuit && stops at the first field that
	 * differs.
	 */
	public final boolean equals(Object o)
	{
		if (o == null) {
			return false;
		}
		CityAQI other = (CityAQI)o;
		return (JceUtil.equals(this.sCity, other.sCity)) && 
		  (JceUtil.equals(this.tUpdateTime, other.tUpdateTime)) && 
		  (JceUtil.equals(this.sAQI, other.sAQI)) && 
		  (JceUtil.equals(this.sDes, other.sDes)) && 
		  (JceUtil.equals(this.sCurPm25, other.sCurPm25)) && 
		  (JceUtil.equals(this.sMinPm25, other.sMinPm25)) && 
		  (JceUtil.equals(this.sMaxPm25, other.sMaxPm25)) && 
		  (JceUtil.equals(this.sCurPm10, other.sCurPm10)) && 
		  (JceUtil.equals(this.sMinPm10, other.sMinPm10)) && 
		  (JceUtil.equals(this.sMaxPm10, other.sMaxPm10)) && 
		  (JceUtil.equals(this.sCurSo2, other.sCurSo2)) && 
		  (JceUtil.equals(this.sMinSo2, other.sMinSo2)) && 
		  (JceUtil.equals(this.sMaxSo2, other.sMaxSo2)) && 
		  (JceUtil.equals(this.sCurNo2, other.sCurNo2)) && 
		  (JceUtil.equals(this.sMinNo2, other.sMinNo2)) && 
		  (JceUtil.equals(this.sMaxNo2, other.sMaxNo2)) && 
		  (JceUtil.equals(this.sCurCo, other.sCurCo)) && 
		  (JceUtil.equals(this.sMinCo, other.sMinCo)) && 
		  (JceUtil.equals(this.sMaxCo, other.sMaxCo)) && 
		  (JceUtil.equals(this.sCurO3, other.sCurO3)) && 
		  (JceUtil.equals(this.sMinO3, other.sMinO3)) && 
		  (JceUtil.equals(this.sMaxO3, other.sMaxO3)) && 
		  (JceUtil.equals(this.sCurTemper, other.sCurTemper)) && 
		  (JceUtil.equals(this.sMinTemper, other.sMinTemper)) && 
		  (JceUtil.equals(this.sMaxTemper, other.sMaxTemper)) && 
		  (JceUtil.equals(this.sCurAp, other.sCurAp)) && 
		  (JceUtil.equals(this.sMinAp, other.sMinAp)) && 
		  (JceUtil.equals(this.sMaxAp, other.sMaxAp)) && 
		  (JceUtil.equals(this.sCurAh, other.sCurAh)) && 
		  (JceUtil.equals(this.sMinAh, other.sMinAh)) && 
		  (JceUtil.equals(this.sMaxAh, other.sMaxAh)) && 
		  (JceUtil.equals(this.sCurWf, other.sCurWf)) && 
		  (JceUtil.equals(this.sMinWf, other.sMinWf)) && 
		  (JceUtil.equals(this.sMaxWf, other.sMaxWf));
	}

	/**
	 * Returns the same string as className.
	 */
	public final String fullClassName()
	{
		return "OPT.CityAQI";
	}

	/**
	 * Getters and setters from here are listed alphabetically by property name, not in tag order,
	 * and each only reads or assigns its public field.
	 */
	public final String getSAQI()
	{
		return this.sAQI;
	}

	public final String getSCity()
	{
		return this.sCity;
	}

	public final String getSCurAh()
	{
		return this.sCurAh;
	}

	public final String getSCurAp()
	{
		return this.sCurAp;
	}

	public final String getSCurCo()
	{
		return this.sCurCo;
	}

	public final String getSCurNo2()
	{
		return this.sCurNo2;
	}

	public final String getSCurO3()
	{
		return this.sCurO3;
	}

	public final String getSCurPm10()
	{
		return this.sCurPm10;
	}

	public final String getSCurPm25()
	{
		return this.sCurPm25;
	}

	public final String getSCurSo2()
	{
		return this.sCurSo2;
	}

	public final String getSCurTemper()
	{
		return this.sCurTemper;
	}

	public final String getSCurWf()
	{
		return this.sCurWf;
	}

	public final String getSDes()
	{
		return this.sDes;
	}

	public final String getSMaxAh()
	{
		return this.sMaxAh;
	}

	public final String getSMaxAp()
	{
		return this.sMaxAp;
	}

	public final String getSMaxCo()
	{
		return this.sMaxCo;
	}

	public final String getSMaxNo2()
	{
		return this.sMaxNo2;
	}

	public final String getSMaxO3()
	{
		return this.sMaxO3;
	}

	public final String getSMaxPm10()
	{
		return this.sMaxPm10;
	}

	public final String getSMaxPm25()
	{
		return this.sMaxPm25;
	}

	public final String getSMaxSo2()
	{
		return this.sMaxSo2;
	}

	public final String getSMaxTemper()
	{
		return this.sMaxTemper;
	}

	public final String getSMaxWf()
	{
		return this.sMaxWf;
	}

	public final String getSMinAh()
	{
		return this.sMinAh;
	}

	public final String getSMinAp()
	{
		return this.sMinAp;
	}

	public final String getSMinCo()
	{
		return this.sMinCo;
	}

	public final String getSMinNo2()
	{
		return this.sMinNo2;
	}

	public final String getSMinO3()
	{
		return this.sMinO3;
	}

	public final String getSMinPm10()
	{
		return this.sMinPm10;
	}

	public final String getSMinPm25()
	{
		return this.sMinPm25;
	}

	public final String getSMinSo2()
	{
		return this.sMinSo2;
	}

	public final String getSMinTemper()
	{
		return this.sMinTemper;
	}

	public final String getSMinWf()
	{
		return this.sMinWf;
	}

	/**
	 * Returns the raw long as stored, which is 0 on an instance made with the no-argument
	 * constructor.
	 */
	public final long getTUpdateTime()
	{
		return this.tUpdateTime;
	}

	public final int hashCode()
	{
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Reads tags 0 to 33 in ascending order, the same order writeTo emits them; every read passes
	 * false, so no tag is required and a record lacking some tags still decodes.
	 */
	public final void readFrom(JceInputStream _is)
	{
		// String reads take no default argument, so each string field is overwritten with whatever
		// readString returns, even when its tag is missing from the stream.
		this.sCity = _is.readString(0, false);
		// The current tUpdateTime is passed as the default, so if tag 1 is absent the field keeps
		// its previous value, which is 0 on a new instance.
		this.tUpdateTime = _is.read(this.tUpdateTime, 1, false);
		this.sAQI = _is.readString(2, false);
		this.sDes = _is.readString(3, false);
		this.sCurPm25 = _is.readString(4, false);
		this.sMinPm25 = _is.readString(5, false);
		this.sMaxPm25 = _is.readString(6, false);
		this.sCurPm10 = _is.readString(7, false);
		this.sMinPm10 = _is.readString(8, false);
		this.sMaxPm10 = _is.readString(9, false);
		this.sCurSo2 = _is.readString(10, false);
		this.sMinSo2 = _is.readString(11, false);
		this.sMaxSo2 = _is.readString(12, false);
		this.sCurNo2 = _is.readString(13, false);
		this.sMinNo2 = _is.readString(14, false);
		this.sMaxNo2 = _is.readString(15, false);
		this.sCurCo = _is.readString(16, false);
		this.sMinCo = _is.readString(17, false);
		this.sMaxCo = _is.readString(18, false);
		this.sCurO3 = _is.readString(19, false);
		this.sMinO3 = _is.readString(20, false);
		this.sMaxO3 = _is.readString(21, false);
		this.sCurTemper = _is.readString(22, false);
		this.sMinTemper = _is.readString(23, false);
		this.sMaxTemper = _is.readString(24, false);
		this.sCurAp = _is.readString(25, false);
		this.sMinAp = _is.readString(26, false);
		this.sMaxAp = _is.readString(27, false);
		this.sCurAh = _is.readString(28, false);
		this.sMinAh = _is.readString(29, false);
		this.sMaxAh = _is.readString(30, false);
		this.sCurWf = _is.readString(31, false);
		this.sMinWf = _is.readString(32, false);
		this.sMaxWf = _is.readString(33, false);
	}

	/**
	 * Setters accept any value, including null, and a null stored here drops the matching tag from
	 * the next writeTo.
	 */
	public final void setSAQI(String sAQI)
	{
		this.sAQI = sAQI;
	}

	public final void setSCity(String sCity)
	{
		this.sCity = sCity;
	}

	public final void setSCurAh(String sCurAh)
	{
		this.sCurAh = sCurAh;
	}

	public final void setSCurAp(String sCurAp)
	{
		this.sCurAp = sCurAp;
	}

	public final void setSCurCo(String sCurCo)
	{
		this.sCurCo = sCurCo;
	}

	public final void setSCurNo2(String sCurNo2)
	{
		this.sCurNo2 = sCurNo2;
	}

	public final void setSCurO3(String sCurO3)
	{
		this.sCurO3 = sCurO3;
	}

	public final void setSCurPm10(String sCurPm10)
	{
		this.sCurPm10 = sCurPm10;
	}

	public final void setSCurPm25(String sCurPm25)
	{
		this.sCurPm25 = sCurPm25;
	}

	public final void setSCurSo2(String sCurSo2)
	{
		this.sCurSo2 = sCurSo2;
	}

	public final void setSCurTemper(String sCurTemper)
	{
		this.sCurTemper = sCurTemper;
	}

	public final void setSCurWf(String sCurWf)
	{
		this.sCurWf = sCurWf;
	}

	public final void setSDes(String sDes)
	{
		this.sDes = sDes;
	}

	public final void setSMaxAh(String sMaxAh)
	{
		this.sMaxAh = sMaxAh;
	}

	public final void setSMaxAp(String sMaxAp)
	{
		this.sMaxAp = sMaxAp;
	}

	public final void setSMaxCo(String sMaxCo)
	{
		this.sMaxCo = sMaxCo;
	}

	public final void setSMaxNo2(String sMaxNo2)
	{
		this.sMaxNo2 = sMaxNo2;
	}

	public final void setSMaxO3(String sMaxO3)
	{
		this.sMaxO3 = sMaxO3;
	}

	public final void setSMaxPm10(String sMaxPm10)
	{
		this.sMaxPm10 = sMaxPm10;
	}

	public final void setSMaxPm25(String sMaxPm25)
	{
		this.sMaxPm25 = sMaxPm25;
	}

	public final void setSMaxSo2(String sMaxSo2)
	{
		this.sMaxSo2 = sMaxSo2;
	}

	public final void setSMaxTemper(String sMaxTemper)
	{
		this.sMaxTemper = sMaxTemper;
	}

	public final void setSMaxWf(String sMaxWf)
	{
		this.sMaxWf = sMaxWf;
	}

	public final void setSMinAh(String sMinAh)
	{
		this.sMinAh = sMinAh;
	}

	public final void setSMinAp(String sMinAp)
	{
		this.sMinAp = sMinAp;
	}

	public final void setSMinCo(String sMinCo)
	{
		this.sMinCo = sMinCo;
	}

	public final void setSMinNo2(String sMinNo2)
	{
		this.sMinNo2 = sMinNo2;
	}

	public final void setSMinO3(String sMinO3)
	{
		this.sMinO3 = sMinO3;
	}

	public final void setSMinPm10(String sMinPm10)
	{
		this.sMinPm10 = sMinPm10;
	}

	public final void setSMinPm25(String sMinPm25)
	{
		this.sMinPm25 = sMinPm25;
	}

	public final void setSMinSo2(String sMinSo2)
	{
		this.sMinSo2 = sMinSo2;
	}

	public final void setSMinTemper(String sMinTemper)
	{
		this.sMinTemper = sMinTemper;
	}

	public final void setSMinWf(String sMinWf)
	{
		this.sMinWf = sMinWf;
	}

	/**
	 * The only setter taking a primitive, so the time field can never be null, and tag 1 is always
	 * written.
	 */
	public final void setTUpdateTime(long tUpdateTime)
	{
		this.tUpdateTime = tUpdateTime;
	}

	/**
	 * Writes fields in ascending tag order from 0 to 33, matching readFrom; each string is written
	 * only when non-null, while the time at tag 1 is written unconditionally.
	 */
	public final void writeTo(JceOutputStream _os)
	{
		if (this.sCity != null) {
			_os.write(this.sCity, 0);
		}
		// No null check applies to the primitive long, so this write happens even when the value
		// is 0.
		_os.write(this.tUpdateTime, 1);
		// Each string from here on is guarded, so a null field leaves its tag out of the output
		// entirely rather than writing an empty value.
		if (this.sAQI != null) {
			_os.write(this.sAQI, 2);
		}
		if (this.sDes != null) {
			_os.write(this.sDes, 3);
		}
		if (this.sCurPm25 != null) {
			_os.write(this.sCurPm25, 4);
		}
		if (this.sMinPm25 != null) {
			_os.write(this.sMinPm25, 5);
		}
		if (this.sMaxPm25 != null) {
			_os.write(this.sMaxPm25, 6);
		}
		if (this.sCurPm10 != null) {
			_os.write(this.sCurPm10, 7);
		}
		if (this.sMinPm10 != null) {
			_os.write(this.sMinPm10, 8);
		}
		if (this.sMaxPm10 != null) {
			_os.write(this.sMaxPm10, 9);
		}
		if (this.sCurSo2 != null) {
			_os.write(this.sCurSo2, 10);
		}
		if (this.sMinSo2 != null) {
			_os.write(this.sMinSo2, 11);
		}
		if (this.sMaxSo2 != null) {
			_os.write(this.sMaxSo2, 12);
		}
		if (this.sCurNo2 != null) {
			_os.write(this.sCurNo2, 13);
		}
		if (this.sMinNo2 != null) {
			_os.write(this.sMinNo2, 14);
		}
		if (this.sMaxNo2 != null) {
			_os.write(this.sMaxNo2, 15);
		}
		if (this.sCurCo != null) {
			_os.write(this.sCurCo, 16);
		}
		if (this.sMinCo != null) {
			_os.write(this.sMinCo, 17);
		}
		if (this.sMaxCo != null) {
			_os.write(this.sMaxCo, 18);
		}
		if (this.sCurO3 != null) {
			_os.write(this.sCurO3, 19);
		}
		if (this.sMinO3 != null) {
			_os.write(this.sMinO3, 20);
		}
		if (this.sMaxO3 != null) {
			_os.write(this.sMaxO3, 21);
		}
		if (this.sCurTemper != null) {
			_os.write(this.sCurTemper, 22);
		}
		if (this.sMinTemper != null) {
			_os.write(this.sMinTemper, 23);
		}
		if (this.sMaxTemper != null) {
			_os.write(this.sMaxTemper, 24);
		}
		if (this.sCurAp != null) {
			_os.write(this.sCurAp, 25);
		}
		if (this.sMinAp != null) {
			_os.write(this.sMinAp, 26);
		}
		if (this.sMaxAp != null) {
			_os.write(this.sMaxAp, 27);
		}
		if (this.sCurAh != null) {
			_os.write(this.sCurAh, 28);
		}
		if (this.sMinAh != null) {
			_os.write(this.sMinAh, 29);
		}
		if (this.sMaxAh != null) {
			_os.write(this.sMaxAh, 30);
		}
		if (this.sCurWf != null) {
			_os.write(this.sCurWf, 31);
		}
		if (this.sMinWf != null) {
			_os.write(this.sMinWf, 32);
		}
		// Tag 33 closes the record, and readFrom's last read uses the same tag; the two lists stay
		// aligned only while every tag appears in both.
		if (this.sMaxWf != null)
			_os.write(this.sMaxWf, 33);
	}
}
