package com.quasavel.platform.common.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The phase is computed from the held calendar's fields, read in that calendar's own time zone.
 * The calendar is kept by reference, so later changes to it show up in the next getPhase.
 */
public class MoonPhase {
    /*************************************************************************
     * A class to calculate the moon's phase and age.
     *
     * the class uses a user set calendar to compute phase.
     *************************************************************************/

    private Calendar _curCal;

    private double _phase;
    private double _JD;

    /**
     * This field is static, so it holds the moon age from the most recent phase() call on any
     * instance. getMoonAgeAsDays depends on that call having run first.
     */
    private static double _moonAgeAsDays;

    public static final double ECCENT_EARTH_ORBIT = .016718; // Eccentricity of
    // Earth's orbit
    public static final double SUN_ELONG_EPOCH = 278.83354; // Sun's
    // elongation at epoch
    public static final double SUN_ELONG_PERIGEE = 282.596403; // Sun's
    // elongation at perigee
    public static final double SYNMONTH = 29.53058868; // Synodic month
    public static final double MY_PI = 3.14159265358979323846;
    public static final double MY_TWO_PI = 6.2831853071795864769252867665590;
    public static final double EPOCH = 2444238.5; // julian date of the epoch
    public static final double MOON_MEAN_LONGITUDE_EPOCH = 64.975464;
    public static final double MOON_MEAN_LONGITUDE_PERIGREE = 349.383063;
    public static final long RC_MIN_BCE_TO_1_CE = 1721424L;

    /**
     * Indexes into greg.
     */
    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int FIRST_DAY = 2;
    public static final int LAST_DAY = 3;
    public static final int DAY_LAST = 365;

    public static final double KEPLER_EPSILON = 1.0E-6; // Error tolerance in
    // Kepler equation
    public static final boolean orthodox_calendar = false;

    /**
     * Days before each month in a non-leap year.
     */
    public static final int[] mvec = {
        0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334
    };

    /**
     * Gregorian calendar reform: year, month, first day, last day.
     */
    public static final int[] greg = {
        1582, 10, 5, 14
    };

    /**
     * Converts radians to degrees
     *
     * @param d
     *            Radians
     */
    public static double TODEG(double d) {
        return (180.0 / MY_PI) * (d);
    }

    /**
     * Converts degrees to radians
     *
     * @param r
     *            Degrees
     */
    public static double TORAD(double r) {
        return (MY_PI / 180.0) * (r);
    }

    /**
     * Reduces an angle in degrees to the range [0, 360)
     *
     * @param a
     */
    public static double FIXANGLE(double a) {
        // Also works for negative angles: -30 gives -30 - 360 * (-1) = 330, and 720 gives 0.
        return (a) - 360.0 * (Math.floor((a) / 360.0));
    }

    public static double atan(double x)
    /* compute arctangent */
    {
        double y, /* result */
        y2; /* extra precision */
        int k;

        // Odd symmetry and the complement identity reduce any input to [0, 1] before the
        // approximation below.
        if (x < 0)
            return (-atan(-x));
        if (x > 1.0)
            return (1.570796326794896619 - atan(1.0 / x));

        k = 0;
        // Each pass maps x to a smaller argument and counts the pass in k. The loop further down
        // adds one fixed offset per counted pass to undo this.
        while (x > 0.2617993877991494) {
            x = (1.7320508075688772 * x - 1.0) * (1.0 / (1.7320508075688772 + x));

            ++k;
        }
        // This rational approximation is only used on the small x left by the reduction loop.
        y = x * x;
        y2 = 0.55913709 / (1.4087812 + y);
        y = x * (0.60310579 + y2 - .05160454 * y);
        while (k > 0) {
            y += 0.5235987755982988730771072305465;

            --k;
        }
        return y;
    }

    public static int SGN(double i) {
        return ((i) < 0 ? -1 : ((i) > 0 ? 1 : 0));
    }

    private static boolean isLeapYearP(int year) {
        // Applies the Gregorian rule: 2000 is a leap year, 1900 is not.
        return ((((year) % 4 == 0) && (((year) % 400 == 0) || ((year) % 100 != 0)))) ? true
            : false;
    }

    /**
     * Only stores the calendar; the phase is computed on demand by getPhase.
     */
    public MoonPhase(Calendar calendar) {
        _curCal = calendar;
    }

    public void updateCal(Calendar calendar) {
        _curCal = calendar;
        // Recomputes immediately so that _phase and the static moon age match the new calendar.
        _JD = calendarToJD(_curCal);
        _phase = phase(_JD);
    }

