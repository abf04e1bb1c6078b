/*
 * Plain holder for one cell's values, all public and set directly or through the three-argument
 * constructor; the empty constructor leaves text null, drawableRes 0 and filled false.
 */
package models;

/**
 * One cell of a letter grid: its background image, its letter, and whether it takes taps (in the
 * answer slots: whether the letter was revealed).
 */
public class GridCell {
    public int drawableRes;
    public String text;
    public boolean filled;

    public GridCell() {
    }

    public GridCell(int drawableRes, boolean filled, String text) {
        this.drawableRes = drawableRes;
        this.filled = filled;
        this.text = text;
    }
}
