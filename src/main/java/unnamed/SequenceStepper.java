/*
 * Maps a state index to a value: states 0, 1 and 2 give 1, 2 and 3, and any other state, such as 3
 * or -1, gives 1.
 */
package unnamed;

public final class SequenceStepper {

    public static int nextInSequence(int state) {
        int[] values = {1, 2, 3};
        for (int i = 0; i < 3; i++) {
            int value = values[i];
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            if (index == state) {
                return value;
            }
        }
        return 1;
    }

}
