/*
 * Holds the state of one puzzle level: its number, answer, hint, image, and flags for locked,
 * solved and which hint aids are shown. Every new instance starts locked and unsolved with all
 * hint flags false. LevelAdapter reads the locked, solved and level values to draw its cell.
 */
package jallerel.appbrainstormpuzzlerebus.Helper;

public class DataGameLevel {
    private int level;
    private String image;
    private boolean isLocked;

    private boolean isSolved;
    private String answer;
    private String hint;
    private boolean isShowingHint = false;

    private boolean isShowAllLetters = false;
    private boolean isShowFirstLetter = false;


    /**
     * An int resource id. It stays 0 until setResImageRebus is called.
     */
    private int resImageRebus;

    public DataGameLevel() {
        this.isLocked = true;
        this.isSolved = false;
    }

    public DataGameLevel(int level, String answer, String hint) {
        // Chaining to the no-argument constructor applies the locked and unsolved defaults before
        // the given values are stored.
        this();
        this.level = level;
        this.answer = answer;
        this.hint = hint;

    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSolved() {
        return isSolved;
    }

    /**
     * Nothing here ties solved to locked, so callers keep the pair consistent themselves.
     * LevelAdapter checks locked first.
     */
    public void setSolved(boolean solved) {
        isSolved = solved;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public int getResImageRebus() {
        return resImageRebus;
    }

    public void setResImageRebus(int resImageRebus) {
        this.resImageRebus = resImageRebus;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isShowingHint() {
        return isShowingHint;
    }

    public void setShowingHint(boolean showingHint) {
        isShowingHint = showingHint;
    }

    public boolean isShowAllLetters() {
        return isShowAllLetters;
    }

    public void setShowAllLetters(boolean showAllLetters) {
        isShowAllLetters = showAllLetters;
    }

    public boolean isShowFirstLetter() {
        return isShowFirstLetter;
    }

    public void setShowFirstLetter(boolean showFirstLetter) {
        isShowFirstLetter = showFirstLetter;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
