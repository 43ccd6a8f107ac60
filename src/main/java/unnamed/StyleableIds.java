/*
 * Holds fixed integer tables, and the positions within them, as static constants with no methods
 * or other state. Each ATTRS_n_INDEX_k constant equals k, which is the slot its name gives in
 * array ATTRS_n, so callers can pick a per-slot entry by name instead of by a bare number. Entries
 * in every array are listed in ascending order. Several arrays share values at different
 * positions, so an index constant is valid only for the array named in its prefix.
 */
package unnamed;

/**
 * The constants below are interleaved rather than grouped by array. Reordering the declarations
 * changes nothing, but reordering an array's entries would leave every index constant for that
 * array pointing at the wrong value.
 */
public final class StyleableIds {

    /**
     * ATTRS_5_INDEX_2 = 2 selects 2130969063 in ATTRS_5. The same value sits at slot 2 of ATTRS_6,
     * since ATTRS_6 repeats the first four entries of ATTRS_5.
     */
    public static final int ATTRS_5_INDEX_2 = 2;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_5_INDEX_3 = 3;
    /**
     * This is the fifth and last slot of ATTRS_5, and it holds the only value in ATTRS_4. ATTRS_6
     * has just four entries, so this index used on ATTRS_6 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_5_INDEX_4 = 4;
    /**
     * ATTRS_13 has seven entries, and its constants cover slots 1 through 6, with 6 being the last
     * slot.
     */
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_6_INDEX_0 = 0;
    public static final int ATTRS_13_INDEX_2 = 2;
    public static final int ATTRS_6_INDEX_1 = 1;
    public static final int ATTRS_13_INDEX_3 = 3;
    public static final int ATTRS_6_INDEX_2 = 2;
    public static final int ATTRS_13_INDEX_4 = 4;
    public static final int ATTRS_6_INDEX_3 = 3;
    public static final int ATTRS_13_INDEX_5 = 5;
    public static final int ATTRS_13_INDEX_6 = 6;
    /**
     * ATTRS_7 is the largest table at 36 entries, and its constants run from 0 to 35.
     */
    public static final int ATTRS_7_INDEX_0 = 0;
    public static final int ATTRS_7_INDEX_1 = 1;
    /**
     * ATTRS_14 and ATTRS_15 each have ten entries, with constants from 0 to 9. Because the two
     * arrays hold identical values, an index from either one picks the same value in both.
     */
    public static final int ATTRS_14_INDEX_0 = 0;
    public static final int ATTRS_7_INDEX_2 = 2;
    public static final int ATTRS_14_INDEX_1 = 1;
    public static final int ATTRS_7_INDEX_3 = 3;
    public static final int ATTRS_14_INDEX_2 = 2;
    public static final int ATTRS_7_INDEX_4 = 4;
    public static final int ATTRS_14_INDEX_3 = 3;
    public static final int ATTRS_7_INDEX_5 = 5;
    public static final int ATTRS_14_INDEX_4 = 4;
    public static final int ATTRS_7_INDEX_6 = 6;
    public static final int ATTRS_14_INDEX_5 = 5;
    public static final int ATTRS_7_INDEX_7 = 7;
    public static final int ATTRS_14_INDEX_6 = 6;
    public static final int ATTRS_7_INDEX_8 = 8;
    public static final int ATTRS_14_INDEX_7 = 7;
    public static final int ATTRS_7_INDEX_9 = 9;
    public static final int ATTRS_14_INDEX_8 = 8;
    public static final int ATTRS_7_INDEX_10 = 10;
    public static final int ATTRS_14_INDEX_9 = 9;
    public static final int ATTRS_7_INDEX_11 = 11;
    public static final int ATTRS_7_INDEX_12 = 12;
    public static final int ATTRS_15_INDEX_0 = 0;
    public static final int ATTRS_7_INDEX_13 = 13;
    public static final int ATTRS_15_INDEX_1 = 1;
    public static final int ATTRS_7_INDEX_14 = 14;
    public static final int ATTRS_15_INDEX_2 = 2;
    public static final int ATTRS_7_INDEX_15 = 15;
    public static final int ATTRS_15_INDEX_3 = 3;
    public static final int ATTRS_7_INDEX_16 = 16;
    public static final int ATTRS_15_INDEX_4 = 4;
    public static final int ATTRS_7_INDEX_17 = 17;
    public static final int ATTRS_15_INDEX_5 = 5;
    public static final int ATTRS_7_INDEX_18 = 18;
    public static final int ATTRS_15_INDEX_6 = 6;
    /**
     * ATTRS_2 has six entries, with constants 0 to 5. All of its values also appear in ATTRS_14,
     * but at other slots: 2130969003 is slot 3 here and slot 5 in ATTRS_14.
     */
    public static final int ATTRS_2_INDEX_0 = 0;
    public static final int ATTRS_7_INDEX_19 = 19;
    public static final int ATTRS_15_INDEX_7 = 7;
    public static final int ATTRS_2_INDEX_1 = 1;
    public static final int ATTRS_7_INDEX_20 = 20;
    public static final int ATTRS_15_INDEX_8 = 8;
    public static final int ATTRS_2_INDEX_2 = 2;
    public static final int ATTRS_7_INDEX_21 = 21;
    public static final int ATTRS_15_INDEX_9 = 9;
    public static final int ATTRS_2_INDEX_3 = 3;
    public static final int ATTRS_7_INDEX_22 = 22;
    public static final int ATTRS_2_INDEX_4 = 4;
    public static final int ATTRS_7_INDEX_23 = 23;
    public static final int ATTRS_2_INDEX_5 = 5;
    public static final int ATTRS_7_INDEX_24 = 24;
    public static final int ATTRS_7_INDEX_25 = 25;
    /**
     * ATTRS_3 has twelve entries, and its constants run from 0 to 11.
     */
    public static final int ATTRS_3_INDEX_0 = 0;
    public static final int ATTRS_7_INDEX_26 = 26;
    public static final int ATTRS_3_INDEX_1 = 1;
    public static final int ATTRS_7_INDEX_27 = 27;
    public static final int ATTRS_3_INDEX_2 = 2;
    public static final int ATTRS_7_INDEX_28 = 28;
    public static final int ATTRS_3_INDEX_3 = 3;
    public static final int ATTRS_7_INDEX_29 = 29;
    public static final int ATTRS_3_INDEX_4 = 4;
    public static final int ATTRS_7_INDEX_30 = 30;
    public static final int ATTRS_3_INDEX_5 = 5;
    public static final int ATTRS_7_INDEX_31 = 31;
    public static final int ATTRS_3_INDEX_6 = 6;
    public static final int ATTRS_7_INDEX_32 = 32;
    public static final int ATTRS_3_INDEX_7 = 7;
    public static final int ATTRS_7_INDEX_33 = 33;
    public static final int ATTRS_3_INDEX_8 = 8;
    public static final int ATTRS_7_INDEX_34 = 34;
    public static final int ATTRS_3_INDEX_9 = 9;
    public static final int ATTRS_7_INDEX_35 = 35;
    public static final int ATTRS_3_INDEX_10 = 10;
    public static final int ATTRS_3_INDEX_11 = 11;
    /**
     * The only slot in the single-entry ATTRS_4.
     */
    public static final int ATTRS_4_INDEX_0 = 0;
    /**
     * ATTRS_10 has three entries, and constants are declared for slots 1 and 2.
     */
    public static final int ATTRS_10_INDEX_1 = 1;
    public static final int ATTRS_10_INDEX_2 = 2;
    public static final int ATTRS_5_INDEX_0 = 0;
    public static final int ATTRS_5_INDEX_1 = 1;
    /**
     * ATTRS_11 has four entries, and its declared constants are slot 2 here and slot 3 further up.
     */
    public static final int ATTRS_11_INDEX_2 = 2;

