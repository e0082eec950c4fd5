package jallerel.appbrainstormpuzzlerebus.Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * The letters that answers and keyboard keys are made of; answers are stored in lower case.
 */
public class Letter {

    public static final List<Character> characters = new ArrayList<>();

    static {
        // Only the 26 lower-case letters a to z, to match lower-case answers.
        for (char c = 'a'; c <= 'z'; c++) {
            characters.add(c);
        }
    }
}