    /**
     * The position is returned as an index from 0 to 7, so that simple +-1
     * tests can tell if we are getting closer or farther from exact phase.
     */
    private static int computePhaseIndex(Calendar calendar) {
        int phase_index, month, diy;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so month here is 1..12 and indexes the 1-based table below.
        month = calendar.get(Calendar.MONTH) + 1;

        // Assign days of year by month
        int[] mvec = {
            -1, -1, 30, 58, 89, 119, 150, 180, 211, 241, 272, 303, 333
        };

        diy = day + (hour / 24) + (minute / 1440) + (second / 86400);

        if (month < 0 || month > 12) {
            month = 0;
        }

        // Index 0 and January both add -1, so January 1 gives diy 0.
        diy += mvec[month];

        // The leap day is counted only from March onward.
        if (month > 2 && isLeapYearP(year))
            diy++;

        int g = (year / 100) + 1;
        int epact = ((11 * (year % 19 + 1) + 20 + (8 * g + 5) / 25 - 5
            - (3 * g / 4 - 12)) % 30);

        if (epact <= 0)
            epact += 30;
        if ((epact == 25 && (year % 19 + 1) > 11) || epact == 24)
            epact++;

        // Masking with 7 keeps the result within 0..7 whatever the epact gives.
        phase_index = (((diy + epact) * 6 + 11) % 177) / 22 & 7;

        return phase_index;
    }

    // To perform our calculations, we must be able to convert calendar time to
    // Julian date.

    public static double calendarToJD(Calendar c)
    /* Determine Julian day number from Gregorian calendar date */
    {
        // Worked example: 1 January 2000 00:00 gives y1 = 1999, m1 = 13 and gregadj = -13, so
        // 2453082 - 13 - 1524.5 = 2451544.5.
        long year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY is used here, so the day fraction spans the full 0..24 hours.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        long y1;
        int m1 = month + 1;
        int gregadj;

        // January and February count as months 13 and 14 of the prior year, so the leap day falls
        // at the end of the counted year.
        if (m1 <= 2) {
            y1 = year - 1;
            m1 += 12;
        } else {
            y1 = year;
        }

        // Gregorian correction from 5 October 1582 on
        if (year >= 1582 && (year != 1582
            || (month >= 9 && (month != 9 || day >= 5)))) {
            int century = (int) (y1 / 100);
            gregadj = century / 4 + (2 - century);
        } else {
            gregadj = 0;
        }

        return gregadj + ((long) ((y1 + 4716) * 365.25) + (int) (30.6001 * (m1 + 1)) + day) - 1524.5
            + (second + 60L * (minute + hour * 60L)) / 86400.0;
    }

    /**
     * Returns the number of days in February of the given year
     */
    public static int days_of_february(int year) {
        // Up to and including the reform year, every fourth year is leap. After it the Gregorian
        // century rule applies, e.g. 1500 gives 29 and 1900 gives 28.
        int feb = (year <= greg[YEAR]
            && (year != greg[YEAR] || (greg[MONTH] != 1
            && (greg[MONTH] != 2 || greg[LAST_DAY] < 28)))) ? ((year & 3) == 0 ? 29
            : 28) : (((year & 3) == 0 && (year % 100 != 0 || year % 400 == 0)) ? 29
            : 28);
        if (year == 4) {
            --feb;
        }
        return feb;
    }

    public static double kepler(double M)
    /*
     * Solve the equation of Kepler
     */
    {
        double E, Etmp;

        // M is given in degrees and converted once. The returned E is in radians.
        M = E = TORAD(M);

        do {
            // Newton step on E - e*sin(E) - M = 0. The loop stops once the residual is within
            // KEPLER_EPSILON.
            Etmp = E - ECCENT_EARTH_ORBIT * Math.sin(E) - M;
            E -= Etmp / (1.0 - ECCENT_EARTH_ORBIT * Math.cos(E));

        } while (Math.abs(Etmp) - KEPLER_EPSILON > 0);

        return (E);
    }