    /**
     * Two entries, in ascending order like every table here.
     */
    public static final int[] ATTRS_1 = {
            16843534,
            2130969682
    };

    /**
     * Its six values are a subset of ATTRS_14 and ATTRS_15, in the same relative order.
     */
    public static final int[] ATTRS_2 = {
            16843247,
            16843248,
            16843249,
            2130969003,
            2130969821,
            2130969822,
    };

    /**
     * The six small values here are consecutive, followed by six larger ones.
     */
    public static final int[] ATTRS_3 = {
            16843250,
            16843251,
            16843252,
            16843253,
            16843254,
            16843255,
            2130968996,
            2130968997,
            2130968998,
            2130969002,
            2130969548,
            2130969611,
    };

    /**
     * One entry, equal to the last entry of ATTRS_5.
     */
    public static final int[] ATTRS_4 = {
            2130970017
    };

    /**
     * The first four entries are identical to ATTRS_6, and the fifth matches ATTRS_4.
     */
    public static final int[] ATTRS_5 = {
            16842930,
            16843256,
            2130969063,
            2130969064,
            2130970017,
    };

    /**
     * A four-entry prefix of ATTRS_5, so indexes 0 to 3 select the same values in both arrays.
     */
    public static final int[] ATTRS_6 = {
            16842930,
            16843256,
            2130969063,
            2130969064,
    };

