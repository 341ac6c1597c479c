/*
 * Carries a weather result, namely a list of QubeWeather entries and a city string, plus a second
 * list and city string under the En names, and encodes it with JCE tags 0 to 4. writeTo and
 * readFrom walk these tags in the same order. Null references are skipped on write, while
 * iUpdateTime, a long, is written every time. The two static cache_ lists are built on the first
 * readFrom, each holding one default QubeWeather that tells the decoder the list's element type.
 */
package OPT;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class QubeWeatherRes extends JceStruct implements Cloneable
{
	static ArrayList<QubeWeather> cache_vcQubeWeather;
	static ArrayList<QubeWeather> cache_vcQubeWeatherEn;
	public ArrayList<QubeWeather> vcQubeWeather;
	public long iUpdateTime;
	public String sCityStr;
	public ArrayList<QubeWeather> vcQubeWeatherEn;
	public String sCityStrEn;

	/**
	 * Both lists start as null and both strings as empty, so a fresh result written out carries
	 * tags 1, 2 and 4 only.
	 */
	public QubeWeatherRes() {
		this.vcQubeWeather = null;
		this.iUpdateTime = 0L;
		this.sCityStr = "";
		this.vcQubeWeatherEn = null;
		this.sCityStrEn = "";
	}

	/**
	 * Defaults are set and then replaced by the arguments, so null lists or strings stay null and
	 * writeTo omits their tags.
	 */
	public QubeWeatherRes(final ArrayList<QubeWeather> vcQubeWeather, final long iUpdateTime, final String sCityStr, final ArrayList<QubeWeather> vcQubeWeatherEn, final String sCityStrEn) {
		this.vcQubeWeather = null;
		this.iUpdateTime = 0L;
		this.sCityStr = "";
		this.vcQubeWeatherEn = null;
		this.sCityStrEn = "";
		this.vcQubeWeather = vcQubeWeather;
		this.iUpdateTime = iUpdateTime;
		this.sCityStr = sCityStr;
		this.vcQubeWeatherEn = vcQubeWeatherEn;
		this.sCityStrEn = sCityStrEn;
	}

	public String className() {
		return "OPT.QubeWeatherRes";
	}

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

	public void display(final StringBuilder sb, final int n) {
		final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
		jceDisplayer.display(this.vcQubeWeather, "vcQubeWeather");
		jceDisplayer.display(this.iUpdateTime, "iUpdateTime");
		jceDisplayer.display(this.sCityStr, "sCityStr");
		jceDisplayer.display(this.vcQubeWeatherEn, "vcQubeWeatherEn");
		jceDisplayer.display(this.sCityStrEn, "sCityStrEn");
	}

	public void displaySimple(final StringBuilder sb, final int n) {
		final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
		jceDisplayer.displaySimple(this.vcQubeWeather, true);
		jceDisplayer.displaySimple(this.iUpdateTime, true);
		jceDisplayer.displaySimple(this.sCityStr, true);
		jceDisplayer.displaySimple(this.vcQubeWeatherEn, true);
		jceDisplayer.displaySimple(this.sCityStrEn, false);
	}

	/**
	 * A null argument gives false; otherwise the five fields are compared through JceUtil.equals
	 * and the chain stops at the first one that differs.
	 */
	public boolean equals(final Object o) {
		if (o == null) {
			return false;
		}
		final QubeWeatherRes qubeWeatherRes = (QubeWeatherRes)o;
		return JceUtil.equals(this.vcQubeWeather, qubeWeatherRes.vcQubeWeather) && JceUtil.equals(this.iUpdateTime, qubeWeatherRes.iUpdateTime) && JceUtil.equals(this.sCityStr, qubeWeatherRes.sCityStr) && JceUtil.equals(this.vcQubeWeatherEn, qubeWeatherRes.vcQubeWeatherEn) && JceUtil.equals(this.sCityStrEn, qubeWeatherRes.sCityStrEn);
	}

	public String fullClassName() {
		return "OPT.QubeWeatherRes";
	}

	public long getIUpdateTime() {
		return this.iUpdateTime;
	}

	public String getSCityStr() {
		return this.sCityStr;
	}

	public String getSCityStrEn() {
		return this.sCityStrEn;
	}

	public ArrayList<QubeWeather> getVcQubeWeather() {
		return this.vcQubeWeather;
	}

	public ArrayList<QubeWeather> getVcQubeWeatherEn() {
		return this.vcQubeWeatherEn;
	}

	/**
	 * Every instance returns 0 here after printing the stack trace of an exception that is caught
	 * straight away.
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
	 * Reads tags 0 to 4 in writeTo's order, and every tag is read as optional. Each sample list is
	 * filled only once, so later calls reuse the same shared template.
	 */
	public void readFrom(final JceInputStream jceInputStream) {
		if (QubeWeatherRes.cache_vcQubeWeather == null) {
			QubeWeatherRes.cache_vcQubeWeather = new ArrayList<QubeWeather>();
			QubeWeather qubeWeather = new QubeWeather();
			QubeWeatherRes.cache_vcQubeWeather.add(qubeWeather);
		}
		this.vcQubeWeather = (ArrayList)jceInputStream.read(QubeWeatherRes.cache_vcQubeWeather, 0, false);
		// The current iUpdateTime is the fallback, so an absent tag 1 keeps its old value, which
		// is 0L on a fresh object.
		this.iUpdateTime = jceInputStream.read(this.iUpdateTime, 1, false);
		this.sCityStr = jceInputStream.readString(2, false);
		if (QubeWeatherRes.cache_vcQubeWeatherEn == null) {
			QubeWeatherRes.cache_vcQubeWeatherEn = new ArrayList<QubeWeather>();
			QubeWeather qubeWeather = new QubeWeather();
			QubeWeatherRes.cache_vcQubeWeatherEn.add(qubeWeather);
		}
		this.vcQubeWeatherEn = (ArrayList)jceInputStream.read(QubeWeatherRes.cache_vcQubeWeatherEn, 3, false);
		this.sCityStrEn = jceInputStream.readString(4, false);
	}

	public void setIUpdateTime(final long iUpdateTime) {
		this.iUpdateTime = iUpdateTime;
	}

	public void setSCityStr(final String sCityStr) {
		this.sCityStr = sCityStr;
	}

	public void setSCityStrEn(final String sCityStrEn) {
		this.sCityStrEn = sCityStrEn;
	}

	public void setVcQubeWeather(final ArrayList<QubeWeather> vcQubeWeather) {
		this.vcQubeWeather = vcQubeWeather;
	}

	public void setVcQubeWeatherEn(final ArrayList<QubeWeather> vcQubeWeatherEn) {
		this.vcQubeWeatherEn = vcQubeWeatherEn;
	}

	/**
	 * The tags must match readFrom. For example, a result whose vcQubeWeatherEn is null writes
	 * tags 0, 1, 2 and 4 and leaves out tag 3.
	 */
	public void writeTo(final JceOutputStream jceOutputStream) {
		if (this.vcQubeWeather != null) {
			jceOutputStream.write(this.vcQubeWeather, 0);
		}
		jceOutputStream.write(this.iUpdateTime, 1);
		if (this.sCityStr != null) {
			jceOutputStream.write(this.sCityStr, 2);
		}
		if (this.vcQubeWeatherEn != null) {
			jceOutputStream.write(this.vcQubeWeatherEn, 3);
		}
		if (this.sCityStrEn != null) {
			jceOutputStream.write(this.sCityStrEn, 4);
		}
	}
}