    public static double phase(double pdate)
    /*
     * Calculate phase of moon as a percentage, negative while waning: The
     * argument is the time for which the phase is requested, expressed as a
     * Julian date and fraction.
     */
    {
        double Day, N, M, Ec, Lambdasun, ml, MM;
        double Ev, Ae, A3, MmP, mEc, A4, lP, V, lPP;
        double MoonAge, MoonPhase;

        /*
         * Calculation of the Sun's position.
         */

        Day = pdate - EPOCH; /* Date within epoch */
        // Mean motion of the Sun in degrees per day over a tropical year, reduced to [0, 360).
        N = FIXANGLE((360 / 365.242191) * Day);
        /* Mean anomaly of the Sun */

        M = FIXANGLE(N + SUN_ELONG_EPOCH - SUN_ELONG_PERIGEE);
        /* Convert from perigee co-ordinates to epoch 1980 */

        Ec = kepler(M); /* Solve equation of Kepler */
        // Half-angle relation from eccentric to true anomaly; the next line doubles the arctangent
        // back into degrees.
        Ec = Math.sqrt((1 + ECCENT_EARTH_ORBIT) / (1
            - ECCENT_EARTH_ORBIT)) * Math.tan(Ec / 2);

        Ec = 2 * TODEG(atan(Ec)); /*
         * True anomaly
         */

        Lambdasun = FIXANGLE(Ec + SUN_ELONG_PERIGEE);
        /* Sun's geocentric ecliptic longitude */

        /*
         * Calculation of the Moon's position.
         */

        /* Moon's mean longitude. */
        ml = FIXANGLE(13.1763966 * Day + MOON_MEAN_LONGITUDE_EPOCH);

        /* Moon's mean anomaly. */
        MM = FIXANGLE(ml - 0.1114041 * Day - MOON_MEAN_LONGITUDE_PERIGREE);

        /*
         * Evection and annual equation.
         */

        Ev = 1.2739 * Math.sin(TORAD(2 * (ml - Lambdasun) - MM));
        // Both this term and the next scale the sine of the Sun's mean anomaly M.
        Ae = 0.1858 * Math.sin(TORAD(M));
        A3 = 0.37 * Math.sin(TORAD(M));
        MmP = MM + Ev - Ae - A3;
        /* Corrected anomaly. */

        mEc = 6.2886 * Math.sin(TORAD(MmP));
        /*
         * Correction for the equation of the centre.
         */

        A4 = 0.214 * Math.sin(TORAD(2 * MmP));
        /*
         * Another correction term.
         */

        lP = ml + Ev + mEc - Ae + A4;
        /*
         * Corrected longitude, gives the true longitude
         */

        V = 0.6583 * Math.sin(TORAD(2 * (lP - Lambdasun)));

        lPP = lP + V;
        /*
         * True orbital longitude, moon's geocentric longitude.
         */

        MoonAge = lPP - Lambdasun;
        /*
         * Age of the moon in degrees.
         */

        MoonPhase = (1 - Math.cos(TORAD(MoonAge))) / 2;
        /*
         * Phase of the moon.
         */

        // Ages above 180° fall after full moon, so the phase turns negative while waning. After
        // scaling, the range is -100..100.
        if (FIXANGLE(MoonAge) - 180 > 0)
            MoonPhase = -MoonPhase;

        // Converted to percent. The age in days is stored in the static field as a side effect,
        // e.g. 180° gives 14.765 days.
        MoonPhase = 100 * MoonPhase;
        /*
         * Calculate moon's age in days
         */
        _moonAgeAsDays = (FIXANGLE(MoonAge) / 360) * SYNMONTH;

        return MoonPhase;
    }

    public int getCurrentTimeZone() {
        // The raw offset excludes daylight saving, and integer division truncates, so a +5:30 zone
        // gives 5.
        TimeZone tz = TimeZone.getDefault();
        // raw offset in hours
        return tz.getRawOffset() / (1000 * 60 * 60);
    }

    private static Calendar adjustTimeZone(Calendar calendar, int newZoneOffset) {
        // get the time presented by the Calendar
        Date dateTime = calendar.getTime();
        // Shifts the instant itself by whole hours and mutates the passed calendar, which is also
        // the return value.
        long currentTime = dateTime.getTime();
        int milliSecondsInOneHour = 1000 * 60 * 60;
        currentTime += newZoneOffset * milliSecondsInOneHour;
        calendar.setTime(new Date(currentTime));
        return calendar;
    }

    public double getPhase() {
        // Recomputed on every call from the current calendar fields, which also refreshes the
        // static moon age.
        _JD = calendarToJD(_curCal);
        _phase = phase(_JD);
        return _phase;
    }

    public int getPhaseIndex() {
        // Uses the separate epact-based estimate, not the value returned by getPhase.
        return computePhaseIndex(_curCal);
    }

    public String getMoonAgeAsDays() {
        // Reads the static age left by the last phase() call, which is 0 before any call. Example:
        // 14.765 days gives "14 days, 18 hours, 21 minutes".
        int days = (int) _moonAgeAsDays;
        int hours = (int) ((_moonAgeAsDays
            - Math.floor(_moonAgeAsDays)) * 24);
        int minutes = (((int) ((_moonAgeAsDays
            - Math.floor(_moonAgeAsDays)) * 1440)) % 60);
        return ("" + days + (days == 1 ? " day, " : " days, ") + hours
            + (hours == 1 ? " hour, " : " hours, ") + minutes
            + (minutes == 1 ? " minute" : " minutes"));
    }

}
