/*
 * Models a two-member enumeration as a class with a private constructor and two static instances,
 * each pairing an integer code with a label equal to its constant name. The convert methods map a
 * code or a label back to the instance.
 */
package OPT;

import java.io.Serializable;

public final class E_QUBE_LANG implements Serializable {
    public static final int _E_QUBE_LANG_ZH = 0;

    public static final int _E_QUBE_LANG_EN = 1;

    private String	label = new String();

    private int		intValue;

    /**
     * This array must be declared above the instances: static initialisers run in text order, and
     * each constructor stores into the array, which would still be null if the instances came
     * first.
     */
    private static E_QUBE_LANG[] allValues = new E_QUBE_LANG[2];

    private E_QUBE_LANG(int index, int value, String label) {
        this.label = label;
        intValue = value;
        allValues[index] = this;
    }

    public static E_QUBE_LANG convert(int value) {
        int i = 0;
        for (i = 0; i < allValues.length; i++) {
            if (allValues[i].value() == value) {
                return allValues[i];
            }
        }
        assert(false);
        return null;
    }

    public static E_QUBE_LANG convert(String str) {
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

    public static final E_QUBE_LANG E_QUBE_LANG_ZH		= new E_QUBE_LANG(0, _E_QUBE_LANG_ZH, "E_QUBE_LANG_ZH");

    public static final E_QUBE_LANG E_QUBE_LANG_EN		= new E_QUBE_LANG(1, _E_QUBE_LANG_EN, "E_QUBE_LANG_EN");

}
