/*
 * Holds named integer constants and attribute-id arrays. Several names share a value: LEVEL_TWO,
 * INDEX_TWO, STATE_TWO and KIND_TWO are all 2, and INDEX_ZERO, STATE_ZERO, MODE_ZERO and FLAG_ZERO
 * are all 0, so a value alone does not show which group it came from. Each INDEX_ constant equals
 * the number in its name, covering positions 0 to 10, the length of WIDGET_ATTRS. WIDGET_ATTRS and
 * CARD_ATTRS both contain 0x010100d0.
 */
package unnamed;

public final class ResourceIds3 {

    public static final int LEVEL_TWO = 2;

    public static final int INDEX_ZERO = 0;

    public static final int INDEX_ONE = 1;

    public static final int INDEX_TWO = 2;

    public static final int INDEX_THREE = 3;

    public static final int INDEX_FOUR = 4;

    public static final int INDEX_FIVE = 5;

    public static final int INDEX_SIX = 6;

    public static final int INDEX_SEVEN = 7;

    public static final int INDEX_EIGHT = 8;

    public static final int INDEX_NINE = 9;

    public static final int INDEX_TEN = 10;

    public static final int STATE_ZERO = 0;

    public static final int STATE_ONE = 1;

    public static final int STATE_TWO = 2;

    public static final int STATE_THREE = 3;

    public static final int KIND_ONE = 1;

    public static final int KIND_TWO = 2;

    public static final int KIND_THREE = 3;

    public static final int MODE_ZERO = 0;

    public static final int FLAG_ZERO = 0;

    public static final int FLAG_ONE = 1;

    public static final int[] WIDGET_ATTRS = new int[] {0x010100d0, 0x7f0401a2, 0x7f0401e6, 0x7f0401f8, 0x7f0402d1, 0x7f040402, 0x7f040403, 0x7f040404, 0x7f040405, 0x7f040406, 0x7f040436};

    public static final int[] ITEM_ATTRS = new int[] {0x01010003, 0x010101ed, 0x7f040044, 0x7f0403d2};

    public static final int[] ICON_ATTRS = new int[] {0x010104ee, 0x7f040002, 0x7f040389, 0x7f04059d};

    public static final int[] BADGE_ATTRS = new int[] {0x7f0404b6};

    public static final int[] CARD_ATTRS = new int[] {0x01010001, 0x010100d0, 0x7f04043c};
}
