/*
 * Models a three-member enumeration of place-name kinds as a class with a private constructor and
 * static instances carrying codes 1 to 3 and labels equal to their constant names. Each
 * constructor registers its instance in a static array. The convert methods scan that array by
 * code or by label.
 */
package OPT;

import java.io.Serializable;

/**
 *  地名类型
 *
 */
public final class PLACE_NAME_TYPE implements Serializable {
    /**
     *  省
     */
    public static final int _PLACE_NAME_TYPE_PROVINCE = 1;

    public static final int _PLACE_NAME_TYPE_DISTRICT = 2;

    /**
     *  县
     */
    public static final int _PLACE_NAME_TYPE_COUNTY = 3;

    private String	label = new String();

    private int		intValue;

    private static PLACE_NAME_TYPE[] allValues = new PLACE_NAME_TYPE[3];

    private PLACE_NAME_TYPE(int index, int value, String label) {
        this.label = label;
        intValue = value;
        // Array slots count from 0 while codes count from 1, so slot 0 holds PROVINCE with code 1.
        // convert(int) matches on the code, not the slot, so convert(0) finds no match.
        allValues[index] = this;
    }

    public static PLACE_NAME_TYPE convert(int value) {
        int i = 0;
        for (i = 0; i < allValues.length; i++) {
            if (allValues[i].value() == value) {
                return allValues[i];
            }
        }
        assert(false);
        return null;
    }

    public static PLACE_NAME_TYPE convert(String str) {
        int i = 0;
        for (i = 0; i < allValues.length; i++) {
            if (allValues[i].toString().equals(str)) {
                return allValues[i];
            }
        }
        assert(false);
        return null;
    }

    public final String toString() {
        return label;
    }

    public final int value() {
        return intValue;
    }

    public static final PLACE_NAME_TYPE PLACE_NAME_TYPE_PROVINCE		= new PLACE_NAME_TYPE(0, _PLACE_NAME_TYPE_PROVINCE, "PLACE_NAME_TYPE_PROVINCE");

    public static final PLACE_NAME_TYPE PLACE_NAME_TYPE_DISTRICT		= new PLACE_NAME_TYPE(1, _PLACE_NAME_TYPE_DISTRICT, "PLACE_NAME_TYPE_DISTRICT");

    public static final PLACE_NAME_TYPE PLACE_NAME_TYPE_COUNTY		= new PLACE_NAME_TYPE(2, _PLACE_NAME_TYPE_COUNTY, "PLACE_NAME_TYPE_COUNTY");

}
