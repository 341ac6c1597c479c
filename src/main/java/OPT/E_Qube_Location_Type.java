/*
 * Models a six-member enumeration as a class with a private constructor and static instances, each
 * pairing an integer code from 0 to 5 with a label equal to its constant name. Each constructor
 * registers its instance in a static array at its index. The two convert methods scan that array
 * to turn a code or a label back into the instance.
 */
package OPT;

import java.io.Serializable;

public final class E_Qube_Location_Type implements Serializable {
    public static final int _E_QUBE_LOCATION_ROUTE = 0;

    public static final int _E_QUBE_LOCATION_LOCALITY = 1;

    public static final int _E_QUBE_LOCATION_AREA_LEVEL_1 = 2;

    public static final int _E_QUBE_LOCATION_AREA_LEVEL_2 = 3;

    public static final int _E_QUBE_LOCATION_COUNTRY = 4;

    public static final int _E_QUBE_LOCATION_SUBLOCALITY = 5;

    private String	label = new String();

    private int		intValue;

    /**
     * Sized to the six instances below and declared before them, because their constructors write
     * into it while the static initialisers run in text order.
     */
    private static E_Qube_Location_Type[] allValues = new E_Qube_Location_Type[6];

    private E_Qube_Location_Type(int index, int value, String label) {
        this.label = label;
        intValue = value;
        allValues[index] = this;
    }

    public static E_Qube_Location_Type convert(int value) {
        int i = 0;
        for (i = 0; i < allValues.length; i++) {
            if (allValues[i].value() == value) {
                return allValues[i];
            }
        }
        // When no code matches, for example convert(6), the loop finds nothing; with assertions
        // enabled this throws AssertionError, otherwise null is returned.
        assert(false);
        return null;
    }

    public static E_Qube_Location_Type convert(String str) {
        int i = 0;
        for (i = 0; i < allValues.length; i++) {
            // Labels are compared exactly and case-sensitively, so
            // convert("E_QUBE_LOCATION_COUNTRY") returns the instance with code 4.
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

    public static final E_Qube_Location_Type E_QUBE_LOCATION_ROUTE		= new E_Qube_Location_Type(0, _E_QUBE_LOCATION_ROUTE, "E_QUBE_LOCATION_ROUTE");

    public static final E_Qube_Location_Type E_QUBE_LOCATION_LOCALITY		= new E_Qube_Location_Type(1, _E_QUBE_LOCATION_LOCALITY, "E_QUBE_LOCATION_LOCALITY");

    public static final E_Qube_Location_Type E_QUBE_LOCATION_AREA_LEVEL_1		= new E_Qube_Location_Type(2, _E_QUBE_LOCATION_AREA_LEVEL_1, "E_QUBE_LOCATION_AREA_LEVEL_1");

    public static final E_Qube_Location_Type E_QUBE_LOCATION_AREA_LEVEL_2		= new E_Qube_Location_Type(3, _E_QUBE_LOCATION_AREA_LEVEL_2, "E_QUBE_LOCATION_AREA_LEVEL_2");

    public static final E_Qube_Location_Type E_QUBE_LOCATION_COUNTRY		= new E_Qube_Location_Type(4, _E_QUBE_LOCATION_COUNTRY, "E_QUBE_LOCATION_COUNTRY");

    public static final E_Qube_Location_Type E_QUBE_LOCATION_SUBLOCALITY		= new E_Qube_Location_Type(5, _E_QUBE_LOCATION_SUBLOCALITY, "E_QUBE_LOCATION_SUBLOCALITY");

}