    /**
     * Largest table; the 36 entries match ATTRS_7_INDEX_0 through ATTRS_7_INDEX_35.
     */
    public static final int[] ATTRS_7 = {
            16842754,
            16842765,
            16842766,
            16842994,
            16843233,
            16843238,
            16843240,
            16843241,
            16843242,
            16843243,
            16843244,
            16843245,
            16843246,
            16843491,
            16844124,
            16844129,
            2130968626,
            2130968628,
            2130968988,
            2130968992,
            2130969048,
            2130969050,
            2130969177,
            2130969216,
            2130969222,
            2130969256,
            2130969287,
            2130969298,
            2130969564,
            2130969591,
            2130969681,
            2130969716,
            2130969748,
            2130969820,
            2130969957,
            2130970046,
    };

    /**
     * Same four values as ATTRS_9, but a separate array object, so a reference comparison between
     * the two is false while Arrays.equals is true.
     */
    public static final int[] ATTRS_8 = {
            16842994,
            16843049,
            16843050,
            2130968627,
    };

    public static final int[] ATTRS_9 = {
            16842994,
            16843049,
            16843050,
            2130968627,
    };

    /**
     * Three entries; slot 0 has no named constant.
     */
    public static final int[] ATTRS_10 = {
            16843239,
            2130969246,
            2130969565,
    };

    /**
     * Four entries; slots 2 and 3 have named constants.
     */
    public static final int[] ATTRS_11 = {
            16843039,
            16843040,
            2130969454,
            2130969459,
    };

    /**
     * Seventeen ascending entries, and no index constants are declared for this table.
     */
    public static final int[] ATTRS_12 = {
            2130968802,
            2130968999,
            2130969035,
            2130969041,
            2130969612,
            2130969613,
            2130969614,
            2130969615,
            2130969616,
            2130969617,
            2130969618,
            2130969619,
            2130969620,
            2130969621,
            2130969679,
            2130969826,
            2130969827,
    };

    /**
     * Seven entries, whose slots 1 to 6 are named by ATTRS_13 constants.
     */
    public static final int[] ATTRS_13 = {
            16842994,
            16843062,
            2130968621,
            2130969482,
            2130969678,
            2130969726,
            2130970012,
    };

    /**
     * Ten entries; all six values of ATTRS_2 appear here, shifted to later slots by the extra
     * values in between.
     */
    public static final int[] ATTRS_14 = {
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130969003,
            2130969821,
            2130969822,
            2130969830,
            2130969831,
    };

    /**
     * Identical in content and order to ATTRS_14, but a distinct array instance.
     */
    public static final int[] ATTRS_15 = {
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130969003,
            2130969821,
            2130969822,
            2130969830,
            2130969831,
    };

}
