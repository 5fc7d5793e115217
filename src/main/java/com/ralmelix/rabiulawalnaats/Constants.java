/*
 * Holds the offline playlist as two parallel arrays, where naatTitle[i] names the raw audio at
 * nattRaw[i].
 */
package com.ralmelix.rabiulawalnaats;

public class Constants {
    public static final String[] naatTitle = {
            "Mustafa Jaan-e-Rehmat",
            "Tajdar-e-Haram",
            "Ya Nabi Salam Alaika"
    };

    public static final int[] nattRaw = {
            R.raw.naat_1,
            R.raw.naat_2,
            R.raw.naat_3
    };
}
